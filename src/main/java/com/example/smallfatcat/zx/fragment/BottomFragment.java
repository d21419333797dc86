/*
 * Builds a two-page swipeable tab screen. onCreateView inflates the layout, binds the tab strip
 * and the pager, and gives the pager an adapter whose pages are two content fragments.
 * TabLayoutMediator then links the two widgets, so each tab takes its label from title by position
 * and a tap or a swipe keeps both in step. The page count comes from the length of title, so the
 * labels and the pages must stay the same size.
 */
package com.example.smallfatcat.zx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.example.smallfatcat.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class BottomFragment extends Fragment {

    private View view;

    private TabLayout tlCheckTitle;
    private ViewPager2 vpCheckContainer;
    private String[] title = {"新闻资讯", "专业文章"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bottom_layout, container, false);
        // Without a host activity the adapter cannot be built, so the inflated layout is returned
        // without tabs or pages.
        if (getActivity() == null) {
            return view;
        }

        initView();

        MYFragmentStateAdapter adapter = new MYFragmentStateAdapter(getActivity());
        vpCheckContainer.setAdapter(adapter);
        vpCheckContainer.setOffscreenPageLimit(1);

        new TabLayoutMediator(tlCheckTitle, vpCheckContainer,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        tab.setText(title[position]);
                    }
                }).attach();

        return view;
    }

    private void initView() {
        tlCheckTitle = view.findViewById(R.id.tl_check_title);
        vpCheckContainer = view.findViewById(R.id.vp_check_container);
    }

    class MYFragmentStateAdapter extends FragmentStateAdapter {

        Fragment[] fragments = new Fragment[title.length];

        public MYFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The first request for an empty slot fills both slots at once, so position 0 is a
            // GaiShu_Fragment and position 1 a ZhengZhuang_Fragment, and later calls return those
            // same instances.
            if (fragments[position] == null) {
                fragments[0] = new GaiShu_Fragment();
                fragments[1] = new ZhengZhuang_Fragment();
            }

            return fragments[position];
        }

        @Override
        public int getItemCount() {
            return fragments.length;
        }
    }

}
