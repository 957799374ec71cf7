/*
 * Global configuration constants: the default page size, activity request codes, countdown lengths
 * in seconds and a Bundle extra key.
 */
package com.pelnenia.beidaotrip.globals;

/**
 * @Desc 应用的全局配置
 */
public class Const {

    public static final String AES_KEY = "YOUR_AES_KEY";

    /**
     * 默认分页大小
     */
    public final static int DEFAULT_PAGE_SIZE = 20;

    /**
     * 进入登录页面码
     */
    public final static int REQ_CODE_LOGIN = 222;
    /**
     * Request codes must differ from each other (221 vs 222) so that a result handler can tell
     * which started activity returned.
     */
    public final static int REQ_CODE_COMPLAIN_SUBMIT = 221;

    /**
     * 启动页闪屏倒计时
     */
    public final static int SECOND_SPLASH_COUNT_DOWN = 3;

    /**
     * 获取验证码倒计时
     */
    public final static int SECOND_VERIFY_COUNT_DOWN = 60;

    /**
     * 二维码自动刷新倒计时
     */
    public final static int SECOND_QRCODE_REFRESH_AUTO_TIME_TICK = 60;

    /**
     * 二维码手动刷新时间窗口
     */
    public final static int SECOND_QRCODE_REFRESH_MANUAL_COUNT_DOWN = 3;

    /**
     * Bundle消息Key
     */
    public final static String EXTRA_MSG = "msg";
}
