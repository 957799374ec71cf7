/*
 * Describes one home-screen picture as Gson fills it from JSON: a name, a path, a color code and a
 * position flag. isImagePositionBottom turns the position string into a boolean.
 */
package com.pelnenia.beidaotrip.models.api.bean.result;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomePic implements Serializable {

    /**
     * 底部
     */
    public static final String IMAGE_POSITION_BOTTOM = "0";

    /**
     * 顶部
     */
    public static final String IMAGE_POSITION_TOP = "1";

    @Expose
    @SerializedName(value = "pic_name")
    private String picName;

    @Expose
    @SerializedName(value = "pic_path")
    private String picPath;


    @Expose
    @SerializedName(value = "color_code")
    private String colorCode;


    /**
     * A String, not an int; IMAGE_POSITION_BOTTOM and IMAGE_POSITION_TOP hold the two known
     * values.
     */
    @Expose
    @SerializedName(value = "image_position")
    private String imagePosition; //图片位置（0为图片显示在底部；1为图片显示在顶部）

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    /**
     * True only for "0". Null, empty, "1" or any other value returns false, so a missing position
     * gives the same answer as top.
     */
    public boolean isImagePositionBottom() {
        if (TextUtils.isEmpty(imagePosition)) {
            return false;
        }

        if (imagePosition.equalsIgnoreCase(IMAGE_POSITION_BOTTOM)) {
            return true;
        }

        return false;
    }
}
