package com.example.smallfatcat.zx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.zx.adapter.DoctorListAdapter;
import com.example.smallfatcat.zx.util.SpacesItemDecoration;

/**
 * Screen with two vertical lists: doctors on top and posts below. The issue button opens
 * IssueActivity.
 */
public class OnlineActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView1,recyclerView2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(OnlineActivity.this,RecyclerView.VERTICAL,false);
        recyclerView1.setLayoutManager(layoutManager);
        DoctorListAdapter adapter = new DoctorListAdapter(OnlineActivity.this);
        recyclerView1.setAdapter(adapter);
        // Each RecyclerView needs its own LinearLayoutManager, because one manager cannot be
        // attached to two views at once.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(OnlineActivity.this,RecyclerView.VERTICAL,false);
        recyclerView2.setLayoutManager(layoutManager1);
        PostBarAdapter postBarAdapter = new PostBarAdapter();
        recyclerView2.setAdapter(postBarAdapter);
        // Only the post list gets SpacesItemDecoration(30); the doctor list is laid out without
        // extra spacing.
        recyclerView2.addItemDecoration(new SpacesItemDecoration(30));
    }

    private void initView() {
        Button button = findViewById(R.id.issue_but);
        ImageView imageView = findViewById(R.id.zx_details_return_iv);
        recyclerView1 = findViewById(R.id.online_recy);
        recyclerView2 = findViewById(R.id.online_postbar_recy);
        button.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.issue_but:
                Intent intent = new Intent(this,IssueActivity.class);
                startActivity(intent);
                break;
            case R.id.zx_details_return_iv:
                finish();
            default:
                 break;

        }

    }
}
