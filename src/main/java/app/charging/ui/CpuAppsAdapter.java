/*
 * Binds a list of AppItem to RecyclerView rows inflated from scan_cpu_apps, showing each app's
 * icon with the text left blank. The row holder finds its text and image views once, when the row
 * is created, so binding does no lookups.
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

public class CpuAppsAdapter extends RecyclerView.Adapter {

    public List<AppItem> items;
    public CpuAppsAdapter(List<AppItem> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView binds no rows.
        return items == null ? 0 : items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CpuAppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scan_cpu_apps, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder creates only CpuAppViewHolder.
        CpuAppViewHolder viewHolder = (CpuAppViewHolder) holder;
        AppItem item = items.get(i);
        // The title gets an empty string rather than the label, so rows show icons only.
        viewHolder.titleView.setText("");
        viewHolder.iconView.setImageDrawable(item.icon);
    }

    public class CpuAppViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public CpuAppViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.apptext);
            iconView = (ImageView) itemView.findViewById(R.id.appimage);
        }
    }

}
