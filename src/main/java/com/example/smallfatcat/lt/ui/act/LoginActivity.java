/*
 * Signs a user in either with phone number and password or with phone number and an SMS code. Two
 * layouts share one login button: the login field records which form is active, and loginSelecto
 * checks that form's fields before calling login_pwds or login_code. Each of those posts a map to
 * ApiService through RxHttpUtils. Sending a code is gated by is_send_code and a 60-second
 * CountDownTimer, which setDownTimes must build before any click and onDestroy cancels. After a
 * successful password login, the phone and password are saved in SPUtils, and initData reads them
 * back next time.
 */
package com.example.smallfatcat.lt.ui.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.example.smallfatcat.MainActivity;
import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.ApiService;
import com.example.smallfatcat.lt.base.BaseActivity;
import com.example.smallfatcat.lt.base.MyDataObsever;
import com.example.smallfatcat.lt.bean.BaseDataBean;
import com.example.smallfatcat.lt.bean.LoginBean;
import com.example.smallfatcat.lt.helper.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView modify_pwd;
    private TextView tv_login_register;
    private Button login_btn_login;//登录
    private LinearLayout login_pwd,login_phone;//登录方式布局
    private TextView select_pwd,select_phone;//密码登录切换
    private TextView send_code,phone_phone,phone_code;//手机号登录
    private TextView pwd_phone,pwd_pwd;//密码登录
    private ImageView title_return;//返回按钮
    /**
     * Created once in initData through setDownTimes and restarted by each sendCode call that
     * passes validation.
     */
    private CountDownTimer downTimer;
    /**
     * Seconds left on the code button. onTick decrements before display, so the first label reads
     * 59s.
     */
    private int downTime =60;
    /**
     * 1 means the password form is active and 0 the phone-code form. It starts at 1 to match
     * initView, which shows the password layout first.
     */
    private int login = 1;
    /**
     * False from the moment a code is requested until the countdown finishes, so taps on the code
     * button in between do nothing.
     */
    private boolean is_send_code = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating the code button after the activity is
        // destroyed.
        if (downTimer!=null){
            downTimer.cancel();
        }
    }

    private void initView() {
        login_btn_login = findViewById(R.id.login_btn_login);
        tv_login_register = findViewById(R.id.tv_login_register);
        login_pwd = findViewById(R.id.ll_login_pwd);
        login_phone = findViewById(R.id.ll_login_phone);
        select_pwd = findViewById(R.id.tv_select_pwd);
        select_phone = findViewById(R.id.tv_select_phone);
        send_code = findViewById(R.id.tv_get_code);
        title_return = findViewById(R.id.iv_title_return);
        modify_pwd = findViewById(R.id.tv_modify_pwd);
        phone_phone = findViewById(R.id.login_phone_phone);
        phone_code = findViewById(R.id.login_phone_code);
        pwd_phone = findViewById(R.id.login_pwd_phone);
        pwd_pwd = findViewById(R.id.login_pwd_pwd);

        modify_pwd.setOnClickListener(this);
        tv_login_register.setOnClickListener(this);
        login_btn_login.setOnClickListener(this);
        select_pwd.setOnClickListener(this);
        select_phone.setOnClickListener(this);
        send_code.setOnClickListener(this);
        title_return.setOnClickListener(this);

        // This must agree with the initial value of login, because loginSelecto picks the form by
        // that field, not by visibility.
        login_phone.setVisibility(View.GONE);
        login_pwd.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Builds the timer before any click can reach sendCode, which calls downTimer.start()
        // without a null check.
        setDownTimes();
        // Only the password form is prefilled. login_pwds saves phone and pwd after a 200
        // response, while login_code does not.
        if (!SPUtils.get("phone","").equals("")) {
            pwd_phone.setText(SPUtils.get("phone", ""));
        }
        if (!SPUtils.get("pwd","").equals("")){
            pwd_pwd.setText(SPUtils.get("pwd",""));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_pwd://重置密码按钮
                startActivity(new Intent(LoginActivity.this, ModifyPWDActivity.class));
                break;
            case R.id.tv_login_register://注册按钮
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.login_btn_login://登录
                loginSelecto();
                break;
            case R.id.tv_select_pwd://密码登录
                login_phone.setVisibility(View.GONE);
                login_pwd.setVisibility(View.VISIBLE);
                // Switching forms keeps whatever text was typed in the hidden form; only the field
                // that loginSelecto checks changes.
                login = 1;
                break;
            case R.id.tv_select_phone://手机号登录
                login_phone.setVisibility(View.VISIBLE);
                login_pwd.setVisibility(View.GONE);
                login = 0;
                break;
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.tv_get_code://获取验证码
                // Ignored while a countdown runs. sendCode clears the flag only after the phone
                // number passes validation.
                if (is_send_code){
                    sendCode();
                }
                break;
        }
    }

