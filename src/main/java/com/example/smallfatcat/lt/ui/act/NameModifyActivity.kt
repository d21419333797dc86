/*
 * Shows the name-change layout. initView and initData have empty bodies, so apart from inflating
 * the layout it registers no listeners and loads nothing.
 */
package com.example.smallfatcat.lt.ui.act

import android.os.Bundle
import android.view.View
import com.example.smallfatcat.R
import com.example.smallfatcat.lt.base.BaseActivity

class NameModifyActivity : BaseActivity() ,View.OnClickListener{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_name_modify)
        initView()
        initData()
    }

    private fun initData() {
    }

    private fun initView() {
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }
}
