/*
 * Stores strings in the private "smallfatcat" preferences file through MyApplication's context, so
 * it can be used only after MyApplication.onCreate has run. logout removes the saved token, phone
 * and password together.
 */
package com.example.smallfatcat.lt.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.smallfatcat.MyApplication;

/**
 * SharedPreferences 存取
 */
public class SPUtils {

    private static SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences("smallfatcat", Context.MODE_PRIVATE);
    }

    public static String get(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background, but get sees the new value immediately.
        preferences().edit().putString(key, value).apply();
    }

    //退出登录：清除保存的登录信息
    public static void logout() {
        preferences().edit().remove("token").remove("phone").remove("pwd").apply();
    }
}
