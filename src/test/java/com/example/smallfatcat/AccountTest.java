/*
 * Drives the login, SMS login, registration and password reset screens under Robolectric against
 * the server that AppTest starts. It checks toasts, saved preferences and the next activity each
 * screen starts. Checks that rely only on input validation read the toast right after tap. Steps
 * that depend on a server reply wait with waitUntil, because replies are handled on network
 * threads. The last test feeds a 401 reply straight into MyDataObsever and checks that the saved
 * token is cleared and that every open screen gives way to login.
 */
package com.example.smallfatcat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import com.example.smallfatcat.lt.base.MyDataObsever;
import com.example.smallfatcat.lt.bean.BaseDataBean;
import com.example.smallfatcat.lt.helper.SPUtils;
import com.example.smallfatcat.lt.ui.act.AgreementActivity;
import com.example.smallfatcat.lt.ui.act.LoginActivity;
import com.example.smallfatcat.lt.ui.act.ModifyPWDActivity;
import com.example.smallfatcat.lt.ui.act.RegisterActivity;
import com.example.smallfatcat.lt.ui.act.SettingActivity;
import com.google.gson.Gson;

import io.reactivex.Observable;

import org.junit.Test;

/** Login, registration, password reset and session expiry, against the stand-in server. */
public class AccountTest extends AppTest {

    @Test
    public void loginWithPassword() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.login_btn_login);
        // An empty phone is rejected before any request, so the toast is present as soon as tap
        // has idled the looper.
        assertEquals("请填写手机号", toast());
        type(login, R.id.login_pwd_phone, "13800000000");
        tap(login, R.id.login_btn_login);
        assertEquals("请填写密码", toast());
        type(login, R.id.login_pwd_pwd, "wrong");
        tap(login, R.id.login_btn_login);
        // A wrong password is judged by the server, so its toast appears only after the reply is
        // handled.
        waitUntil(() -> "密码错误".equals(toast()));
        type(login, R.id.login_pwd_pwd, "123456");
        tap(login, R.id.login_btn_login);
        // Success leaves the screen, so the test waits for a started activity rather than for a
        // toast.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        opened(login, MainActivity.class);
        // The saved token must be exactly 36 characters long.
        assertEquals(36, SPUtils.get("token", "").length());
        // A fresh login screen must prefill the phone and password saved by the successful
        // password login.
        LoginActivity again = launch(LoginActivity.class);
        assertEquals("13800000000", text(again, R.id.login_pwd_phone));
        assertEquals("123456", text(again, R.id.login_pwd_pwd));
        tap(again, R.id.tv_login_register);
        opened(again, RegisterActivity.class);
        // opened consumed the RegisterActivity intent, so this check sees only the start caused by
        // the second tap.
        tap(again, R.id.tv_modify_pwd);
        opened(again, ModifyPWDActivity.class);
    }

    @Test
    public void loginWithSmsCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // Switches to SMS mode: the phone panel becomes visible and the password panel gone.
        tap(login, R.id.tv_select_phone);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_phone).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_login_pwd).getVisibility());
        type(login, R.id.login_phone_phone, "13800000000");
        tap(login, R.id.tv_get_code);
        // The countdown label changes to 59s during the tap itself, before the server answers.
        assertEquals("59s", text(login, R.id.tv_get_code));
        waitUntil(() -> "验证码已发送".equals(toast()));
        // server.sentCode returns the code the server issued for that number, so the test types
        // the real code.
        type(login, R.id.login_phone_code, server.sentCode("13800000000"));
        tap(login, R.id.login_btn_login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        opened(login, MainActivity.class);
        assertEquals(36, SPUtils.get("token", "").length());
        // Login by code stores the token but no phone, unlike password login.
        assertEquals("", SPUtils.get("phone", ""));
    }

    @Test
    public void registerNeedsAgreementAndMatchingPasswords() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        // A nine-digit number fails the local format check, so no code is requested.
        type(register, R.id.et_register_phone, "139000000");
        tap(register, R.id.tv_register_send_code);
        assertEquals("请填写正确的手机号！", toast());
        type(register, R.id.et_register_phone, "13900000001");
        tap(register, R.id.tv_register_send_code);
        waitUntil(() -> "验证码已发送".equals(toast()));
        type(register, R.id.et_register_code, server.sentCode("13900000001"));
        type(register, R.id.et_register_pwd, "abc123");
        type(register, R.id.et_register_pwd_true, "abc124");
        tap(register, R.id.register_btn_register);
        // The passwords still differ here, yet the agreement toast shows, so the agreement check
        // runs before the password comparison.
        assertEquals("尚未同意“用户协议", toast());
        ((CheckBox) register.findViewById(R.id.cb_check_box)).setChecked(true);
        tap(register, R.id.register_btn_register);
        assertEquals("两次输入的密码不一致！", toast());
        type(register, R.id.et_register_pwd_true, "abc123");
        tap(register, R.id.register_btn_register);
        // Successful registration finishes the screen; its toast is read once that has happened.
        waitUntil(register::isFinishing);
        assertEquals("注册成功！", toast());
        tap(register, R.id.tv_register_agreement);
        opened(register, AgreementActivity.class);
    }

    @Test
    public void resetPassword() throws Exception {
        ModifyPWDActivity modify = launch(ModifyPWDActivity.class);
        type(modify, R.id.et_modify_phone, "13800000001");
        tap(modify, R.id.modify_btn_modify);
        // A missing code is reported locally, before any code has been sent.
        assertEquals("请输入验证码!", toast());
        tap(modify, R.id.tv_send_code);
        waitUntil(() -> "验证码已发送".equals(toast()));
        type(modify, R.id.et_modify_code, "wrong");
        type(modify, R.id.et_modify_pwd, "newpass");
        type(modify, R.id.et_modify_pwd_true, "newpass");
        tap(modify, R.id.modify_btn_modify);
        // The server rejects the wrong code; the same phone and new password are then resent with
        // the issued code.
        waitUntil(() -> "验证码错误".equals(toast()));
        type(modify, R.id.et_modify_code, server.sentCode("13800000001"));
        tap(modify, R.id.modify_btn_modify);
        waitUntil(modify::isFinishing);
        assertEquals("密码修改成功", toast());
    }

    @Test
    public void expiredSessionSendsUserToLogin() {
        // Both screens are tracked by ActivityStackManager; SettingActivity, launched last, is the
        // one expected to start LoginActivity.
        MainActivity main = launch(MainActivity.class);
        SettingActivity setting = launch(SettingActivity.class);
        // A token is saved first so the test can see the 401 handling remove it.
        SPUtils.put("token", "t");
        // Observable.just emits at subscribe time, so the observer handles this 401 bean before
        // the next statement runs.
        Observable.just(new Gson().fromJson("{\"code\":401,\"msg\":\"登录已过期\"}", BaseDataBean.class))
                .subscribe(new MyDataObsever<BaseDataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(BaseDataBean bean) {
                        // A 401 reply must never reach onSuccess.
                        throw new AssertionError("a 401 is not a success");
                    }
                });
        // Runs anything the observer posted to the main thread before the checks below.
        shadowOf(getMainLooper()).idle();
        opened(setting, LoginActivity.class);
        assertEquals("", SPUtils.get("token", ""));
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
    }
}
