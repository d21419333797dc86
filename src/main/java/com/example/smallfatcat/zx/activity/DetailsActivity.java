/*
 * Shows one article whose id comes from the Intent extra "id". onCreate starts an asynchronous
 * OkHttp GET and returns. The callback runs off the main thread: it parses the reply with Gson and
 * posts either the article fields or an error toast back to the UI thread. A network failure and a
 * reply code other than 200 both end in showError. The back arrow finishes the screen.
 */
package com.example.smallfatcat.zx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.smallfatcat.MyApplication;
import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.zx.bean.MessageBean;
import com.example.smallfatcat.zx.util.HttpUtils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 文章详情：按 Intent 的 "id" 从服务器获取文章
 */
public class DetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView title, source, time;

    //服务器返回的文章
    private static class DetailsBean {
        int code;
        String msg;
        MessageBean.RowsBean data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ImageView iv_return = findViewById(R.id.iv_details_return);
        title = findViewById(R.id.tv_details_title);
        source = findViewById(R.id.tv_details_source);
        time = findViewById(R.id.tv_details_time);
        iv_return.setOnClickListener(this);

        // A missing "id" extra puts the text "null" into the path, because string concatenation
        // turns null into "null".
        HttpUtils.doGet(MyApplication.getServerUrl() + "cms/content/" + getIntent().getStringExtra("id"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError("请求数据异常！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as a string on the callback thread, where views must not be
                // touched.
                final DetailsBean bean = new Gson().fromJson(response.body().string(), DetailsBean.class);
                // Any code other than 200 shows msg in a toast and leaves the views as they are.
                if (bean.code != 200) {
                    showError(bean.msg);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The title view shows the article's abstract field.
                        title.setText(bean.data.getAbstractX());
                        // Example: source "X" with hitTotal 157 reads "X  157阅读量", with two spaces
                        // before the count.
                        source.setText(bean.data.getSource() + "  " + bean.data.getHitTotal() + "阅读量");
                        time.setText(bean.data.getCreateTime());
                    }
                });
            }
        });
    }

    /**
     * Both callback paths run off the UI thread, so the toast is posted to it.
     */
    private void showError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_details_return) {
            finish();
        }
    }
}
