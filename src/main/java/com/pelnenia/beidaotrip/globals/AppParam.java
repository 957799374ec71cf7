/*
 * App-wide constants grouped by region: default coordinates, the web and API base URLs, a service
 * phone number, relative paths of the policy text files, a customize API URL and the WeChat app
 * id.
 */
package com.pelnenia.beidaotrip.globals;

/**
 * @Desc 应用的全局参数
 */
public class AppParam {

    /* ************ 安徽ANHUI ************* */

    public static final String JZ_DEFAULT_LAT = "32.2437";
    public static final String JZ_DEFAULT_LON = "119.80467";

    /* ************ 重庆CHONGQING ************* */

    // The web host comes from the setting beidaotrip.web
    public static final String BEIDAO_HOST_URL = System.getProperty("beidaotrip.web", "http://203.0.113.10:8899") + "/";
    public static final String BEIDAO_API_URL = BEIDAO_HOST_URL + "bdcx/";

    public static final String SANXIA_SERVICE_NUMBER = "000-00000000";

    public static final String FILE_PATH_POLICY_AUTH = "policys/policy_auth.txt";
    public static final String FILE_PATH_POLICY_PRIVACY = "policys/policy_privacy.txt";
    public static final String FILE_PATH_POLICY_RECHARGE = "policys/policy_recharge.txt";

    /* ************ 江西JIANGXI ************* */

    public static final String QC_CUSTOMIZE_API_URL = "http://203.0.113.20:28889/qctdzgj/";
    /**
     * AppRegister reads this id when it registers the app with the WeChat SDK.
     */
    public static final String QC_WECHAT_APPID = "YOUR_WECHAT_APP_ID";
}
