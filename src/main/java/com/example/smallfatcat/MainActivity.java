/*
 * Shows one of four fragments in fl_main_container according to the selected bottom tab. onCreate
 * sends every tab selection to showFragment and then shows fragment 0 itself. selectTab lets other
 * classes change the tab through the static instance, and the tab listener turns that into a
 * fragment switch. A fragment is added the first time its tab is shown and afterwards is only
 * hidden or shown, so it keeps its views and state while another tab is open.
 */
package com.example.smallfatcat;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.ui.fragment.ClassroomFragment;
import com.example.smallfatcat.lt.ui.fragment.PersonalInfoFragment;
import com.example.smallfatcat.zx.fragment.BottomFragment;
import com.example.smallfatcat.zx.fragment.HomeFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 主界面：底部四个标签 首页、学术交流、课堂、我的
 */
public class MainActivity extends BaseActivity {

    /**
     * Set in onCreate to the most recently created MainActivity; selectTab dereferences it, so
     * calling selectTab before any onCreate throws NullPointerException.
     */
    private static MainActivity instance;

    private TabLayout tabs;
    /**
     * Array index equals tab position; the fragments are created once per activity object.
     */
    private final Fragment[] fragments = {new HomeFragment(), new BottomFragment(), new ClassroomFragment(), new PersonalInfoFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        tabs = findViewById(R.id.tl_main_tabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Shows the home fragment at start.
        showFragment(0);
    }

    //从代码中切换标签
    public static void selectTab(int index) {
        // Selecting the tab fires the listener above, which calls showFragment; an index with no
        // tab makes getTabAt return null and this line throw.
        instance.tabs.getTabAt(index).select();
    }

    /**
     * For index 2: fragments 0, 1 and 3 are hidden if already added, and fragment 2 is shown or,
     * on its first use, added. commitNow applies this at once, so the fragment's views exist when
     * the call returns.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index) {
                if (fragments[i].isAdded()) {
                    transaction.hide(fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.show(fragments[i]);
            } else {
                transaction.add(R.id.fl_main_container, fragments[i]);
            }
        }
        transaction.commitNow();
    }
}
