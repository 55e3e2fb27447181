/*
 * Shows share channels in a RecyclerView, each as one centred TextView with the channel's icon
 * drawn above its name. The click listener is set apart from the constructor and is read when a
 * click happens. Setting it after binding therefore still works, and clicks made while none is set
 * do nothing.
 */
package com.alibaba.griver.core.jsapi.share.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.griver.api.ui.share.BaseShareItem;
import com.alibaba.griver.ui.ant.api.OnItemClickListener;
import java.util.List;

/** The share channels, one labelled icon each; a click reports the channel's position. */
public class ShareRecyclerAdapter extends RecyclerView.Adapter<ShareRecyclerAdapter.Holder> {
    private final Context context;
    private final List<BaseShareItem> items;
    private OnItemClickListener onItemClickListener;

    public ShareRecyclerAdapter(Context context, List<BaseShareItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BaseShareItem item = items.get(position);
        holder.label.setText(item.channelName);
        // The icon resource goes in the top slot; zeros leave the other three slots empty.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, item.iconResId, 0, 0);
        holder.label.setOnClickListener(v -> {
            // The position is read at click time, not at bind, so it follows later moves; it can
            // be RecyclerView.NO_POSITION while a layout is pending.
            if (onItemClickListener != null) onItemClickListener.onClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