//    发送验证码
    private void sendCode(){
        // The check is on length only: any 11 characters pass, whatever they are. An empty field
        // and a wrong length get different toasts.
        if (TextUtils.isEmpty(phone_phone.getText())){
            Toast.makeText(LoginActivity.this,"手机号不能为空！",Toast.LENGTH_SHORT).show();
        }else if (phone_phone.getText().toString().length()!=11){
            Toast.makeText(LoginActivity.this,"请填写正确的手机号！",Toast.LENGTH_SHORT).show();
        }else{
            // The timer starts and the flag drops before the request is sent, so even a failed
            // request leaves the button locked for the full 60 seconds.
            downTimer.start();
            is_send_code = false;
            final Map<String, String> map = new HashMap<>();
            map.put("phoneNumber", phone_phone.getText().toString());
            RxHttpUtils.createApi(ApiService.class).getPhoneCode(map)
                    .compose(Transformer.<BaseDataBean>switchSchedulers())
                    .subscribe(new MyDataObsever<BaseDataBean>() {
                        @Override
                        protected void onSuccess(BaseDataBean baseDataBean) {
                            // Any response reaching onSuccess is only shown as a toast; nothing
                            // here checks a result code.
                            Toast.makeText(LoginActivity.this,baseDataBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            Toast.makeText(LoginActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

//    登录分支
    private void loginSelecto(){
//        判断当前是哪种登录方式
        if (login==0){//手机号登录方式
            // Only emptiness is checked here; the 11-character rule lives in sendCode alone.
            if (TextUtils.isEmpty(phone_phone.getText())){
                Toast.makeText(LoginActivity.this,"请填写手机号",Toast.LENGTH_SHORT).show();
            }else if (TextUtils.isEmpty(phone_code.getText())){
                Toast.makeText(LoginActivity.this,"请填写验证码",Toast.LENGTH_SHORT).show();
            }else {
                login_code();
            }
        }else {//密码登录方式
            if (TextUtils.isEmpty(pwd_phone.getText())){
                Toast.makeText(LoginActivity.this,"请填写手机号",Toast.LENGTH_SHORT).show();
            }else if (TextUtils.isEmpty(pwd_pwd.getText())){
                Toast.makeText(LoginActivity.this,"请填写密码",Toast.LENGTH_SHORT).show();
            }else {
                login_pwds();
            }
        }
    }

    private void login_pwds(){
        final Map<String, String> map = new HashMap<>();
        map.put("password", pwd_pwd.getText().toString());
        map.put("phoneNumber", pwd_phone.getText().toString());
        RxHttpUtils.createApi(ApiService.class).login_pwd(map)
                .compose(Transformer.<LoginBean>switchSchedulers())
                .subscribe(new MyDataObsever<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean loginBean ) {
                        // Success is decided by the code field of the body, not by reaching
                        // onSuccess. Any other code shows the server's message.
                        if (loginBean.getCode()==200) {
                            // The token and credentials are saved right after startActivity
                            // returns, still within this callback. LoginActivity is not finished,
                            // so it stays under MainActivity.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            SPUtils.put("token",loginBean.getToken());
                            SPUtils.put("phone",pwd_phone.getText().toString());
                            // Storing phone and pwd is what lets initData refill the password form
                            // on the next visit.
                            SPUtils.put("pwd",pwd_pwd.getText().toString());
                        }else {
                            Toast.makeText(LoginActivity.this,loginBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void login_code(){
        final Map<String, String> map = new HashMap<>();
        map.put("code", phone_code.getText().toString());
        map.put("phoneNumber", phone_phone.getText().toString());
        RxHttpUtils.createApi(ApiService.class).login_code(map)
                .compose(Transformer.<LoginBean>switchSchedulers())
                .subscribe(new MyDataObsever<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        // Same 200 check as login_pwds, but only the token is saved; the phone
                        // number and code are not kept.
                        if (loginBean.getCode()==200) {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            SPUtils.put("token",loginBean.getToken());
                        }else {
                            Toast.makeText(LoginActivity.this,loginBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setDownTimes(){
        // Runs 60000 ms in total with one tick every 1000 ms. Each tick greys the button and shows
        // the remaining seconds from downTime.
        downTimer= new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                downTime--;
                send_code.setText(downTime +"s");
                send_code.setTextColor(Color.parseColor("#CCCCCC"));
                send_code.setBackgroundResource(R.drawable.bg_text_01_false);
            }

            @Override
            public void onFinish() {
                // Re-enables code requests and restores the normal colour, background and label
                // that the countdown replaced.
                is_send_code = true;
                // reset so the next countdown starts from 60 again
                downTime = 60;
                send_code.setText("点击获取");
                send_code.setTextColor(Color.parseColor("#007AFF"));
                send_code.setBackgroundResource(R.drawable.bg_text_01);
            }
        };
    }
}
