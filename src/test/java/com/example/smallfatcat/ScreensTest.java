/*
 * Drives under Robolectric the screens that need no server: sign-up checks, doctor booking, the
 * personal centre's entries, credits, agreements, settings with cache clearing and logout, and two
 * tabs of MainActivity. Each test launches a screen and taps views by id. It then checks text,
 * toasts, list sizes or which activity was started, using helpers inherited from AppTest.
 */
package com.example.smallfatcat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.smallfatcat.lt.helper.SPUtils;
import com.example.smallfatcat.lt.ui.act.AboutWeActivity;
import com.example.smallfatcat.lt.ui.act.AgreementActivity;
import com.example.smallfatcat.lt.ui.act.AgreementContenActivity;
import com.example.smallfatcat.lt.ui.act.AnnouncementActiviy;
import com.example.smallfatcat.lt.ui.act.ClassInfoActivity;
import com.example.smallfatcat.lt.ui.act.CreditListActivity;
import com.example.smallfatcat.lt.ui.act.ExchangeListActivity;
import com.example.smallfatcat.lt.ui.act.InfoIntegralAvtivity;
import com.example.smallfatcat.lt.ui.act.LoginActivity;
import com.example.smallfatcat.lt.ui.act.ModifyPWDActivity;
import com.example.smallfatcat.lt.ui.act.MyInfoActivity;
import com.example.smallfatcat.lt.ui.act.NameModifyActivity;
import com.example.smallfatcat.lt.ui.act.OuthenticationInfo;
import com.example.smallfatcat.lt.ui.act.SettingActivity;
import com.example.smallfatcat.zx.activity.ApplyActivity;
import com.example.smallfatcat.zx.activity.DoctorDetailsActivity;
import com.example.smallfatcat.zx.activity.IssueActivity;
import com.example.smallfatcat.zx.activity.OnlineActivity;
import com.example.smallfatcat.zx.fragment.ZhengZhuang_Fragment;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The screens that work without the server. */
public class ScreensTest extends AppTest {

