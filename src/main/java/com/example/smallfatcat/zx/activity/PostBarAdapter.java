/*
 * Feeds a RecyclerView a fixed three rows, each inflated from the post-bar item layout.
 * onBindViewHolder sets nothing, so every row shows the layout's own content, and the holder only
 * looks up its child views.
 */
package com.example.smallfatcat.zx.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.MyApplication;
import com.example.smallfatcat.R;

public class PostBarAdapter extends RecyclerView.Adapter<PostBarAdapter.MyViewHolder> {

    public PostBarAdapter() {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built from the context returned by MyApplication.getContext() rather
        // than from parent.getContext(), so styling comes from that context; attachToRoot false
        // leaves adding the row to RecyclerView.
        Context context = MyApplication.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.online_postbar_rey_item_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A constant count, so exactly three rows are shown; no backing list exists to change it.
        return 3;
    }

    /**
     * Looks up three image views and four text views once per inflated row, so recycled rows reuse
     * the same references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView1,imageView2,imageView3;
        private TextView textView1,textView2,textView3,textView4;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView1 = itemView.findViewById(R.id.postbar_item_iv1);
            imageView2 = itemView.findViewById(R.id.postbar_item_iv2);
            imageView3 = itemView.findViewById(R.id.postbar_item_iv3);
            textView1 = itemView.findViewById(R.id.postbar_item_tv1);
            textView2 = itemView.findViewById(R.id.postbar_item_tv2);
            textView3 = itemView.findViewById(R.id.postbar_item_tv3);
            textView4 = itemView.findViewById(R.id.postbar_item_tv4);
        }
    }
}
