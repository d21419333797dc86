/*
 * Checks the article details screen and the news list under Robolectric. The list's category tabs,
 * search box, Enter key, clear button and pull-to-refresh are all exercised. Answers arrive
 * asynchronously, so the test polls with waitUntil instead of asserting at once.
 */
package com.example.smallfatcat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.zx.activity.DetailsActivity;
import com.example.smallfatcat.zx.activity.MessageAllActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Article details and the news search, against the stand-in server. */
public class NewsTest extends AppTest {

    /**
     * Builds DetailsActivity with the article id as its "id" string extra. Robolectric's setup()
     * then takes it through create, start and resume and makes it visible before the caller waits
     * on it.
     */
    private DetailsActivity details(String id) {
        Intent intent = new Intent(MyApplication.getContext(), DetailsActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailsShowsTheArticleOrTheServersMessage() throws Exception {
        DetailsActivity details = details("2");
        waitUntil(() -> text(details, R.id.tv_details_title).equals("HPV疫苗接种年龄范围扩大"));
        assertEquals("健康报  194阅读量", text(details, R.id.tv_details_source));
        tap(details, R.id.iv_details_return);
        assertTrue(details.isFinishing());

        details("999");
        waitUntil(() -> "文章不存在".equals(toast()));
    }

    @Test
    public void searchByCategoryAndText() throws Exception {
        MessageAllActivity all = launch(MessageAllActivity.class);
        RecyclerView list = all.findViewById(R.id.rv_messag_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        tap(all, R.id.ll_title_02);
        assertEquals(View.VISIBLE, all.findViewById(R.id.view_message_02).getVisibility());
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        type(all, R.id.et_search_search, "放射");
        assertEquals(View.VISIBLE, all.findViewById(R.id.iv_search_clean).getVisibility());
        tap(all, R.id.tv_report_gosearch);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        tap(all, R.id.iv_search_clean);
        assertEquals("", text(all, R.id.et_search_search));
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        type(all, R.id.et_search_search, "病理");
        all.findViewById(R.id.et_search_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.getChildAt(0).performClick();
        assertEquals("8", opened(all, DetailsActivity.class).getIntent().getStringExtra("id"));

        SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        // autoRefresh(0) starts a refresh with no delay. Idling the main looper for five seconds
        // of virtual time lets posted work run. Afterwards the layout must be back in the idle
        // None state, so the refresh has finished within that time.
        refresh.autoRefresh(0);
        shadowOf(getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(RefreshState.None, refresh.getState());
    }
}
