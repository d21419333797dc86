/*
 * Fills a RecyclerView with count copies of one layout, each showing only the content the layout
 * defines.
 */
package com.example.smallfatcat.lt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 没有数据源的列表：固定行数，每行显示同一个布局
 */
public class FixedRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int layout;
    private final int count;

    public FixedRowsAdapter(Context context, int layout, int count) {
        this.context = context;
        this.layout = layout;
        this.count = count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the row; attachToRoot false
        // leaves attaching the row to RecyclerView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    /**
     * Nothing to bind, because every row shows the layout's own content.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
