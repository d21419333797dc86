/*
 * Login reply: adds the session token to the base code and message.
 */
package com.example.smallfatcat.lt.bean;

public class LoginBean extends BaseDataBean {
    private String token;

    public String getToken() {
        return token;
    }
}
