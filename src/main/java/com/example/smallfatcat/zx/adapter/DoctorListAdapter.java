/*
 * Shows a single doctor card on the online consultation screen, with a booking button whose state
 * lives in the static MyApplication.appointment flag. Tapping the card opens
 * DoctorDetailsActivity; tapping the button sets the flag to 1, restyles the button as booked and
 * shows a toast. Because the flag is static, onBindViewHolder reapplies the booked look on every
 * bind for as long as the process lives, even after the screen is recreated.
 */
package com.example.smallfatcat.zx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.MyApplication;
import com.example.smallfatcat.R;
import com.example.smallfatcat.zx.activity.DoctorDetailsActivity;
import com.example.smallfatcat.zx.activity.OnlineActivity;

//在线问诊医生列表适配器
public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.MyViewHolder> {

    /**
     * The OnlineActivity passed in; it is used both to start the details screen and as the context
     * for the toast.
     */
    private Context context;

    public DoctorListAdapter(OnlineActivity context) {
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private final ConstraintLayout item_layout;  //跳转
        private ImageView imageView;      //头像
        private TextView textView1;      //姓名
        private TextView textView2;      //职称
        private TextView textView3;      //时间
        private Button button;           //预约

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            //初始化控件
            item_layout = itemView.findViewById(R.id.online_item_layout);
            imageView = itemView.findViewById(R.id.online_item_head_iv);
            textView1 = itemView.findViewById(R.id.online_item_name_tv);
            textView2 = itemView.findViewById(R.id.online_item_zc_tv);
            textView3 = itemView.findViewById(R.id.online_item_time_tv);
            button = itemView.findViewById(R.id.online_item_yuyue_but);
        }
    }

    @NonNull
    @Override
    public DoctorListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The rows are inflated with the application context rather than the parent's, so they get
        // the application's theme instead of the hosting activity's theme.
        View view = LayoutInflater.from(MyApplication.getContext())
                .inflate(R.layout.online_item_layout,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        //默认预约状态为未预约 0:未预约 1:已预约
        //点击预约后修改为已预约
        if (MyApplication.appointment == 1){
            holder.button.setText("已预约");
            holder.button.setTextColor(Color.parseColor("#007AFF"));
            holder.button.setBackgroundResource(R.drawable.yuyue_but_shape_01);
        }

        //跳转到相应的医生详情界面
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras go on this intent, so the details screen gets nothing that tells it
                // which doctor was tapped.
                Intent intent = new Intent(MyApplication.getContext(), DoctorDetailsActivity.class);
                context.startActivity(intent);
            }
        });

        //点击预约按钮之后的修改
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the restyle so that any later rebind draws the same
                // booked state.
                MyApplication.appointment = 1;             //点击预约之后改为已预约
                                                           //重新渲染
                holder.button.setText("已预约");
                holder.button.setTextColor(Color.parseColor("#007AFF"));
                holder.button.setBackgroundResource(R.drawable.yuyue_but_shape_01);

                Toast.makeText(context, "您已预约成功", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Always a single row, whatever the flag's value.
        return 1;
    }

}
