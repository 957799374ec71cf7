/*
 * Bridge object whose @JavascriptInterface methods let a WebView page read the logged-in user and
 * the current location. The page can also start login, WeChat or Alipay payments and map
 * navigation, go back, and change the screen brightness. Results that arrive later, such as login
 * and customize payments, are pushed back to the page: the code builds a javascript: call string
 * with escaped, single-quoted arguments and evaluates it through a post to the WebView. Bridge
 * methods run on a background thread, so window changes go through runOnUiThread. maxBrightness
 * saves the old brightness in a field that restoreBrightness reads back.
 */
package com.pelnenia.beidaotrip.js;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.pelnenia.beidaotrip.events.EventJSBackToIndex;
import com.pelnenia.beidaotrip.globals.Const;
import com.pelnenia.beidaotrip.models.api.bean.UserMessage;
import com.pelnenia.beidaotrip.models.data.DataModel;
import com.pelnenia.beidaotrip.models.locations.LocationModel;
import com.pelnenia.beidaotrip.pays.AliPay;
import com.pelnenia.beidaotrip.pays.PayResultListener;
import com.pelnenia.beidaotrip.pays.WechatPay;
import com.pelnenia.beidaotrip.uis.common.LoginActivity;
import com.pelnenia.beidaotrip.MainActivity;
import com.pelnenia.beidaotrip.utils.MapUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * JS交互模块
 */
public class AndroidJs {

    private Activity mActivity;
    private WebView mWebView;

    /**
     * Brightness saved by maxBrightness and written back by restoreBrightness; it holds 0f until
     * maxBrightness has run.
     */
    private float mBrightness;

