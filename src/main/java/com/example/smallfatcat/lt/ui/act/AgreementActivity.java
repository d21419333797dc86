/*
 * Lists two agreement documents and opens the one tapped. Each row click starts
 * AgreementContenActivity with a "title" extra naming the document, and the back arrow closes this
 * screen.
 */
package com.example.smallfatcat.lt.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;

public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initView();
        initData();
    }

    private void initView() {
        ImageView iv_title_return = findViewById(R.id.iv_title_return);
        TextView tv_title = findViewById(R.id.tv_title);
        LinearLayout ll_yszc = findViewById(R.id.ll_yszc);
        LinearLayout ll_bhxy = findViewById(R.id.ll_bhxy);

        tv_title.setText("用户协议");

        // Every clickable view routes to this activity's onClick, which tells them apart by view
        // id.
        iv_title_return.setOnClickListener(this);
        ll_yszc.setOnClickListener(this);
        ll_bhxy.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        // Both document rows launch the same activity and differ only in the "title" extra. A new
        // row needs its own case here and a listener registered in initView; otherwise clicks on
        // it fall through the switch silently.
        switch (v.getId()){
            case R.id.ll_bhxy://保护协议

                Intent intent = new Intent(this,AgreementContenActivity.class);
                intent.putExtra("title","保护协议");
                startActivity(intent);
                break;
            case R.id.ll_yszc://隐私政策

                Intent text_zfc = new Intent(this,AgreementContenActivity.class);
                text_zfc.putExtra("title","隐私政策");
                startActivity(text_zfc);
                break;
            case R.id.iv_title_return:
                finish();
                break;
        }
    }
}
