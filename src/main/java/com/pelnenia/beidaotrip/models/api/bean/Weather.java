/*
 * Weather snapshot whose public string fields Gson fills, with getWeatherDesc joining the
 * condition and the temperature into one display line.
 */
package com.pelnenia.beidaotrip.models.api.bean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 天气
 */

public class Weather implements Serializable {

    @Expose
    public String temperature;

    @Expose
    public String weather;

    @Expose
    public String reporttime;

    /**
     * With weather "Sunny" and temperature "25" this gives "Sunny 25℃"; an empty temperature gives
     * just the weather or ""; an empty weather gives "25℃".
     */
    public String getWeatherDesc() {
        if (TextUtils.isEmpty(temperature)) {
            return TextUtils.isEmpty(weather) ? "" : weather;
        }
        return (TextUtils.isEmpty(weather) ? "" : (weather + " ")) + temperature + "℃";
    }

}
