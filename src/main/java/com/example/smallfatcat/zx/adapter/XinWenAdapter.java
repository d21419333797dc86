/*
 * Binds news rows from a list of MessageBean.RowsBean to a RecyclerView and shows at most the
 * first six. Each row shows either an image loaded by Glide or a shortened timestamp, a pinned
 * label when sort is "0", the abstract as its title, and the source, read count and score. Tapping
 * the row layout opens DetailsActivity with the item's id. A second click path sends clicks on the
 * whole item view to an OnItemClickListener set through setOnItemClickListener. Binding sits
 * inside a catch-all, so a failing field leaves the row partly filled instead of crashing the
 * list.
 */
package com.example.smallfatcat.zx.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.smallfatcat.MyApplication;
import com.example.smallfatcat.R;
import com.example.smallfatcat.zx.activity.DetailsActivity;
import com.example.smallfatcat.zx.bean.MessageBean;
import com.example.smallfatcat.zx.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XinWenAdapter extends RecyclerView.Adapter<XinWenAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Held by reference; the adapter has no setter for this list, so the caller must notify the
     * adapter after changing it.
     */
    private List<MessageBean.RowsBean> bean;
    private Context context;
    /**
     * Optional; while no listener is set, clicks arriving through the adapter's own onClick do
     * nothing.
     */
    private OnItemClickListener mOnItemClickListener=null;

    public XinWenAdapter(Context context, ArrayList<MessageBean.RowsBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout news_layout;
        private final TextView news_title;
        private final ImageView imageView;
        private final TextView news_top;
        private final TextView news_source;
        private final TextView news_read_number;
        private final TextView news_integral;
        private final TextView news_time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            //初始化控件
            news_layout = itemView.findViewById(R.id.ll_news_layout);
            news_title = itemView.findViewById(R.id.tv_news_title);
            news_top = itemView.findViewById(R.id.tv_news_top);
            news_source = itemView.findViewById(R.id.tv_news_source);
            news_read_number = itemView.findViewById(R.id.tv_news_read_number);
            news_integral = itemView.findViewById(R.id.tv_news_integral);
            news_time = itemView.findViewById(R.id.tv_news_time);
            imageView = itemView.findViewById(R.id.iv_news_image);
        }
    }

    //item 的点击回调事件
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(MyApplication.getContext())
                .inflate(R.layout.item_news_list_01_layout,parent,false);
        MyViewHolder holder = new MyViewHolder(view);

        // The adapter itself receives clicks on the whole item view, while the listener that
        // onBindViewHolder puts on news_layout handles taps on that layout.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        try {
            // A null image URL switches the row to its text form, with the image hidden and the
            // time shown; otherwise the image is shown and the time hidden.
            if (bean.get(position).getImageUrl()==null){
                holder.imageView.setVisibility(View.GONE);
                holder.news_time.setVisibility(View.VISIBLE);
            }else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.news_time.setVisibility(View.GONE);
                //引入第三方库Glide加载图片
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.image_fail)
                        .error(R.mipmap.image_fail).centerCrop();

                Glide.with(context)
                        .load(bean.get(position).getImageUrl())
                        .apply(options)
                        .into(holder.imageView);
            }

            // Only a sort value of exactly "0" shows the pinned label; null or any other value
            // hides it. Both branches set the visibility because a recycled holder may still carry
            // the previous row's state.
            if (bean.get(position).getSort() != null){
                if (bean.get(position).getSort().equals("0")){
                    holder.news_top.setVisibility(View.VISIBLE);
                }else {
                    holder.news_top.setVisibility(View.GONE);
                }
            }else {
                holder.news_top.setVisibility(View.GONE);
            }

            //设置各个控件中的内容
            if (bean.get(position).getAbstractX() != null){
                holder.news_title.setText(bean.get(position).getAbstractX());
            }else {
                holder.news_title.setText("");
            }
            // The full createTime is set first as a fallback, and a regex match below replaces it
            // with the shorter form.
            holder.news_time.setText(bean.get(position).getCreateTime());
            if (bean.get(position).getCreateTime() != null){
                // 要筛选的样式
                String reg ="[0-9]{1,2}[-][0-9]{1,2}[ ][0-9]{1,2}[:][0-9]{1,2}";
// 创建 Pattern 对象
                Pattern pattern = Pattern.compile(reg);
// 现在创建 matcher 对象
                Matcher m = pattern.matcher(bean.get(position).getCreateTime());
// 匹配
                if (m.find()){
                    String str = m.group();
                    holder.news_time.setText(str);
                }
            }
            holder.news_source.setText(bean.get(position).getSource());
            // The read count and the score are shown with a fixed suffix added by string
            // concatenation.
            holder.news_read_number.setText(bean.get(position).getHitTotal()+"阅读量");
            holder.news_integral.setText(bean.get(position).getScore()+"学分");

        }catch (Exception e){
            e.printStackTrace();
        }

        // 跳转到详情页面
        holder.news_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailsActivity.class);
                // The id is turned into a string with "" +, so DetailsActivity receives a String
                // extra.
                intent.putExtra("id",""+bean.get(position).getId());
                Log.e("id",""+bean.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener!=null){
            // Passes the clicked view and the Integer held in its tag to the listener.
            mOnItemClickListener.onItemClick(v,(Integer) v.getTag());
        }
    }

    /**
     * Because of the cap, onBindViewHolder only ever gets positions 0 to 5, even when bean holds
     * more items.
     */
    @Override
    public int getItemCount() {
        // At most 6 rows on the home page; a shorter list shows only the rows it has.
        return bean == null ? 0 : Math.min(6, bean.size());
    }

}
