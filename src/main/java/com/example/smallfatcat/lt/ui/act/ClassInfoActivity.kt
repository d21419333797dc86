/*
 * Shows a class-info screen whose header text is fixed and whose back button closes it. initData
 * has an empty body, so the screen shows only what the layout and initView set.
 */
package com.example.smallfatcat.lt.ui.act

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.smallfatcat.R
import com.example.smallfatcat.lt.base.BaseActivity

class ClassInfoActivity : BaseActivity(), View.OnClickListener{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_class)
        initView()
        initData()
    }

    private fun initView(){
        // The header is a literal string, not built from any data.
        findViewById<TextView>(R.id.tv_title_name).text = "宫颈癌HPV疫苗...(0人)"
        findViewById<ImageView>(R.id.iv_title_return).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_title_return->{
                finish()
            }
        }
    }

    private fun initData(){

    }
}
