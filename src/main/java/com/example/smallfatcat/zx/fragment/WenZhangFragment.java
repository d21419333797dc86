/*
 * Displays wenzhang_fragment_layout as is, with no data or listeners. The view is inflated without
 * attaching it, because the fragment system attaches the returned view itself.
 */
package com.example.smallfatcat.zx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.smallfatcat.R;

public class WenZhangFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.wenzhang_fragment_layout,container,false);


        return view;

    }
}
