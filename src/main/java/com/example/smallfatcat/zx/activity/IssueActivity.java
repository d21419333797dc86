/*
 * Shows the post-publishing layout; the only listener it sets is on the back arrow, which finishes
 * the screen.
 */
package com.example.smallfatcat.zx.activity;

import android.os.Bundle;
import android.view.View;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;

/**
 * 发布帖子
 */
public class IssueActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue);
        findViewById(R.id.iv_issue_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The activity itself is the click listener, so the view id decides the action.
        if (v.getId() == R.id.iv_issue_return) {
            finish();
        }
    }
}
