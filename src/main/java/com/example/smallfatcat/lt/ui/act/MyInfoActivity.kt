/*
 * Shows the personal-info screen with a header and a back button that finishes it. Tapping the
 * name row opens NameModifyActivity. initData and onResume add nothing beyond super, so this
 * screen loads no data of its own.
 */
package com.example.smallfatcat.lt.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.smallfatcat.R
import com.example.smallfatcat.lt.base.BaseActivity

class MyInfoActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_my)
        initView()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_name).text = "个人信息"
        findViewById<ImageView>(R.id.iv_title_return).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_my_name_layout).setOnClickListener(this)
    }

    private fun initData() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_title_return -> {
                finish()
            }

            R.id.ll_my_name_layout -> {
                // This screen stays on the back stack, so leaving the name screen returns here and
                // runs onResume.
                startActivity(Intent(this,NameModifyActivity::class.java))
            }

        }
    }
}
