/*
 * Status code and message of a server reply, filled by Gson from JSON.
 */
package com.example.smallfatcat.lt.bean;

public class BaseDataBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
