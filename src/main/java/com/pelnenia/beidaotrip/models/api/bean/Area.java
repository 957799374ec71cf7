package com.pelnenia.beidaotrip.models.api.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 区域: the IsDefault flags say the area has no bus pages of its own and uses the main area's. (The area
 * list's key for the code is id.)
 */
public class Area implements Serializable {

    @Expose
    @SerializedName(value = "code", alternate = "id")
    public String code;

    @Expose
    public String name;

    @Expose
    public boolean ssgjIsDefault;

    @Expose
    public boolean nckyIsDefault;
}
