/*
 * Shows a horizontally scrolling credit list and links to the exchange records. initView finds the
 * list, the back arrow and the exchange text, and registers this activity as their click listener.
 * initData then gives the list a horizontal layout manager and a CreditListAdapter, so initView
 * has to run first.
 */
package com.example.smallfatcat.lt.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.adapter.CreditListAdapter;
import com.example.smallfatcat.lt.base.BaseActivity;

/*
* 资料积分页面
* */
public class InfoIntegralAvtivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv_credit_list;
    private ImageView iv_title_return;
    private TextView exchange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_integral_avtivity);

        initView();
        initData();
    }

    private void initView() {
        rv_credit_list = findViewById(R.id.rv_credit_list);
        iv_title_return = findViewById(R.id.iv_title_return);
        exchange = findViewById(R.id.tv_exchange);

        iv_title_return.setOnClickListener(this);
        exchange.setOnClickListener(this);
    }

    private void initData() {
        // HORIZONTAL with reverseLayout false lays items left to right, with the first item at the
        // start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        CreditListAdapter creditListAdapter = new CreditListAdapter(this);

        rv_credit_list.setLayoutManager(layoutManager);
        rv_credit_list.setAdapter(creditListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.tv_exchange:
                // This screen is not finished, so pressing back in ExchangeListActivity lands here
                // again.
                startActivity(new Intent(InfoIntegralAvtivity.this,ExchangeListActivity.class));
                break;
        }
    }
}
