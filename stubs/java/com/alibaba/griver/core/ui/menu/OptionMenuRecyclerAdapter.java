// Stand-in for com.alibaba.griver.core.ui.menu.OptionMenuRecyclerAdapter (Griver container, a host program's API):
// one text row per menu item, showing its identifier; a tap goes to the click listener with the row's position.
package com.alibaba.griver.core.ui.menu;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.griver.api.common.menu.GriverMenuItem;
import com.alibaba.griver.ui.ant.api.OnItemClickListener;

import java.util.List;

public class OptionMenuRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<GriverMenuItem> items;
    private OnItemClickListener listener;

    public OptionMenuRecyclerAdapter(Activity activity, String appId, List<GriverMenuItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).identifier);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
