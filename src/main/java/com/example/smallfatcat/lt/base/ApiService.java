package com.example.smallfatcat.lt.base;

import com.example.smallfatcat.lt.bean.BaseDataBean;
import com.example.smallfatcat.lt.bean.LoginBean;
import com.example.smallfatcat.lt.bean.NewsListBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 网络接口
 */
public interface ApiService {

    //获取验证码
    @FormUrlEncoded
    @POST("app/sms/code")
    Observable<BaseDataBean> getPhoneCode(@FieldMap Map<String, String> map);

    //注册
    @FormUrlEncoded
    @POST("app/register")
    Observable<BaseDataBean> register(@FieldMap Map<String, String> map);

    //重置密码
    @FormUrlEncoded
    @POST("app/password/reset")
    Observable<BaseDataBean> resetPassword(@FieldMap Map<String, String> map);

    //密码登录
    @FormUrlEncoded
    @POST("app/login/pwd")
    Observable<LoginBean> login_pwd(@FieldMap Map<String, String> map);

    //验证码登录
    @FormUrlEncoded
    @POST("app/login/code")
    Observable<LoginBean> login_code(@FieldMap Map<String, String> map);

    //内容列表
    @GET("cms/content/contents")
    Observable<NewsListBean> content_list(@QueryMap Map<String, String> map);
}