    public AndroidJs(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    /**
     * 获取用户编号
     *
     * @return 用户编号
     */
    @JavascriptInterface
    public String getUserNo() {
        return DataModel.getInstance().getUserNo();
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息JSON
     */
    @JavascriptInterface
    public String getUserMessage() {
        // Returns null when no user message is stored. Otherwise the user number is set on the
        // stored object before Gson serializes it, so the JSON includes it.
        UserMessage userMessage = DataModel.getInstance().getUserMessage();
        if (userMessage != null) {
            userMessage.setUserNo(DataModel.getInstance().getUserNo());
            return new Gson().toJson(userMessage);
        } else {
            return null;
        }
    }

    /**
     * 跳转登录页面
     */
    @JavascriptInterface
    public void toLogin() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        // REQ_CODE_LOGIN lets the host activity's result handler recognize the login result;
        // loginResult is the Java-side method that reports a login back to the page.
        mActivity.startActivityForResult(intent, Const.REQ_CODE_LOGIN);
    }

    /**
     * 回传登录数据
     *
     * @param userNo 用户编号
     * @param tel    电话号码
     * @param name   用户昵称
     */
    public void loginResult(String userNo, String tel, String name) {
        Log.d("LYX_JS", "userNo: " + userNo + "   tel: " + tel + "   name: " + name);
        // Each value is escaped before it goes inside single quotes; for example, the name O'Neil
        // becomes 'O\'Neil' in the script. A null value appears as the text null inside the
        // quotes.
        final String func = String.format("javascript:loginResult('%s', '%s', '%s')", escapeJs(userNo), escapeJs(tel), escapeJs(name));
        // evaluateJavascript has to run on the WebView's thread, so the call is posted rather than
        // run directly; the result callback ignores the returned value.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript(func, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });
    }

    /**
     * 转义单引号JS字符串中的特殊字符
     */
    private static String escapeJs(String value) {
        // Null passes through unchanged, and String.format then prints it as null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; otherwise the backslashes added for quotes and line
        // breaks would be doubled too. For example, a\'b becomes a\\\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 返回上一页
     */
    @JavascriptInterface
    public void returnToPrevious() {
        // Inside MainActivity, going back posts EventJSBackToIndex on the default EventBus for
        // subscribers to handle; any other activity just finishes.
        if (mActivity instanceof MainActivity) {
            EventBus.getDefault().post(new EventJSBackToIndex());
        } else {
            mActivity.finish();
        }
    }

    /**
     * 获取当前经纬度
     *
     * @return 经纬度JSON
     */
    @JavascriptInterface
    public String getLocation() {
        // Returns null when LocationModel has no location. Otherwise it returns JSON with lng and
        // lat as strings, e.g. {"lng":"119.8","lat":"32.2"}; the key order from a HashMap is not
        // fixed.
        BDLocation locationInfo = LocationModel.getInstance().getLocation();
        if (locationInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("lng", String.valueOf(locationInfo.getLongitude()));
            map.put("lat", String.valueOf(locationInfo.getLatitude()));
            return new Gson().toJson(map);
        }
        return null;
    }

    /**
     * 专车在线支付,支付平台由参数[type]决定
     *
     * @param amount      支付金额
     * @param outTradeNo  平台订单号
     * @param type        支付方式 0：微信 1：支付宝
     * @param orderMsg    订单描述
     */
    @JavascriptInterface
    public void payWithAppForCustomize(final String amount, final String outTradeNo, final String type, final String orderMsg) {

        // type is parsed as a decimal integer: "0" selects WeChat and "1" selects Alipay. Any
        // other number does nothing, and non-numeric text throws NumberFormatException.
        if (Integer.valueOf(type) == PAY_TYPE_WECHAT) {
            new WechatPay(mActivity).payForCustomize(amount, outTradeNo, new PayResultListener() {
                @Override
                public void onResult(int resultCode, String errorMsg) {
                    // The page's payResult receives the order number, amount, result code, type
                    // and description. resultCode is formatted with %d but still wrapped in
                    // quotes, so JavaScript sees it as a string.
                    final String func = String.format("javascript:payResult('%s', '%s', '%d', '%s', '%s')", escapeJs(outTradeNo), escapeJs(amount), resultCode, escapeJs(type), escapeJs(orderMsg));
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.evaluateJavascript(func, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });
                        }
                    });
                }
            });
        } else if (Integer.valueOf(type) == PAY_TYPE_ALIPAY) {
            new AliPay(mActivity).payForCustomize(amount, outTradeNo, new PayResultListener() {
                @Override
                public void onResult(int resultCode, String errorMsg) {
                    final String func = String.format("javascript:payResult('%s', '%s', '%d', '%s', '%s')", escapeJs(outTradeNo), escapeJs(amount), resultCode, escapeJs(type), escapeJs(orderMsg));
                    // Same callback shape as the WeChat branch, with the payment values also
                    // logged under the LYX_JS tag.
                    Log.d("LYX_JS", "amount: " + amount + "   outTradeNo: " + outTradeNo + "   resultCode: " + resultCode + "   type: " + type + "   orderMsg: " + orderMsg);
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.evaluateJavascript(func, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * 在线支付,支付平台由参数[type]决定
     *
     * @param payInfo 平台接口返回的支付数据
     * @param type    支付方式 0：微信 1：支付宝
     */
    @JavascriptInterface
    public void payWithApp(final String payInfo, final String type) {
        // Payment results are not sent back to the page here: both listeners are empty, and an
        // unknown type does nothing.
        if (Integer.valueOf(type) == PAY_TYPE_WECHAT) {
            new WechatPay(mActivity).pay(payInfo, new PayResultListener() {
                @Override
                public void onResult(int resultCode, String errorMsg) {
                }
            });
        } else if (Integer.valueOf(type) == PAY_TYPE_ALIPAY) {
            new AliPay(mActivity).pay(payInfo, new PayResultListener() {
                @Override
                public void onResult(int resultCode, String errorMsg) {
                }
            });
        }
    }

    /**
     * 调起高德地图导航
     *
     * @param lat   终点纬度
     * @param lng   终点经度
     */
    @JavascriptInterface
    public void goGaoDe(String lat, String lng) {
        // Coordinates are parsed before the install check, so non-numeric text throws
        // NumberFormatException even when the map app is missing.
        double mLat = Double.parseDouble(lat);
        double mLng = Double.parseDouble(lng);
        if (!MapUtil.isGdMapInstalled(mActivity)) {
            Toast.makeText(mActivity, "尚未安装高德地图", Toast.LENGTH_SHORT).show();
        } else {
            MapUtil.openGaoDePlan(mActivity, mLat, mLng);
        }
    }

    /**
     * 调起百度地图导航
     *
     * @param lat   终点纬度
     * @param lng   终点经度
     */
    @JavascriptInterface
    public void goBaiDu(String lat, String lng) {
        // As in goGaoDe, parsing comes first, then the Baidu Maps install check decides between a
        // toast and opening navigation.
        double mLat = Double.parseDouble(lat);
        double mLng = Double.parseDouble(lng);
        if (!MapUtil.isBdMapInstalled(mActivity)) {
            Toast.makeText(mActivity, "尚未安装百度地图", Toast.LENGTH_SHORT).show();
        } else {
            MapUtil.openBaiduNavi(mActivity, mLat, mLng);
        }
    }

    /**
     * 调整屏幕亮度到最大值
     */
    @JavascriptInterface
    public void maxBrightness() {
        // Window attributes are changed on the UI thread, so the work is posted there from the
        // JavaScript bridge thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                // Saves the current value for restoreBrightness; a second call before restoring
                // overwrites the saved value with 1.0.
                mBrightness = lp.screenBrightness;
                lp.screenBrightness = 1.0f;
                // FLAG_KEEP_SCREEN_ON keeps the display awake until restoreBrightness clears the
                // flag.
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /**
     * 恢复屏幕到之前亮度
     */
    @JavascriptInterface
    public void restoreBrightness() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Writes back the value saved by maxBrightness and clears the keep-screen-on flag
                // so the screen can time out again.
                mActivity.getWindow().getAttributes().screenBrightness = mBrightness;
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /**
     * Values of the type argument in the payment bridge methods, compared against
     * Integer.valueOf(type).
     */
    public static final int PAY_TYPE_WECHAT = 0x0;
    public static final int PAY_TYPE_ALIPAY = 0x1;
}
