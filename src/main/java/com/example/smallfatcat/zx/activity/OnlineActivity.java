/*
 * Builds a screen with two vertical lists: doctors from DoctorListAdapter and posts from
 * PostBarAdapter, the latter spaced by an item decoration. The issue button opens IssueActivity,
 * and the return icon closes the screen.
 */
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

public class OnlineActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView doctorRecyclerView,postBarRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        // Must come before the setup below, which uses the two RecyclerView fields this call
        // assigns.
        initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(OnlineActivity.this,RecyclerView.VERTICAL,false);
        doctorRecyclerView.setLayoutManager(layoutManager);
        DoctorListAdapter adapter = new DoctorListAdapter(OnlineActivity.this);
        doctorRecyclerView.setAdapter(adapter);
        // A second LayoutManager is created because RecyclerView rejects a LayoutManager that is
        // already attached to another RecyclerView.
        LinearLayoutManager postBarLayoutManager = new LinearLayoutManager(OnlineActivity.this,RecyclerView.VERTICAL,false);
        postBarRecyclerView.setLayoutManager(postBarLayoutManager);
        PostBarAdapter postBarAdapter = new PostBarAdapter();
        postBarRecyclerView.setAdapter(postBarAdapter);
        // Only the post list gets SpacesItemDecoration, built with 30; the doctor list has no
        // added spacing.
        postBarRecyclerView.addItemDecoration(new SpacesItemDecoration(30));
    }

    private void initView() {
        Button button = findViewById(R.id.issue_but);
        ImageView imageView = findViewById(R.id.zx_details_return_iv);
        doctorRecyclerView = findViewById(R.id.online_recy);
        postBarRecyclerView = findViewById(R.id.online_postbar_recy);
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
                // There is no break here, so control falls into default, which only breaks;
                // finishing is the only effect.
                finish();
            default:
                 break;

        }

    }
}
