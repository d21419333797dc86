/*
 * Shows a conference registration screen with a fixed description text, a back icon and a submit
 * button. On submit it reads four text fields and shows a success toast only when all four are
 * non-empty, otherwise an error toast. Nothing is stored or sent beyond the four String fields,
 * which each submit overwrites.
 */
package com.example.smallfatcat.zx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.smallfatcat.R;

public class ApplyActivity extends Activity implements View.OnClickListener{
    private ImageView apply_return_iv,apply_dahui_iv;
    private TextView meeting_meeeage_tv,meeting_address_tv,meeting_time_tv,meeting_name_tv,meeting_title_tv,share_tv;
    private EditText name_ed,units_ed,email_ed,phonenumber_ed;
    private Button  button;
    /**
     * Hold the values read on the latest submit click; they are reassigned on every press and not
     * read anywhere else.
     */
    private String name,units,email,phonenumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        // initView must run before the setText call below, because it is what assigns
        // meeting_meeeage_tv; swapping the two lines would dereference a null field.
        initView();
        meeting_meeeage_tv.setText("    2020年亚洲光电子会议（Photonics Asia 2020于2020年10月11-16日在线举行，不收取注册费 。\n" +
                "    本次大会由国际光学工程学会（SPIE）和中国光学学会（COS）联合主办。会议共设立16个专题。该国际光学和光子学技术会议以后每年都将举行。本次研讨会展示了先进光子学、量子与非线性光学、先进光学成像、激光处理、生物光子学、等离子体光子学、全息摄影等领域的最新研究成果。\n" +
                "    全文截止日期：2021年4月01日。\n" +
                "    这次大会是光学领域的一次盛会，欢迎您参加本次会议！ ");
    }

    /**
     * Looks up every view once; only the return icon and the submit button get this activity as
     * click listener, so the remaining views are display-only.
     */
    private void initView() {
        share_tv=findViewById(R.id.apply_share_tv);
        meeting_title_tv = findViewById(R.id.apply_title_tv);
        meeting_name_tv = findViewById(R.id.apply_meeting_name_tv);
        meeting_meeeage_tv = findViewById(R.id.apply_meeting_message_tv);
        meeting_time_tv = findViewById(R.id.apply_meeting_time_tv);
        meeting_address_tv = findViewById(R.id.apply_meeting_address_tv);

        apply_return_iv = findViewById(R.id.apply_return_iv);
        apply_dahui_iv = findViewById(R.id.apply_dahui_iv);
        name_ed = findViewById(R.id.apply_ed1);
        units_ed = findViewById(R.id.apply_ed2);
        email_ed = findViewById(R.id.apply_ed3);
        phonenumber_ed = findViewById(R.id.apply_ed4);
        button = findViewById(R.id.apply_button);

        apply_return_iv.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_return_iv:
                finish();
                break;

            case R.id.apply_button:
                // Values are re-read from the fields on each click, so edits made after a failed
                // attempt are picked up.
                name = name_ed.getText().toString();
                units = units_ed.getText().toString();
                email = email_ed.getText().toString();
                phonenumber = phonenumber_ed.getText().toString();
                // TextUtils.isEmpty only tests for null or zero length, so a field holding just a
                // space counts as filled; e.g. name " " with the other three filled gives the
                // success toast.
                if (!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(units)&&!TextUtils.isEmpty(email)&&!TextUtils.isEmpty(phonenumber)){
                    Toast.makeText(ApplyActivity.this,"您已报名成功等待客服人员联系您！",Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(ApplyActivity.this,"报名信息不可以为空",Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
}
