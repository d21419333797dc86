/*
 * Shows the doctor details layout and closes the screen when its return icon is tapped; initData
 * adds nothing, so everything shown comes from the layout.
 */
package com.example.smallfatcat.zx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.smallfatcat.R;
import com.example.smallfatcat.lt.base.BaseActivity;

public class DoctorDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_details);
        initView();
        initData();
    }

    private void initView() {
        // Kept as a local because only its listener is needed after setup.
        ImageView return_iv=findViewById(R.id.zx_details_return_iv);
        return_iv.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.zx_details_return_iv:
                finish();
                break;
                default:
                    break;
        }
    }
}
