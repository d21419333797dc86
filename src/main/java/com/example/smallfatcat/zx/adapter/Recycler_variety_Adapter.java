/*
 * Lays out MoreTypeBean items with one of three layouts and sets each row's single image.
 * getItemViewType hands each item's type to RecyclerView, which passes it back as viewType to
 * onCreateViewHolder; there it indexes layouts. onBindViewHolder then sets the item's pic on the
 * holder's image view.
 */
package com.example.smallfatcat.zx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.zx.bean.MoreTypeBean;

import java.util.List;

/**
 * 多种布局的列表：bean 的 type(0、1、2) 决定布局
 */
public class Recycler_variety_Adapter extends RecyclerView.Adapter<Recycler_variety_Adapter.MyViewHolder> {

    /**
     * Index equals type: 0 uses item_variety_01_layout and 2 uses item_variety_03_layout; a type
     * outside 0–2 throws ArrayIndexOutOfBoundsException in onCreateViewHolder.
     */
    private final int[] layouts = {R.layout.item_variety_01_layout, R.layout.item_variety_02_layout, R.layout.item_variety_03_layout};
    /**
     * Holds the caller's list itself, so later changes to it appear only after a notify call.
     */
    private final List<MoreTypeBean> mData;

    public Recycler_variety_Adapter(List<MoreTypeBean> data) {
        this.mData = data;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // All three layouts need an iv_variety_pic view, or setImageResource below throws
            // NullPointerException.
            imageView = itemView.findViewById(R.id.iv_variety_pic);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts[viewType], parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // pic is used as a drawable resource id.
        holder.imageView.setImageResource(mData.get(position).pic);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
