/*
 * Runs the personal-center tab: it finds the header and menu views through the host activity and
 * sends every tap to onClick. onClick maps each view id to a screen to open. The share row instead
 * asks for external storage read and write permission. The permission result callback only logs
 * the request code.
 */
package com.example.smallfatcat.lt.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.ui.act.AboutWeActivity;
import com.example.smallfatcat.lt.ui.act.AgreementActivity;
import com.example.smallfatcat.lt.ui.act.AnnouncementActiviy;
import com.example.smallfatcat.lt.ui.act.CreditListActivity;
import com.example.smallfatcat.lt.ui.act.ExchangeListActivity;
import com.example.smallfatcat.lt.ui.act.InfoIntegralAvtivity;
import com.example.smallfatcat.lt.ui.act.SettingActivity;

public class PersonalInfoFragment extends Fragment implements View.OnClickListener {
    private ImageView my_medal;//勋章界面

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personallnfo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // The medal icon is kept in a field, while the other views are local because they are only
        // needed to attach the listener.
        my_medal = getActivity().findViewById(R.id.iv_my_medal);//勋章
        ImageView setting_view = getActivity().findViewById(R.id.iv_setting);//设置
        ImageView news_view =  getActivity().findViewById(R.id.iv_news);//信息界面
        LinearLayout my_01 = getActivity().findViewById(R.id.ll_my_01);//兑换记录
        LinearLayout my_02 = getActivity().findViewById(R.id.ll_my_02);//积分记录
        LinearLayout my_03 = getActivity().findViewById(R.id.ll_my_03);//推荐好友
        LinearLayout my_04 = getActivity().findViewById(R.id.ll_my_04);//用户协议
        LinearLayout my_05 = getActivity().findViewById(R.id.ll_my_05);//关于我们
        LinearLayout title_name_layout =  getActivity().findViewById(R.id.ll_title_name);//头像+用户名部分

        setting_view.setOnClickListener(this);
        news_view.setOnClickListener(this);
        my_medal.setOnClickListener(this);
        my_01.setOnClickListener(this);
        my_02.setOnClickListener(this);
        my_03.setOnClickListener(this);
        my_04.setOnClickListener(this);
        my_05.setOnClickListener(this);
        title_name_layout.setOnClickListener(this);
    }


    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen with a new Intent; only ll_my_03 runs code here instead of
        // opening a screen.
        switch (v.getId()) {
            case R.id.iv_my_medal://打开勋章的界面部分
                startActivity(new Intent(getActivity(), InfoIntegralAvtivity.class));
                break;
            case R.id.iv_setting://打开个人中心设置界面
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_news://系统公告
                startActivity(new Intent(getActivity(), AnnouncementActiviy.class));
                break;
            case R.id.ll_my_01://兑换记录，销账记录
                startActivity(new Intent(getActivity(), ExchangeListActivity.class));
                break;
            case R.id.ll_my_02://积分获取
                startActivity(new Intent(getActivity(), CreditListActivity.class));
                break;
            case R.id.ll_my_03://分享
                shareContent();
                break;
            case R.id.ll_my_04://用户协议
                startActivity(new Intent(getActivity(), AgreementActivity.class));
                break;
            case R.id.ll_my_05://关于我们
                startActivity(new Intent(getActivity(), AboutWeActivity.class));
                break;
            // Taps on the avatar and name area are received but do nothing.
            case R.id.ll_title_name:
                break;
        }
    }

    //分享
    private void shareContent() {
        //获取 用户sd卡写入和读取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //sd卡读取和写入权限
            String[]permissions={Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
            // Only runs on API 23 and above; on older versions the share tap does nothing. Request
            // code 123 is what appears in the log in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(getActivity(),permissions,123);
        }
    }

    //获取权限监听
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Logs only the request code; the grant results are not read, so nothing else happens
        // whether the permissions are granted or denied.
        Log.e("分享权限",requestCode+"");
    }
}
