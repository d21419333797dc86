/*
 * Second page of BottomFragment's pager, showing zhengzhuang_fragment_layout unchanged. The view
 * is inflated without attaching it to the container, and the pager attaches the returned view
 * itself.
 */
package com.example.smallfatcat.zx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.smallfatcat.R;

public class ZhengZhuang_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.zhengzhuang_fragment_layout,container,false);

        return view;
    }
}
