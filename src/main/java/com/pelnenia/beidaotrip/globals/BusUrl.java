/*
 * Builds the address of each web page from the base API URL, adding the caller's values as query
 * parameters. The values are encoded by Uri.Builder, so the callers pass raw text.
 */
package com.pelnenia.beidaotrip.globals;

import android.net.Uri;

/**
 * 网页地址: the pages the index screen opens. URL_BUS and URL_VILLAGE follow the current area
 * (IndexFragment.getAreaUrl).
 */
public class BusUrl {

    /**
     * These two are not final, so they can be replaced at run time; getBusUrl and getVillageUrl
     * read whatever value they hold at call time.
     */
    public static String URL_BUS = AppParam.BEIDAO_API_URL + "ssgj/index.html";
    public static String URL_VILLAGE = AppParam.BEIDAO_API_URL + "ncky/index.html";

    public static String getNoticesUrl(String areaCode) {
        return page(AppParam.BEIDAO_API_URL + "notice/list.html", "region", areaCode);
    }

    public static String getBusUrl(String userNo, String lon, String lat) {
        return page(URL_BUS, "userNo", userNo, "lon", lon, "lat", lat);
    }

    public static String getVillageUrl(String userNo, String lon, String lat) {
        return page(URL_VILLAGE, "userNo", userNo, "lon", lon, "lat", lat);
    }

    public static String getRoutePlanningUrl() {
        return AppParam.BEIDAO_API_URL + "route/index.html";
    }

    public static String getCustomizeBusUrl(String userNo, String tel) {
        return page(AppParam.BEIDAO_API_URL + "customize/index.html", "userNo", userNo, "tel", tel);
    }

    public static String getTravelUrl(String userNo, String tel) {
        return page(AppParam.BEIDAO_API_URL + "travel/index.html", "userNo", userNo, "tel", tel);
    }

    public static String getFeedbackUrl(String areaCode) {
        return page(AppParam.BEIDAO_API_URL + "feedback/index.html", "region", areaCode);
    }

    /**
     * The params must come in key and value pairs, and each key gets the value that follows it. A
     * null value is sent as an empty parameter, so getBusUrl("U1", null, "29.5") gives
     * ssgj/index.html?userNo=U1&lon=&lat=29.5.
     */
    private static String page(String url, String... params) {
        Uri.Builder b = Uri.parse(url).buildUpon();
        for (int i = 0; i < params.length; i += 2) {
            b.appendQueryParameter(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        return b.build().toString();
    }
}
