/*
 * Shows the app's version screen. onCreate inflates the layout, then initView wires the title bar
 * and keeps the version TextView, and initData fills that TextView from the package manager. The
 * order matters because initData writes to the field that initView assigns.
 */
package com.example.smallfatcat.lt.ui.act;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;

public class AboutWeActivity extends BaseActivity implements View.OnClickListener {
    private TextView verson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we);
        initView();
        initData();
    }

    private void initView() {
        ImageView iv_title_return = findViewById(R.id.iv_title_return);
        TextView tv_title = findViewById(R.id.tv_title);
        verson = findViewById(R.id.tv_about_verson);

        tv_title.setText("关于我们");

        iv_title_return.setOnClickListener(this);
    }


    private void initData() {

        PackageManager pm = getPackageManager();
        PackageInfo info = null;
        try {
            // Looks up this app's own package with no flags. If the lookup throws, the catch below
            // only logs it, and the version label keeps whatever text the layout gave it; the
            // shown text is "V" followed by versionName.
            info = pm.getPackageInfo(getPackageName(), 0);
            verson.setText("版本号：V"+info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_return){
            finish();
        }
    }
}
