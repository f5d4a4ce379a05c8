/*
 * Opens the app behind a tapped row in StartActivity's list by looking up the package name at the
 * clicked position in the static appList, whose order must match the adapter's rows.
 */
package app.localad.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norretec.clean.localad.StartActivity;

public class StartItemClickListener implements ItemClickSupport.ItemClickListener {
    public final StartActivity activity;

    public StartItemClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        activity.openApp(StartActivity.appList.get(position).packageName);
    }
}
