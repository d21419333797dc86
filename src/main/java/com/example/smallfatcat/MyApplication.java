/*
 * Keeps the application context for static helpers such as SPUtils and gives RxHttpUtils its base
 * server URL once, at startup.
 */
package com.example.smallfatcat;

import android.app.Application;
import android.content.Context;

import com.allen.library.RxHttpUtils;

public class MyApplication extends Application {

    private static Context context;

    //预约状态 0:未预约 1:已预约
    public static int appointment = 0;

    /**
     * 服务器地址：默认为正式服务器，可用系统属性 smallfatcat.server 指向别处
     */
    public static String getServerUrl() {
        // The property is read on each call, so a change made later affects URLs built afterwards
        // but not the base already passed to RxHttpUtils.
        return System.getProperty("smallfatcat.server", "http://203.0.113.10:82/");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        RxHttpUtils.init(this, getServerUrl());
    }

    public static Context getContext() {
        return context;
    }
}
