/*
 * Fills a RecyclerView with a fixed five video cards. Each card's picture is a mipmap chosen by
 * position, while its video address comes from the list handed to setData. Tapping a card's image
 * opens VideoPlayerActivity with that address in the "url" extra. setData replaces the list and
 * redraws every row, and a card's image is only tapped safely once that list holds an entry at the
 * card's position, since the click reads the list by index.
 */
package com.example.smallfatcat.zx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.MyApplication;
import com.example.smallfatcat.R;
import com.example.smallfatcat.zx.activity.VideoPlayerActivity;
import com.example.smallfatcat.zx.bean.VideoBean;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> {

    /**
     * The activity given to the constructor; it launches the player, so the new activity opens in
     * that activity's task.
     */
    private Context context;

    public CardAdapter(FragmentActivity context) {
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout constraintLayout;
        private TextView textView;
        private ImageView imageView;
        private ImageView iv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            constraintLayout = itemView.findViewById(R.id.conslayout);
            textView = itemView.findViewById(R.id.rv_card_tv);
            imageView = itemView.findViewById(R.id.rv_card_iv);
            iv = itemView.findViewById(R.id.rv_card_iv2);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_card_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // position is captured when the row is bound, but the list is read only when the click
        // happens, so data set later through setData is still used.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.getContext(), VideoPlayerActivity.class);
                intent.putExtra("url",rowsBeanList.get(position).getVideoUrl());
                context.startActivity(intent);
            }
        });

        //根据当前索引位置来发生改变UI
        switch (position) {
            case 0:
                holder.iv.setBackgroundResource(R.mipmap.shipintu_1);
                break;
            case 1:
                holder.iv.setBackgroundResource(R.mipmap.shipintu_2);
                break;
            case 2:
                holder.iv.setBackgroundResource(R.mipmap.shipintu_3);
                break;
            case 3:
                holder.iv.setBackgroundResource(R.mipmap.shipintu_4);
                break;
            case 4:
                holder.iv.setBackgroundResource(R.mipmap.shipintu_5);
                break;
        }

    }

    /**
     * 设置RecyclerView的源数据
     *
     * @param list
     */
    private List<VideoBean.RowsBean> rowsBeanList;
    /**
     * The list is stored by reference, so later changes to the caller's list show up on the next
     * bind or click.
     */
    public void setData(List<VideoBean.RowsBean> list) {
        this.rowsBeanList = list;
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        // The count ignores rowsBeanList, so five cards are drawn even before setData is called or
        // when the list is shorter.
        return 5;
    }

}
