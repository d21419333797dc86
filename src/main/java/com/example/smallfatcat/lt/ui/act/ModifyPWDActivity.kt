/*
 * Resets a password through phone verification. The user first requests a code, which starts a
 * 60-second countdown that locks the send button, and then submits phone, code and new password.
 * Both requests go through RxHttpUtils with MyDataObsever, so a 401 redirects to login. Results
 * appear as toasts, and a reset returning code 200 closes the screen.
 */
package com.example.smallfatcat.lt.ui.act

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.allen.library.RxHttpUtils
import com.allen.library.interceptor.Transformer
import com.example.smallfatcat.R
import com.example.smallfatcat.lt.base.ApiService
import com.example.smallfatcat.lt.base.BaseActivity
import com.example.smallfatcat.lt.base.MyDataObsever
import com.example.smallfatcat.lt.bean.BaseDataBean

class ModifyPWDActivity : BaseActivity(), View.OnClickListener {
    /**
     * Stays null until setDownTimes builds it in initData. sendCode starts it, and onDestroy
     * cancels it.
     */
    private var downTimer: CountDownTimer? = null//倒计时实例
    /**
     * Goes false when a code is requested and true again only in the timer's onFinish. While it is
     * false, taps on the send button do nothing.
     */
    private var is_send_code = true//是否可以发送验证码
    /**
     * Holds the seconds shown on the send button, counted separately from millisUntilFinished.
     * onTick fires immediately on start, so the first label is 59s.
     */
    private var downTime = 60//倒计时时长

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_pwd)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later onTick and onFinish calls from touching views after the activity
        // is destroyed.
        downTimer?.cancel()
    }


    private fun initView() {
        findViewById<TextView>(R.id.tv_title_name).text = "修改密码"
        findViewById<ImageView>(R.id.iv_title_return).setOnClickListener(this)
        findViewById<Button>(R.id.modify_btn_modify).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener(this)
    }

    private fun initData() {
        // This only builds the timer; nothing starts it until sendCode passes validation.
        setDownTimes()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_title_return -> {
                finish()
            }
            R.id.tv_send_code -> {
                if (is_send_code){
                    sendCode()
                }
            }
            R.id.modify_btn_modify -> {
                modifyPWD()
            }
        }
    }

    private fun sendCode(){
        // Only emptiness and a length of 11 are checked here, not the characters themselves.
        if (findViewById<EditText>(R.id.et_modify_phone).text.toString().length==0){
            Toast.makeText(this,"请输入手机号!",Toast.LENGTH_SHORT).show()
            return
        }
        if (findViewById<EditText>(R.id.et_modify_phone).text.toString().length!=11){
            Toast.makeText(this,"请填写正确的手机号！",Toast.LENGTH_SHORT).show()
            return
        }
        // The countdown starts and the button locks before the request is made, so the lock lasts
        // the full 60 seconds whether the request succeeds or fails.
        downTimer?.start()
        is_send_code=false
        val map = HashMap<String, String>()
        map["phoneNumber"] = findViewById<EditText>(R.id.et_modify_phone).text.toString()
        RxHttpUtils
            .createApi(ApiService::class.java)
            .getPhoneCode(map)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : MyDataObsever<BaseDataBean>() {
                override fun onError(errorMsg: String) {
                    Toast.makeText(this@ModifyPWDActivity,errorMsg,Toast.LENGTH_SHORT).show()
                }
                // Both branches toast the server's msg, so every non-401 response looks the same
                // to the user. A 401 never reaches this point because MyDataObsever handles it
                // first.
                override fun onSuccess(t: BaseDataBean) {
                    if (t.code==200){
                        Toast.makeText(this@ModifyPWDActivity,t.msg,Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(this@ModifyPWDActivity,t.msg,Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Each check shows one toast and returns, so the user sees only the first problem. For
     * example, a 10-digit phone with an empty code field shows the missing-code message, because
     * all emptiness checks run before the phone length check.
     */
    private fun modifyPWD(){
        if (findViewById<EditText>(R.id.et_modify_phone).text.toString().length==0){
            Toast.makeText(this,"请输入手机号!",Toast.LENGTH_SHORT).show()
            return
        }
        if (findViewById<EditText>(R.id.et_modify_code).text.toString().length==0){
            Toast.makeText(this,"请输入验证码!",Toast.LENGTH_SHORT).show()
            return
        }
        if (findViewById<EditText>(R.id.et_modify_pwd).text.toString().length==0){
            Toast.makeText(this,"请输入新密码!",Toast.LENGTH_SHORT).show()
            return
        }
        if (findViewById<EditText>(R.id.et_modify_pwd_true).text.toString().length==0){
            Toast.makeText(this,"请确认密码!",Toast.LENGTH_SHORT).show()
            return
        }
        if (findViewById<EditText>(R.id.et_modify_phone).text.toString().length!=11){
            Toast.makeText(this,"请输入正确的手机号!",Toast.LENGTH_SHORT).show()
            return
        }
        // Compared exactly as the first entry is sent below.
        if (findViewById<EditText>(R.id.et_modify_pwd).text.toString()!=findViewById<EditText>(R.id.et_modify_pwd_true).text.toString()){
            Toast.makeText(this,"两次输入的密码不一致!",Toast.LENGTH_SHORT).show()
            return
        }
        val map = HashMap<String, String>()
        map["phonenumber"] = findViewById<EditText>(R.id.et_modify_phone).text.toString()
        map["code"] = findViewById<EditText>(R.id.et_modify_code).text.toString()
        map["password"] = findViewById<EditText>(R.id.et_modify_pwd).text.toString()
        RxHttpUtils
            .createApi(ApiService::class.java)
            .resetPassword(map)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : MyDataObsever<BaseDataBean>() {
                override fun onError(errorMsg: String) {
                    Toast.makeText(this@ModifyPWDActivity,errorMsg,Toast.LENGTH_SHORT).show()
                }
                override fun onSuccess(t: BaseDataBean) {
                    // Only code 200 closes the screen; any other code leaves the fields filled so
                    // the user can retry.
                    if (t.code==200){
                        Toast.makeText(this@ModifyPWDActivity,t.msg,Toast.LENGTH_SHORT).show()
                        finish()
                    }else{
                        Toast.makeText(this@ModifyPWDActivity,t.msg,Toast.LENGTH_SHORT).show()
                    }
                }
            })

    }

    private fun setDownTimes() {
        // The total is 60000 ms at 1000 ms per tick, which matches downTime's start of 60, so the
        // label counts down in step with the timer. Each tick re-applies the grey colour and
        // disabled background, and onFinish restores the active look.
        downTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                downTime--
                findViewById<TextView>(R.id.tv_send_code).text = "${downTime}s"
                findViewById<TextView>(R.id.tv_send_code).setTextColor(Color.parseColor("#CCCCCC"))
                findViewById<TextView>(R.id.tv_send_code).setBackgroundResource(R.drawable.bg_text_01_false)
            }

            override fun onFinish() {
                is_send_code = true
                downTime = 60//重置倒计时,供下次发送使用
                findViewById<TextView>(R.id.tv_send_code).text = "点击获取"
                findViewById<TextView>(R.id.tv_send_code).setTextColor(Color.parseColor("#007AFF"))
                findViewById<TextView>(R.id.tv_send_code).setBackgroundResource(R.drawable.bg_text_01)
            }

        }
    }

}
