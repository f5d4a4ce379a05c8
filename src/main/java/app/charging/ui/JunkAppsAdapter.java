/*
 * Binds a list of AppItem to RecyclerView rows inflated from junk_recycler_apps, showing each
 * app's label and icon. The row holder finds its two views once, when the row is created, so
 * binding does no lookups.
 */
package app.charging.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.charging.model.AppItem;
import com.norretec.clean.R;

import java.util.List;

public class JunkAppsAdapter extends RecyclerView.Adapter {

    public List<AppItem> items;
    public JunkAppsAdapter(List<AppItem> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null by the time the RecyclerView asks for the count, because
        // size() is called directly.
        return items.size();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new JunkAppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.junk_recycler_apps, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder creates only JunkAppViewHolder.
        JunkAppViewHolder viewHolder = (JunkAppViewHolder) holder;
        AppItem item = items.get(i);
        // A null label leaves the TextView empty.
        viewHolder.titleView.setText(item.getLabel());
        viewHolder.iconView.setImageDrawable(item.icon);
    }

    public class JunkAppViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public JunkAppViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.apptext);
            iconView = (ImageView) itemView.findViewById(R.id.appimage);
        }
    }

}
