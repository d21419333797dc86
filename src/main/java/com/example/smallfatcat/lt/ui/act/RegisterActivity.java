/*
 * Runs the sign-up screen: the user enters a phone number, requests an SMS code, sets a password
 * twice and must tick the agreement box before registering. onCreate binds the views and then
 * builds a 60-second CountDownTimer. sendCode starts that timer and clears is_send_code before
 * firing the code request, so further taps on the send label do nothing until onFinish restores
 * the flag and the label. postRegister checks each field in order, then posts the form and closes
 * the screen only when the server answers with code 200.
 */
package com.example.smallfatcat.lt.ui.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.ApiService;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.base.MyDataObsever;
import com.example.smallfatcat.lt.bean.BaseDataBean;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_register_return;//返回按钮
    private TextView send_code;//发送验证码
    private EditText phone_phone;//手机号
    private EditText register_code;//验证码
    private EditText register_pwd;//密码
    private EditText register_pwd_true;//再次输入密码
    private Button btn_register;//注册
    private TextView agreement;//用户协议
    private CheckBox check_box;//用户协议选择

    /**
     * Seconds shown on the send label; onTick lowers it and onFinish puts it back to 60 for the
     * next round.
     */
    private int downTime = 60;
    private CountDownTimer downTimer;
    /**
     * Gate for the send label: true means a code may be requested, false while the countdown runs.
     */
    private boolean is_send_code = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        // Must run before any tap reaches sendCode, because sendCode calls start on downTimer,
        // which only exists once setDownTimes has run.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer updates send_code after the screen is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    private void initView() {
        iv_register_return = findViewById(R.id.iv_register_return);
        send_code = findViewById(R.id.tv_register_send_code);
        phone_phone = findViewById(R.id.et_register_phone);
        register_code = findViewById(R.id.et_register_code);
        register_pwd = findViewById(R.id.et_register_pwd);
        register_pwd_true = findViewById(R.id.et_register_pwd_true);
        btn_register = findViewById(R.id.register_btn_register);
        agreement = findViewById(R.id.tv_register_agreement);
        check_box = findViewById(R.id.cb_check_box);

        iv_register_return.setOnClickListener(this);
        send_code.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        agreement.setOnClickListener(this);
    }

    private void initData() {
        //设置倒计时60秒
        setDownTimes();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_register_return:
                finish();
                break;
            case R.id.tv_register_send_code:
                // While the countdown runs the flag is false, so a tap is ignored without any
                // message.
                if (is_send_code) {
                    //发送验证码服务
                    sendCode();
                }
                break;
            // A tap on register with the box unticked only shows a toast; no field checks run.
            case R.id.register_btn_register:
                //判断协议是否开启
                if (check_box.isChecked()) {
                    //执行注册网络
                    postRegister();
                } else {
                    Toast.makeText(this, "尚未同意“用户协议", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_register_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
        }
    }


    //发送验证码服务
    private void sendCode() {
        // Checks that the phone field is empty first, so its message takes priority over the
        // length message.
        if (TextUtils.isEmpty(phone_phone.getText())) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked: "13800000000" (11 chars) passes, "1380000000" (10 chars) is
        // rejected with a toast.
        if (phone_phone.getText().toString().length() != 11) {
            Toast.makeText(this, "请填写正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }

        //计时开始
        downTimer.start();
        // The countdown starts and the gate closes before the request is sent, so the label stays
        // locked for the full 60 s even if the request then fails.
        is_send_code = false;

        Map<String, String> map = new HashMap<>();//封装请求的参数
        map.put("phoneNumber", phone_phone.getText().toString());
        RxHttpUtils
                .createApi(ApiService.class)
                .getPhoneCode(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<BaseDataBean>() {
                    @Override
                    protected void onSuccess(BaseDataBean bean) {
                        // Shows the server's msg for any reply that reaches onSuccess; the code
                        // field is not checked here.
                        Toast.makeText(RegisterActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onError(String error) {
                        Toast.makeText(RegisterActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    //获取注册信息
    private void postRegister() {
        // Each check returns on its first failure, so only the first problem in the order phone,
        // length, code, password, repeat, match is reported.
        if (TextUtils.isEmpty(phone_phone.getText())) {
            Toast.makeText(this, "请输入手机号!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (phone_phone.getText().toString().length() != 11) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(register_code.getText())) {
            Toast.makeText(this, "请输入正确验证码！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(register_pwd.getText())) {
            Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(register_pwd_true.getText())) {
            Toast.makeText(this, "请再次输入密码！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Compared exactly as the map below sends them.
        if (!register_pwd.getText().toString().equals(register_pwd_true.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
            return;
        }

        //满足条件执行注册服务
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone_phone.getText().toString());
        map.put("smsCode", register_code.getText().toString());
        map.put("password", register_pwd.getText().toString());
        map.put("repassword", register_pwd_true.getText().toString());
        Log.e("RegisterActivity", "注册信息有：" + map.get("phoneNumber"));

        //开始注册
        RxHttpUtils
                .createApi(ApiService.class)
                .register(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<BaseDataBean>() {
                    @Override
                    protected void onSuccess(BaseDataBean bean) {
                        // Only code 200 counts as success and closes the screen; any other code
                        // leaves the form filled in and shows the server's msg.
                        if (bean.getCode() == 200) {
                            Toast.makeText(RegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(RegisterActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onError(String error) {
                        Toast.makeText(RegisterActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //验证码计时
    private void setDownTimes() {
        // Runs 60 000 ms with a 1 000 ms interval; the timer object is built once and reused, with
        // start called again for each new code request.
        downTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The counter is lowered before it is shown, so the first tick displays "59 s"
                // rather than "60 s".
                downTime--;
                send_code.setText(downTime+" s");
                send_code.setTextColor(Color.parseColor("#CCCCCC"));
                send_code.setBackgroundResource(R.drawable.bg_text_01_false);
            }

            @Override
            public void onFinish() {
                // Reopens the gate and restores the label text, colour and background that onTick
                // changed.
                is_send_code = true;
                downTime = 60;
                send_code.setText("点击获取");
                send_code.setTextColor(Color.parseColor("#007AFF"));
                send_code.setBackgroundResource(R.drawable.bg_text_01);
            }
        };

    }
}
