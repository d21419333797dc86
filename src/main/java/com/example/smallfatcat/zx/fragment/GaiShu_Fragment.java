/*
 * Shows a vertical list of picture items through Recycler_variety_Adapter, one item per entry in
 * icons, each tagged with a random type. The data is rebuilt on every onCreateView, so the types
 * can change whenever the view is recreated.
 */
package com.example.smallfatcat.zx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.zx.adapter.Recycler_variety_Adapter;
import com.example.smallfatcat.zx.bean.MoreTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GaiShu_Fragment extends Fragment {

    /**
     * 资源图片
     */
    private int[] icons = new int[]{
            R.mipmap.xinwen_01, R.mipmap.xinwen_01, R.mipmap.xinwen_01, R.mipmap.xinwen_01,
            R.mipmap.xinwen_01, R.mipmap.xinwen_01, R.mipmap.xinwen_01
    };
    private RecyclerView mRecy;
    private List<MoreTypeBean> mData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.gaishu_fragment_layout,container,false);

        mRecy = view.findViewById(R.id.news_recycler_view);
        //获取3种数据集合
        mData = new ArrayList<>();
        Random random = new Random();
        // One entry per icon, in array order. nextInt(3) yields 0, 1 or 2, so the seven items
        // might come out with types 2,0,0,1,2,1,0 on one run and in another order on the next.
        for (int i = 0; i < icons.length; i++) {
            MoreTypeBean info = new MoreTypeBean();
            info.pic = icons[i];
            info.type = random.nextInt(3);
            mData.add(info);
        }



        // A LinearLayoutManager with no orientation given lays the items out vertically, one per
        // row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        mRecy.setLayoutManager(layoutManager);
        //设置适配器
        Recycler_variety_Adapter adapter = new Recycler_variety_Adapter(mData);
        mRecy.setAdapter(adapter);

        return view;
    }
}
