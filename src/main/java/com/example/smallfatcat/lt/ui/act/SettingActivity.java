/*
 * Runs the settings screen: it shows the cache size, opens the password-change and
 * profile-verification screens, clears the cache, and asks for confirmation before signing out.
 * The cache label is computed with CacheDataManager in initData and computed again right after a
 * clear. Sign-out uses a dialog anchored at the bottom of the screen. Its confirm button clears
 * stored data through SPUtils, starts LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and then calls
 * SysApplication.exit.
 */
package com.example.smallfatcat.lt.ui.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.helper.CacheDataManager;
import com.example.smallfatcat.lt.helper.SPUtils;
import com.example.smallfatcat.lt.helper.SysApplication;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView sing_out;//退出登录
    private LinearLayout modfiy_pwd;//修改密码
    private LinearLayout info_aut;//资料认证
    private LinearLayout cache_clear;//缓存清理
    private TextView tc_cache;//缓存大小

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initData();
    }

    private void initView() {
        ImageView back_icon = findViewById(R.id.iv_back_icon);
        TextView title_name = findViewById(R.id.tv_title_name);
        sing_out = findViewById(R.id.tv_setting_sing_out);
        modfiy_pwd = findViewById(R.id.ll_setting_modfiy_pwd);
        info_aut = findViewById(R.id.ll_info_authentication);
        cache_clear = findViewById(R.id.ll_cache_clear);
        tc_cache = findViewById(R.id.tv_cache);

        title_name.setText("设置");
        back_icon.setOnClickListener(this);
        sing_out.setOnClickListener(this);
        modfiy_pwd.setOnClickListener(this);
        info_aut.setOnClickListener(this);
        cache_clear.setOnClickListener(this);
    }

    private void initData() {
        //获取缓存大小
        try {
            // If computing the size throws, the trace is printed and the label keeps its layout
            // text.
            String totalCacheSize = CacheDataManager.getTotalCacheSize(this);
            tc_cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_icon://返回
                finish();
                break;
            case R.id.tv_setting_sing_out://退出登录
                showSingOutDialog();
                break;
            case R.id.ll_setting_modfiy_pwd://修改密码
                startActivity(new Intent(this, ModifyPWDActivity.class));
                break;
            case R.id.ll_info_authentication://资料认证
                startActivity(new Intent(this, OuthenticationInfo.class));
                break;
            case R.id.ll_cache_clear://缓存清理
                try {
                    // The size is read again after clearing so the label shows what is left; if
                    // either call throws, the label is not changed.
                    CacheDataManager.clearAllCache(this);
                    String totalCacheSize = CacheDataManager.getTotalCacheSize(this);
                    tc_cache.setText(totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    //显示是否退出登录
    private void showSingOutDialog() {
        // The dialog is built from its layout each time sign-out is tapped; its two buttons are
        // looked up from the inflated view.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_sing_out, null);
        TextView false_view = view.findViewById(R.id.tv_dialog_message_false);
        TextView strue_view = view.findViewById(R.id.tv_dialog_message_strue);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        dialog.show();

        // After the first show the window is stretched to full width and wrapped in height, and
        // the dialog is then shown again.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        false_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        strue_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then stored data is cleared, then LoginActivity
                // starts before exit is called.
                dialog.dismiss();
                //清除数据
                SPUtils.logout();
                //退出登录
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Called after startActivity, so the login screen is already requested when exit
                // runs.
                new SysApplication().exit();
            }
        });
    }
}
