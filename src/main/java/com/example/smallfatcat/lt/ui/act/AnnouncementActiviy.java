/*
 * Shows a notice list under the shared title bar. initView finds the RecyclerView, and initData
 * attaches a vertical layout manager and an AnnouncementAdapter built from this activity. initView
 * must run first, since initData uses the list field it assigns.
 */
package com.example.smallfatcat.lt.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.adapter.AnnouncementAdapter;
import com.example.smallfatcat.lt.base.BaseActivity;

public class AnnouncementActiviy extends BaseActivity implements View.OnClickListener {

    private RecyclerView announcement_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_activiy);
        initView();
        initData();
    }

    private void initView() {
        ImageView iv_title_return = findViewById(R.id.iv_title_return);
        TextView tv_title = findViewById(R.id.tv_title);
        announcement_list = findViewById(R.id.rv_announcement_list);

        tv_title.setText("消息通知");

        iv_title_return.setOnClickListener(this);
    }

    private void initData() {
        // A LinearLayoutManager built from a context alone lays items out vertically, top to
        // bottom. RecyclerView shows nothing until some layout manager is set.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        AnnouncementAdapter announcementAdapter = new AnnouncementAdapter(this);

        announcement_list.setLayoutManager(layoutManager);
        announcement_list.setAdapter(announcementAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the back arrow is registered with this listener, so it is the only id handled.
            case R.id.iv_title_return:
                finish();
                break;
        }
    }
}
