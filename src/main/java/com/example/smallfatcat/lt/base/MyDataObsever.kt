/*
 * Checks every response for a 401 code before the subclass sees it. On a 401 it opens the login
 * screen, clears the stored login through SPUtils.logout and finishes every other activity. Any
 * other code is passed to onSuccess. Errors show a toast unless hidden or empty, then go to
 * onError, so subclasses implement only those two callbacks.
 */
package com.example.smallfatcat.lt.base

import android.content.Intent
import android.text.TextUtils
import com.allen.library.base.BaseObserver
import com.allen.library.utils.ToastUtils
import com.example.smallfatcat.lt.bean.BaseDataBean
import com.example.smallfatcat.lt.helper.ActivityStackManager
import com.example.smallfatcat.lt.helper.SPUtils
import com.example.smallfatcat.lt.ui.act.LoginActivity
import io.reactivex.disposables.Disposable

/**
 * 基础Observer
 */
abstract class MyDataObsever<T> : BaseObserver<T>() {
    override fun doOnSubscribe(d: Disposable) {}
    override fun doOnNext(t: T) {//自定义为onNext()
        // Every T used with this observer must be a BaseDataBean or a subclass of it; otherwise
        // this cast throws ClassCastException.
        val baseDataBean = t as BaseDataBean
        if (baseDataBean.code == 401) {
            val currentActivity = ActivityStackManager.getInstance().topActivity
            // Login is started before the activity stack is cleared, and onSuccess is never called
            // for a 401 response.
            currentActivity.startActivity(Intent(currentActivity, LoginActivity::class.java))
            SPUtils.logout()
            ActivityStackManager.getInstance()
                .finishAllActivities(LoginActivity::class.java)
        } else {
            onSuccess(t)
        }
    }

    override fun doOnError(errorMsg: String) { //自定义为onError()
        if (!isHideToast && !TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(errorMsg)
        }
        onError(errorMsg)
    }

    protected abstract fun onError(errorMsg: String)
    protected abstract fun onSuccess(t: T)
    override fun doOnCompleted() {}
}
