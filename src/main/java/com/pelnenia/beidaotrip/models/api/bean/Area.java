package com.pelnenia.beidaotrip.models.api.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 区域: the IsDefault flags say the area has no bus pages of its own and uses the main area's.
 */
public class Area implements Serializable {

    @Expose
    public String code;

    @Expose
    public String name;

    @Expose
    public boolean ssgjIsDefault;

    @Expose
    public boolean nckyIsDefault;
}
