/*
 * Finishes every tracked activity whose class is not exactly LoginActivity, leaving the login
 * screen open.
 */
package com.example.smallfatcat.lt.helper;

import com.example.smallfatcat.lt.ui.act.LoginActivity;

/**
 * 退出登录后关闭登录页以外的界面
 */
public class SysApplication {

    public void exit() {
        ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
    }
}
