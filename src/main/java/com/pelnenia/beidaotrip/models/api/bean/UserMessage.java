/*
 * A Gson-mapped user record that Java serialization can also write. The userNo/userId and
 * tel/phone key pairs each land in one field.
 */
package com.pelnenia.beidaotrip.models.api.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息 (read from the user-info endpoint, whose keys are userId and phone)
 */
public class UserMessage implements Serializable {

    /**
     * Either JSON key fills this field. When Gson writes the object out, it uses userNo.
     */
    @Expose
    @SerializedName(value = "userNo", alternate = "userId")
    private String userNo;

    @Expose
    private String userName;

    @Expose
    private String headPic;

    @Expose
    @SerializedName(value = "tel", alternate = "phone")
    private String tel;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getTel() {
        return tel;
    }
}
