/*
 * Keeps ActivityStackManager in step with activity lifetimes: each subclass is added on create and
 * removed on destroy. As a result, finishAllActivities and getTopActivity see the screens that are
 * not yet destroyed.
 */
package com.example.smallfatcat.lt.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.smallfatcat.lt.helper.ActivityStackManager;

/**
 * 基础Activity：把自己登记到 ActivityStackManager，销毁时移除
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }
}