    /**
     * Launches MainActivity and switches tab through the static selectTab. It then runs the queued
     * main-looper tasks so the tab's views are in place before the caller looks them up. The tests
     * use tabs 1, 2 and 3.
     */
    private static MainActivity mainAtTab(int tab) {
        MainActivity main = launch(MainActivity.class);
        MainActivity.selectTab(tab);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Counts adapter items, not laid-out children. The id must name a RecyclerView that already
     * has an adapter, or the cast or the call throws.
     */
    private static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void signUpNeedsAllFourFields() {
        ApplyActivity apply = launch(ApplyActivity.class);
        // Only three of the four fields are filled here, so the first tap must be refused. The
        // fourth is then added; the typed fields keep their text, so the second tap succeeds.
        type(apply, R.id.apply_ed1, "张三");
        type(apply, R.id.apply_ed2, "市医院");
        type(apply, R.id.apply_ed3, "a@b.cn");
        tap(apply, R.id.apply_button);
        assertEquals("报名信息不可以为空", toast());
        type(apply, R.id.apply_ed4, "13800000000");
        tap(apply, R.id.apply_button);
        assertEquals("您已报名成功等待客服人员联系您！", toast());
    }

    @Test
    public void onlineConsultation() {
        // The static appointment value is set to 0 before launching, so the test does not rely on
        // whatever earlier tests left in MyApplication.
        MyApplication.appointment = 0;
        OnlineActivity online = launch(OnlineActivity.class);
        RecyclerView doctors = online.findViewById(R.id.online_recy);
        doctors.getChildAt(0).performClick();
        DoctorDetailsActivity doctor = opened(online, DoctorDetailsActivity.class);
        tap(doctor, R.id.zx_details_return_iv);
        assertTrue(doctor.isFinishing());
        // Booking goes through the button inside the first row, not a row click. Its label must
        // change from the unbooked to the booked text, and a confirmation toast must appear.
        TextView book = doctors.getChildAt(0).findViewById(R.id.online_item_yuyue_but);
        assertEquals("预约", book.getText().toString());
        book.performClick();
        assertEquals("已预约", book.getText().toString());
        assertEquals("您已预约成功", toast());
        // A freshly launched OnlineActivity must show the first doctor already booked, so the
        // booking outlives the activity that made it.
        RecyclerView again = launch(OnlineActivity.class).findViewById(R.id.online_recy);
        assertEquals("已预约", ((TextView) again.getChildAt(0).findViewById(R.id.online_item_yuyue_but)).getText().toString());
        assertEquals(3, rows(online, R.id.online_postbar_recy));
        tap(online, R.id.issue_but);
        opened(online, IssueActivity.class);
    }

    @Test
    public void personalCentreEntries() {
        MainActivity main = mainAtTab(3);
        // Each tap is followed by a check that the matching activity was started. The announcement
        // list must hold three rows.
        tap(main, R.id.iv_my_medal);
        opened(main, InfoIntegralAvtivity.class);
        tap(main, R.id.iv_setting);
        opened(main, SettingActivity.class);
        tap(main, R.id.iv_news);
        assertEquals(3, rows(opened(main, AnnouncementActiviy.class), R.id.rv_announcement_list));
        tap(main, R.id.ll_my_01);
        opened(main, ExchangeListActivity.class);
        tap(main, R.id.ll_my_02);
        opened(main, CreditListActivity.class);
        tap(main, R.id.ll_my_04);
        opened(main, AgreementActivity.class);
        tap(main, R.id.ll_my_05);
        opened(main, AboutWeActivity.class);
        // This row must lead to a runtime request for storage permissions. assertArrayEquals is
        // order-sensitive, so write must come before read in the request.
        tap(main, R.id.ll_my_03);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void creditsAndTheirListScreens() {
        InfoIntegralAvtivity credits = launch(InfoIntegralAvtivity.class);
        RecyclerView list = credits.findViewById(R.id.rv_credit_list);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        assertEquals(4, list.getAdapter().getItemCount());
        tap(credits, R.id.tv_exchange);
        ExchangeListActivity exchange = opened(credits, ExchangeListActivity.class);
        // Both list screens share the title bar ids tv_title and iv_title_return; only the title
        // text tells them apart.
        assertEquals("兑换记录", text(exchange, R.id.tv_title));
        tap(exchange, R.id.iv_title_return);
        assertTrue(exchange.isFinishing());
        CreditListActivity creditList = launch(CreditListActivity.class);
        assertEquals("学分明细", text(creditList, R.id.tv_title));
        tap(creditList, R.id.iv_title_return);
        assertTrue(creditList.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionName() {
        assertEquals("版本号：V1.0.0", text(launch(AboutWeActivity.class), R.id.tv_about_verson));
    }

    @Test
    public void agreementRowsOpenTheirPages() throws Exception {
        AgreementActivity agreements = launch(AgreementActivity.class);
        // rows and ids are parallel arrays. Index i pairs a row id with the title its page must
        // show and the asset file its WebView must load; for example, i = 0 expects the URL
        // "file:android_asset/yszc.html".
        String[][] rows = {{"隐私政策", "yszc.html"}, {"保护协议", "bhxy.html"}};
        int[] ids = {R.id.ll_yszc, R.id.ll_bhxy};
        for (int i = 0; i < ids.length; i++) {
            tap(agreements, ids[i]);
            AgreementContenActivity page = opened(agreements, AgreementContenActivity.class);
            assertEquals(rows[i][0], text(page, R.id.tv_title_name));
            assertEquals("file:android_asset/" + rows[i][1], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            // The asset must also exist and be non-empty: available() on the opened stream gives
            // the bytes left to read.
            assertTrue(page.getAssets().open(rows[i][1]).available() > 0);
        }
    }

    @Test
    public void settingsCacheAndLogout() throws Exception {
        // A 2048-byte file is written under the cache's images folder before SettingActivity
        // starts, so the size shown at launch includes it. 2048 / 1024 = 2.00 is shown as
        // "2.00KB". After clearing, 0 bytes show as "0.00B" and the file is gone.
        File cache = new File(MyApplication.getContext().getCacheDir(), "images");
        cache.mkdirs();
        Files.write(new File(cache, "a.bin").toPath(), new byte[2048]);
        SettingActivity settings = launch(SettingActivity.class);
        assertEquals("2.00KB", text(settings, R.id.tv_cache));
        tap(settings, R.id.ll_cache_clear);
        assertEquals("0.00B", text(settings, R.id.tv_cache));
        assertFalse(new File(cache, "a.bin").exists());
        tap(settings, R.id.ll_setting_modfiy_pwd);
        opened(settings, ModifyPWDActivity.class);
        tap(settings, R.id.ll_info_authentication);
        opened(settings, OuthenticationInfo.class);

        // MainActivity is launched first so the test can check that logging out finishes it as
        // well as the settings screen.
        MainActivity main = launch(MainActivity.class);
        SPUtils.put("token", "t");
        tap(settings, R.id.tv_setting_sing_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling must only close the dialog and keep the token. Confirming must leave the
        // token reading as empty (the default passed to get is empty too), start LoginActivity and
        // finish both activities.
        dialog.findViewById(R.id.tv_dialog_message_false).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("t", SPUtils.get("token", ""));
        tap(settings, R.id.tv_setting_sing_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_strue).performClick();
        assertEquals("", SPUtils.get("token", ""));
        opened(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void classroomTab() {
        MainActivity main = mainAtTab(2);
        // The classroom list holds three rows. The class info title must end with "(0人)" after the
        // truncated class name.
        assertEquals(3, rows(main, R.id.rv_classroom_list));
        tap(main, R.id.ll_class_info_layout);
        ClassInfoActivity info = opened(main, ClassInfoActivity.class);
        assertEquals("宫颈癌HPV疫苗...(0人)", text(info, R.id.tv_title_name));
        tap(info, R.id.iv_title_return);
        assertTrue(info.isFinishing());
        tap(main, R.id.tv_classroom_add);
        assertEquals("暂未开放加入班级功能！", toast());
    }

    @Test
    public void academicExchangeTabs() {
        MainActivity main = mainAtTab(1);
        TabLayout tabs = main.findViewById(R.id.tl_check_title);
        assertEquals("新闻资讯", tabs.getTabAt(0).getText().toString());
        assertEquals("专业文章", tabs.getTabAt(1).getText().toString());
        RecyclerView news = main.findViewById(R.id.news_recycler_view);
        // Seven news items, each with a view type between 0 and 2, so the adapter uses at most
        // three item layouts.
        assertEquals(7, news.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            int type = news.getAdapter().getItemViewType(i);
            assertTrue(type >= 0 && type <= 2);
        }
        // After the second tab is selected and the looper idled, the ViewPager2 must be on page 1.
        // Its fragment must be found under tag "f1", the tag FragmentStateAdapter gives the page
        // whose item id is 1 (by default the position).
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.vp_check_container)).getCurrentItem());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("f1") instanceof ZhengZhuang_Fragment);
    }

    @Test
    public void myInfoOpensNameModify() {
        MyInfoActivity info = launch(MyInfoActivity.class);
        tap(info, R.id.ll_my_name_layout);
        opened(info, NameModifyActivity.class);
        tap(info, R.id.iv_title_return);
        assertTrue(info.isFinishing());
    }
}
