/*
 * Keeps headers and their children in one flat list, mData, where a header's children are the
 * CHILD items directly after it. Collapsing cuts that run out of mData into the header's
 * invisibleChildren, and expanding splices it back. Each change is followed by a range
 * notification, so the RecyclerView updates just those rows. getItemViewType passes each item's
 * type to onCreateViewHolder, which picks the header or child layout. The header arrow is turned
 * 180 degrees while expanded and 0 while collapsed.
 */
package com.lge.service.solution.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.service.solution.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView list of HEADER rows, each followed by its CHILD rows while expanded. A header whose
 * invisibleChildren is not null is collapsed and keeps its children there; tapping it moves them
 * back into the list, and tapping again takes them out.
 */
public class NoticeExpandableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values serve both as item types and as view types.
     */
    public static final int HEADER = 0;
    public static final int CHILD = 1;

    /**
     * The constructor keeps the caller's list object itself, so taps below add to and remove from
     * that same list.
     */
    private List<Item> mData;

    public NoticeExpandableListAdapter(List<Item> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.list_header, parent, false));
        }
        // Any view type other than HEADER gets the child layout.
        return new ChildViewHolder(inflater.inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Item item = mData.get(position);
        if (item.type == HEADER) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.title.setText(item.text);
            headerHolder.date.setText(item.date);
            // The rotation is set on every bind because a recycled holder may still show another
            // header's state.
            headerHolder.toggle.setRotation(item.invisibleChildren == null ? 180 : 0);
            headerHolder.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at tap time, since earlier collapses shift items.
                    // For example, a header bound at 3 sits at 1 after the header at 0 folds away
                    // its two children.
                    int pos = mData.indexOf(item);
                    if (pos < 0) {
                        return;
                    }
                    if (item.invisibleChildren == null) {
                        item.invisibleChildren = new ArrayList<>();
                        int count = 0;
                        // The loop stops at the end of the list or at the first non-CHILD item, so
                        // only this header's run moves. For example, [H, C, C, H2] at pos 0 moves
                        // two items and leaves [H, H2].
                        while (mData.size() > pos + 1 && mData.get(pos + 1).type == CHILD) {
                            item.invisibleChildren.add(mData.remove(pos + 1));
                            count++;
                        }
                        notifyItemRangeRemoved(pos + 1, count);
                        headerHolder.toggle.setRotation(0);
                    } else {
                        // Children go back in the order they were stored, starting right after the
                        // header. With two children at pos 0, index ends at 3, and 3 - 0 - 1 = 2
                        // rows are reported.
                        int index = pos + 1;
                        for (Item child : item.invisibleChildren) {
                            mData.add(index, child);
                            index++;
                        }
                        notifyItemRangeInserted(pos + 1, index - pos - 1);
                        headerHolder.toggle.setRotation(180);
                        // Clearing the list marks the header as expanded again, so the next tap
                        // collapses it.
                        item.invisibleChildren = null;
                    }
                }
            });
        } else {
            ((ChildViewHolder) holder).text.setText(item.text);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's type must be HEADER or CHILD, since it is used directly as the view type.
        return mData.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        View header;
        TextView title;
        TextView date;
        ImageView toggle;

        HeaderViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.list_header);
            title = itemView.findViewById(R.id.header_title);
            date = itemView.findViewById(R.id.header_date);
            toggle = itemView.findViewById(R.id.btn_expand_toggle);
        }
    }

    private static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ChildViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.expandedListItem);
        }
    }

    public static class Item {
        public int type;
        public String text;
        public String date;
        /**
         * Null means expanded. A list, even an empty one, means collapsed and holds the removed
         * children.
         */
        public List<Item> invisibleChildren;

        /**
         * invisibleChildren starts null, so a new header counts as expanded.
         */
        public Item(int type, String text, String date) {
            this.type = type;
            this.text = text;
            this.date = date;
        }
    }
}
