/*
 * Shows one of two bundled HTML pages in a WebView. The page is chosen by the "title" intent
 * extra, which also becomes the header text.
 */
package com.example.smallfatcat.lt.ui.act

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.example.smallfatcat.R
import com.example.smallfatcat.lt.base.BaseActivity

class AgreementContenActivity : BaseActivity(), View.OnClickListener{
    var title:String =""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement_conten)
        initView()
        initData()
    }

    private fun initView(){
        findViewById<ImageView>(R.id.iv_title_return).setOnClickListener(this)
    }

    private fun initData(){
        if (intent!=null){
            // A missing extra makes getStringExtra return null, and toString turns that into the
            // text "null". That text then shows in the header and selects the second page.
            title = intent.getStringExtra("title").toString()
        }
        findViewById<TextView>(R.id.tv_title_name).text = title

        // This is an exact string match; any other title, including "null", loads the other asset.
        if (title == "隐私政策"){
            findViewById<WebView>(R.id.web_view).loadUrl("file:android_asset/yszc.html")
        }else{
            findViewById<WebView>(R.id.web_view).loadUrl("file:android_asset/bhxy.html")
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_title_return->{
                finish()
            }
        }
    }
}
