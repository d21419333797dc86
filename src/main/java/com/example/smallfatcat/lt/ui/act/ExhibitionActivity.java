/*
 * Splash-style screen that moves on to MainActivity after about two seconds, or sooner when the
 * skip label is tapped. initData builds the CountDownTimer through setDownTimes and then starts
 * it. Both the skip click and the timer's onFinish start MainActivity and finish this screen.
 * onDestroy cancels the timer so it cannot fire after the screen is gone.
 */
package com.example.smallfatcat.lt.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.smallfatcat.MainActivity;
import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;

public class ExhibitionActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_echibition_layout;
    private TextView tv_jump;
    /**
     * Seconds shown on the skip label. Each tick decrements it before display, so the first tick
     * writes 1 and the label never shows 2 from here.
     */
    private int downTime = 2;
    private CountDownTimer downTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downTimer!=null){
            downTimer.cancel();
        }
    }

    private void initView() {
        rl_echibition_layout = findViewById(R.id.rl_echibition_layout);
        tv_jump = findViewById(R.id.tv_exhibition_jump);

        tv_jump.setOnClickListener(this);
    }

    private void initData() {
        setDownTimes();
        downTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_exhibition_jump:
                // Cancelling first stops onFinish from launching a second MainActivity after this
                // click has already started one.
                downTimer.cancel();
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
        }
    }


    private void setDownTimes(){
        downTimer = new CountDownTimer(2000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                downTime--;
                tv_jump.setText(downTime +"秒");
            }
            @Override
            public void onFinish() {
                startActivity(new Intent(ExhibitionActivity.this, MainActivity.class));
                finish();
            }
        };
    }
}
