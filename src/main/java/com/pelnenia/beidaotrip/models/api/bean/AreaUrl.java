/*
 * Holds an area's two page addresses and default flags, read by Gson from the getAreaUrl answer.
 * All four fields are marked @Expose, so all four are filled.
 */
package com.pelnenia.beidaotrip.models.api.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 区域的掌上公交(ssgj)及农村客运(ncky)地址
 */
public class AreaUrl implements Serializable {

    @Expose
    public String ssgjurl;

    @Expose
    public String nckyurl;

    @Expose
    public boolean ssgjIsDefault;

    @Expose
    public boolean nckyIsDefault;
}
