/*
 * Exercises the splash countdown, the bottom tabs, the first-run agreement dialog, the home
 * banner, the news list and its categories, the video cards and the home shortcuts. Timed
 * behaviour is driven by advancing the main looper clock, while anything loaded from the server is
 * awaited with waitUntil. Titles, counts, ids and URLs expected here come from the seed data
 * AppTest loads, so changing that file means changing these values.
 */
package com.example.smallfatcat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.lt.helper.SPUtils;
import com.example.smallfatcat.lt.ui.act.AgreementActivity;
import com.example.smallfatcat.lt.ui.act.ExhibitionActivity;
import com.example.smallfatcat.lt.ui.act.InfoIntegralAvtivity;
import com.example.smallfatcat.zx.activity.ApplyActivity;
import com.example.smallfatcat.zx.activity.DetailsActivity;
import com.example.smallfatcat.zx.activity.MessageAllActivity;
import com.example.smallfatcat.zx.activity.OnlineActivity;
import com.example.smallfatcat.zx.activity.PublicClassRoomActivity;
import com.example.smallfatcat.zx.activity.VideoPlayerActivity;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The splash, the main tabs and the home tab. */
public class MainScreenTest extends AppTest {

    @Test
    public void splashCountsDownOrIsSkipped() {
        ExhibitionActivity splash = launch(ExhibitionActivity.class);
        // The label starts at "1秒", and two seconds of looper time are enough for the countdown to
        // open MainActivity by itself.
        assertEquals("1秒", text(splash, R.id.tv_exhibition_jump));
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(opened(splash, MainActivity.class).findViewById(R.id.home_banner).isShown());
        assertTrue(splash.isFinishing());

        ExhibitionActivity skipped = launch(ExhibitionActivity.class);
        // The tap comes at 1.5 seconds, before the countdown has opened anything.
        shadowOf(getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        tap(skipped, R.id.tv_exhibition_jump);
        opened(skipped, MainActivity.class);
        assertTrue(skipped.isFinishing());
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // opened already took the intent from the tap, so null proves the countdown started no
        // second MainActivity.
        assertNull(shadowOf(skipped).getNextStartedActivity());
    }

    @Test
    public void tabsSwitchByTapAndFromCode() {
        MainActivity main = launch(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        // The home banner must become hidden, because showFragment hides the old fragment instead
        // of removing it.
        tabs.getTabAt(3).select();
        assertTrue(main.findViewById(R.id.ll_my_01).isShown());
        assertFalse(main.findViewById(R.id.home_banner).isShown());
        tabs.getTabAt(2).select();
        assertTrue(main.findViewById(R.id.rv_classroom_list).isShown());
        tabs.getTabAt(0).select();
        // This home shortcut must move the tab bar to position 1 from code and show that tab's
        // view.
        tap(main, R.id.xueshujiaoliu_lin);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(main.findViewById(R.id.tl_check_title).isShown());
    }

    @Test
    public void agreementShowsUntilAccepted() {
        MainActivity main = launch(MainActivity.class);
        // A fresh install has no "AGREEMENT" preference, so launching MainActivity shows the
        // agreement dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.tv_agr_text);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The dialog text must hold exactly two clickable links, and each of them must start
        // AgreementActivity.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(text);
            assertEquals(AgreementActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Refusing only shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.tv_agr_false).performClick();
        assertEquals("若不同意本隐私政策，很遗憾我们将无法给你提供服务", toast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agr_true).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("true", SPUtils.get("AGREEMENT", "false"));
        // After acceptance a new launch adds no dialog, so the shown count stays at one.
        launch(MainActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void bannerRotatesItsTwoImages() {
        Banner banner = launch(MainActivity.class).findViewById(R.id.home_banner);
        // Two slides: each two-second step advances exactly one slide, and the second step wraps
        // back to slide 0.
        assertEquals(2, banner.getChildCount());
        assertEquals(0, banner.getDisplayedChild());
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(1, banner.getDisplayedChild());
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(0, banner.getDisplayedChild());
    }

    @Test
    public void newsLoadsSwitchesCategoryAndOpensDetails() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView news = main.findViewById(R.id.xwzx_recyview);
        // Waits for the default category's first row, whose title is set in the seed data.
        waitUntil(() -> news.getChildCount() > 0 && firstTitle(news).equals("宫颈癌筛查指南发布：30岁以上女性每年一次"));
        TextView top = news.getChildAt(0).findViewById(R.id.tv_news_top);
        assertTrue(top.isShown());
        assertEquals("157阅读量", ((TextView) news.getChildAt(0).findViewById(R.id.tv_news_read_number)).getText().toString());
        tap(main, R.id.zhuanyewenzhang_tv);
        // Tapping the category reloads the list; the wait ends when the new first title appears,
        // and that category has four rows.
        waitUntil(() -> news.getChildCount() > 0 && firstTitle(news).equals("宫颈上皮内瘤变的病理分级"));
        assertEquals(4, news.getAdapter().getItemCount());
        news.getChildAt(0).performClick();
        // A row click passes the row id as a string extra; the first row of this category has id 8
        // in the seed data.
        assertEquals("8", opened(main, DetailsActivity.class).getIntent().getStringExtra("id"));
        tap(main, R.id.xinwenzixun_tv);
        // Switching back must reload the default category.
        waitUntil(() -> firstTitle(news).equals("宫颈癌筛查指南发布：30岁以上女性每年一次"));
    }

    private static String firstTitle(RecyclerView news) {
        // Title of the first row the RecyclerView has laid out.
        return ((TextView) news.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString();
    }

    @Test
    public void videoCardOpensPlayerWithItsUrl() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView cards = main.findViewById(R.id.recycle_list);
        // The card count is fixed at five before any reply arrives.
        assertEquals(5, cards.getAdapter().getItemCount());
        waitUntil(() -> {
            try {
                // Card views may not exist yet; a NullPointerException means "not yet" and the
                // wait tries again.
                cards.getChildAt(1).findViewById(R.id.rv_card_iv).performClick();
                return true;
            } catch (NullPointerException noRowsYet) {
                return false;
            }
        });
        // Builds the player from the intent the card started, so it receives the card's URL.
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        JZVideoPlayerStandard video = player.get().findViewById(R.id.player_jz);
        // Card 1 plays the second lecture video from the seed data.
        assertEquals("https://video.lectures.invalid/lecture2.mp4", video.getCurrentUrl());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, video.currentState);
        // Pausing the activity must return the player from preparing to its normal state.
        player.pause();
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, video.currentState);
    }

    @Test
    public void videoRequestFailureShowsToast() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket gives a port with nothing listening on it, so
        // requests are refused quickly.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String serverUrl = System.getProperty("smallfatcat.server");
        // Requests built after this line go to the closed port.
        System.setProperty("smallfatcat.server", "http://127.0.0.1:" + closedPort + "/");
        try {
            launch(MainActivity.class);
            waitUntil(() -> "请求数据异常！".equals(toast()));
        } finally {
            // Restored in finally, so later tests reach the seeded server even if this one fails.
            System.setProperty("smallfatcat.server", serverUrl);
        }
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        MainActivity main = launch(MainActivity.class);
        // Each shortcut is checked with opened, which takes the started intents in order.
        tap(main, R.id.dazhongjiangtang_lin);
        PublicClassRoomActivity lecture = opened(main, PublicClassRoomActivity.class);
        assertTrue(text(lecture, R.id.text01).startsWith("宫颈癌也称子宫颈癌"));
        tap(lecture, R.id.imageview01);
        // The lecture screen's back image must finish it.
        assertTrue(lecture.isFinishing());
        tap(main, R.id.xszx_lin);
        opened(main, OnlineActivity.class);
        tap(main, R.id.xueyuanzhijia_lin);
        opened(main, InfoIntegralAvtivity.class);
        tap(main, R.id.baoming_view);
        opened(main, ApplyActivity.class);
        tap(main, R.id.chakanquanbu02_tv);
        opened(main, MessageAllActivity.class);
    }
}
