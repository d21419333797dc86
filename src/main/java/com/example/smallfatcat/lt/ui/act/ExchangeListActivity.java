/*
 * Sets the title bar text and closes the screen when the back arrow is tapped.
 * InfoIntegralAvtivity opens it without finishing itself, so going back returns there.
 */
package com.example.smallfatcat.lt.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;

public class ExchangeListActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_list);
        initView();
        initData();
    }

    private void initView() {
        ImageView iv_title_return = findViewById(R.id.iv_title_return);
        TextView tv_title = findViewById(R.id.tv_title);

        tv_title.setText("兑换记录");
        iv_title_return.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener. Any clickable view added later
        // needs both a listener in initView and a case here.
        switch (v.getId()){
            case R.id.iv_title_return:
                finish();
                break;
        }
    }
}
