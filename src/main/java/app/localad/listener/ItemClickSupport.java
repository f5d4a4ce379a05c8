/*
 * Adds item-click callbacks to a RecyclerView without changing its adapter. Each child view
 * attached after construction gets one shared click listener, which maps the tapped view back to
 * its adapter position and forwards it to the registered ItemClickListener. The instance is stored
 * as a tag on the RecyclerView, so getOrCreate hands later callers the same one.
 */
package app.localad.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norretec.clean.R;

public class ItemClickSupport {

    public final RecyclerView recyclerView;
    public ItemClickListener itemClickListener;
    public ItemLongClickListener itemLongClickListener;
    public View.OnClickListener clickListener;

    public View.OnLongClickListener longClickListener;
    public RecyclerView.OnChildAttachStateChangeListener attachListener;

    public ItemClickSupport(RecyclerView recyclerView) {
        // itemClickListener is read at tap time, so a listener set after rows are attached still
        // receives clicks; with none set, taps are ignored.
        clickListener = v -> {
            if (itemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // A tap while the row's position is unknown, during a layout change, is dropped.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
                }
            }
        };
        longClickListener = v -> {
            return false;
        };
        attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(clickListener);
            }

            public void onChildViewDetachedFromWindow(View view) {
            }
        };
        this.recyclerView = recyclerView;
        // The tag is what getOrCreate checks, so it prevents a second instance and a second attach
        // listener on the same list.
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport getOrCreate(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        // Only the first call for a RecyclerView builds an instance, because the constructor
        // stores itself as the tag.
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
        }
        return support;
    }

    public ItemClickSupport setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public interface ItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }

    public interface ItemLongClickListener {
    }

}
