/*
 * Lists news items fetched from the server for one of two categories picked by two tab headers,
 * optionally filtered by the search box text. Tapping a tab, the search button or the clear icon,
 * or pressing Enter in the box, calls postNewsList with the shared type field. The request sends
 * the category and the box text, and a successful response replaces the adapter rows. initView
 * must run before initData, because initData uses the views it assigns.
 */
package com.example.smallfatcat.zx.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.adapter.NewsAllAdapter;
import com.example.smallfatcat.lt.base.ApiService;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.base.MyDataObsever;
import com.example.smallfatcat.lt.bean.NewsListBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息列表界面
 */
public class MessageAllActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_return, search_clean;
    private RecyclerView message_list;
    private RelativeLayout title_01, title_02;
    private TextView title_name_1, title_name_2, report_gosearch;
    private View title_view_01, title_view_02;
    private EditText search_search;
    /**
     * Selected tab, 1 or 2, starting at 1; it is sent as the request category and reused by the
     * search and clear actions.
     */
    private int  type = 1;
    private NewsAllAdapter newsAllAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_all);
        initView();
        initData();
    }

    private void initView() {
        iv_return = findViewById(R.id.iv_message_return);
        title_01 = findViewById(R.id.ll_title_01);
        title_name_1 = findViewById(R.id.tv_message_title_01);
        title_view_01 = findViewById(R.id.view_message_01);
        title_02 = findViewById(R.id.ll_title_02);
        title_name_2 = findViewById(R.id.tv_message_title_02);
        title_view_02 = findViewById(R.id.view_message_02);
        message_list = findViewById(R.id.rv_messag_list);
        report_gosearch = findViewById(R.id.tv_report_gosearch);
        search_search = findViewById(R.id.et_search_search);
        search_clean = findViewById(R.id.iv_search_clean);
        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        iv_return.setOnClickListener(this);
        title_01.setOnClickListener(this);
        title_02.setOnClickListener(this);
        report_gosearch.setOnClickListener(this);
        search_clean.setOnClickListener(this);

        // Pull-to-refresh and load-more finish at once as successful without calling postNewsList,
        // so they never change the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(true);
            }
        });

    }

    private void initData() {
        monitorEditText();
        setOnKeyListener();
        // Issues the first request for category 1 before newsAllAdapter is assigned below; the
        // success callback reads that field when the response arrives.
        setTitleLayout(1);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        newsAllAdapter = new NewsAllAdapter(this);
        message_list.setLayoutManager(manager);
        message_list.setAdapter(newsAllAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message_return:
                finish();
                break;
            case R.id.iv_search_clean:
                // After clearing, the request is sent again with an empty abstract, so the current
                // tab is reloaded without the text filter.
                search_search.getText().clear();
                search_clean.setVisibility(View.GONE);
                postNewsList(type);
                break;
            case R.id.ll_title_01:
                type = 1;
                setTitleLayout(type);
                break;
            case R.id.ll_title_02:
                type = 2;
                setTitleLayout(type);
                break;
            case R.id.tv_report_gosearch:
                // toString always yields a String, so this branch requests even when the box is
                // empty, sending an empty abstract.
                if (search_search.getText().toString() != null) {
                    postNewsList(type);
                }
                break;
            default:
                break;
        }
    }

    private void monitorEditText() {
        search_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The icon is hidden before every change and afterTextChanged shows it again only
                // if text remains, so it ends up visible exactly when the box is non-empty.
                search_clean.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(search_search.getText())) {
                    search_clean.setVisibility(View.VISIBLE);

                } else {
                    search_clean.setVisibility(View.GONE);
                }
            }
        });
    }


    private void setOnKeyListener() {
        final InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        search_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Matching only ACTION_DOWN makes one Enter press send one request instead of two,
                // since the key also produces an ACTION_UP event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(search_search.getApplicationWindowToken(), 0);
                    }

                    postNewsList(type);
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default Enter handling.
                return false;
            }
        });

    }

    /**
     * Highlights the chosen header (color_text_01, 15sp, underline shown), dims the other
     * (color_text_02, 12sp, underline gone), then requests that category. Any value other than 1
     * is handled as tab 2.
     */
    private void setTitleLayout(int type) {
        if (type == 1) {
            title_name_1.setTextColor(getResources().getColor(R.color.color_text_01));
            title_name_1.setTextSize(15);
            title_view_01.setVisibility(View.VISIBLE);
            title_name_2.setTextColor(getResources().getColor(R.color.color_text_02));
            title_name_2.setTextSize(12);
            title_view_02.setVisibility(View.GONE);
            postNewsList(type);

        } else {
            title_name_2.setTextColor(getResources().getColor(R.color.color_text_01));
            title_name_2.setTextSize(15);
            title_view_02.setVisibility(View.VISIBLE);
            title_name_1.setTextColor(getResources().getColor(R.color.color_text_02));
            title_name_1.setTextSize(12);
            title_view_01.setVisibility(View.GONE);
            postNewsList(type);
        }

    }

    /**
     * Builds the query map from the category and the search text and hands the parsed NewsListBean
     * to the adapter; e.g. category 2 with box text "abc" sends category "2" and abstract "abc".
     */
    private void postNewsList(int category) {
        Map<String, String> map = new HashMap<>();
        // toString never returns null, so the first branch is the one taken and abstract is always
        // present, possibly as an empty string.
        if (search_search.getText().toString() != null) {
            map.put("category", category + "");
            map.put("abstract", search_search.getText().toString());

        } else {
            map.put("category", category + "");

        }
        RxHttpUtils.createApi(ApiService.class).content_list(map)
                .compose(Transformer.<NewsListBean>switchSchedulers())
                .subscribe(new MyDataObsever<NewsListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Transport or parsing failures reach here as a message string, which is
                        // shown as-is.
                        Toast.makeText(MessageAllActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    protected void onSuccess(NewsListBean bean) {
                        // Rows are replaced only when the code is 200 and at least one row came
                        // back; an empty result, such as a search with no matches, leaves the
                        // previous items on screen.
                        if (bean.getCode() == 200) {
                            if (bean.getRows().size() > 0) {
                                newsAllAdapter.setData(bean.getRows());
                            }
                        } else {
                            // For any code other than 200, the server's msg is shown and the list
                            // is left as it was.
                            Toast.makeText(MessageAllActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();

                        }

                    }


                });


    }
}
