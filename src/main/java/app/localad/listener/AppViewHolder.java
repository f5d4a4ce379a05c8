/*
 * A RecyclerView row holder that looks up an app row's icon and name views once, so binding code
 * can reuse them without repeated findViewById calls.
 */
package app.localad.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretec.clean.R;

public class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;

    public AppViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.appicon);
        this.name = (TextView) view.findViewById(R.id.appname);
    }
}
