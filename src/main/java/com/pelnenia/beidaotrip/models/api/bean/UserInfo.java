/*
 * Carries the token and user number from the login answer. Gson fills both @Expose fields, and the
 * class offers only getters.
 */
package com.pelnenia.beidaotrip.models.api.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 登录结果
 */
public class UserInfo implements Serializable {

    @Expose
    private String token;

    @Expose
    private String userNo;

    public String getToken() {
        return token;
    }

    public String getUserNo() {
        return userNo;
    }
}
