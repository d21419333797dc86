/*
 * Shows the classroom tab: a horizontal list of classes, a class-info panel that opens
 * ClassInfoActivity, and a join-class label that only reports the feature is unavailable. The
 * views are looked up after the fragment's view exists, then the list is given a layout manager
 * and a ClassRoomList adapter.
 */
package com.example.smallfatcat.lt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.adapter.ClassRoomList;
import com.example.smallfatcat.lt.ui.act.ClassInfoActivity;

//教室
public class ClassroomFragment extends Fragment implements View.OnClickListener {
    private RecyclerView rv_classroom_list;//教室集合

    private TextView classroom_add;//加入班级
    private LinearLayout class_layout;//监听点击跳转组件

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classroom, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Lookups go through the host activity rather than this fragment's view, so they also
        // reach views outside this fragment, such as the shared back icon hidden here.
        getActivity().findViewById(R.id.iv_back_icon).setVisibility(View.GONE);//隐藏返回键
        rv_classroom_list = getActivity().findViewById(R.id.rv_classroom_list);
        classroom_add = getActivity().findViewById(R.id.tv_classroom_add);
        class_layout = getActivity().findViewById(R.id.ll_class_info_layout);

        classroom_add.setOnClickListener(this);
        class_layout.setOnClickListener(this);
    }

    private void initData() {
        //加载班级列表
        LinearLayoutManager layout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // The adapter is only given the activity; no data is passed to it here.
        ClassRoomList list = new ClassRoomList(getActivity());
        rv_classroom_list.setLayoutManager(layout);
        rv_classroom_list.setAdapter(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_class_info_layout:
                getActivity().startActivity(new Intent(getActivity(), ClassInfoActivity.class));
                break;
            case R.id.tv_classroom_add:
                // Joining a class is not possible from here; the tap only shows this toast.
                Toast.makeText(getActivity(), "暂未开放加入班级功能！", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
