/*
 * Binds each RecentErrorData to a card and hands every card the one shared click listener. Which
 * entry was tapped is read from the view's tag. Items appended with add appear at the end.
 */
package com.lge.service.solution.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.service.solution.R;
import com.lge.service.solution.data.RecentErrorData;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;

import java.util.List;

/**
 * Shows the recent error codes as cards. Each card carries its RecentErrorData as the tag of the
 * view handed to the click listener, and shows the code with the prefix the error table holds for
 * it under its product.
 */
public class RecentErrorAdapter extends RecyclerView.Adapter<RecentErrorAdapter.ViewHolder> {

    private List<RecentErrorData> mDataList;
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    /**
     * The helper may be null, in which case no prefix is looked up.
     */
    private ServiceAppDBHelper mDBHelper;

    public RecentErrorAdapter(List<RecentErrorData> dataList, Context context, View.OnClickListener listener, ServiceAppDBHelper dbHelper) {
        mDataList = dataList;
        mContext = context;
        mOnClickListener = listener;
        mDBHelper = dbHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recent_error_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecentErrorData data = mDataList.get(position);
        String prefix = null;
        if (mDBHelper != null) {
            // Two lookups run on every bind: product name to pid, then pid and error number to
            // prefix.
            int pid = mDBHelper.getPidByProductName(data.getProductName());
            prefix = mDBHelper.getPrefixByPid(pid, data.getErrorNumber());
        }
        // A null prefix becomes the empty string, so the card shows the bare error number instead
        // of the text "null" before it.
        holder.numError.setText((prefix == null ? "" : prefix) + data.getErrorNumber());
        // The tag is reset on each bind because a recycled card may still carry another entry.
        holder.cardView.setTag(data);
        holder.cardView.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public void add(RecentErrorData data) {
        // The new item is reported at its last index; if the list holds 3 items after adding,
        // position 2 is inserted. The list must not be null here.
        mDataList.add(data);
        notifyItemInserted(mDataList.size() - 1);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View cardView;
        TextView numError;

        ViewHolder(View itemView) {
            super(itemView);
            // The whole row view is the clickable card.
            cardView = itemView;
            numError = itemView.findViewById(R.id.num_error);
        }
    }
}
