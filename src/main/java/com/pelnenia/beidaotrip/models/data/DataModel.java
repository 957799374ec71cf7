/*
 * Process-wide store for login and area state. It caches values in fields and persists the token,
 * account, user number, chosen area and a first-launch flag in a private SharedPreferences file.
 * initialize(Context) must run before getInstance(), which otherwise throws AssertionError, and
 * later initialize calls keep the first instance. Getters return the cached value and reload it
 * from preferences only when it is empty or null, while save methods update the field first and
 * then commit. The user message and the area list live only in memory.
 */
package com.pelnenia.beidaotrip.models.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.PhoneUtils;
import com.pelnenia.beidaotrip.models.api.bean.Area;
import com.pelnenia.beidaotrip.models.api.bean.UserMessage;

import java.util.ArrayList;
import java.util.List;

public class DataModel {
    /**
     * Not synchronized; the first initialize call creates it and holds that Context for as long as
     * the process lives.
     */
    private static DataModel mInstance;

    private Context mContext;

    /**
     * File name and keys for the stored preferences; renaming any of them leaves previously saved
     * values unread.
     */
    private final String SHARE_PREFERENCES_NAME = "SanXiaTrip";
    private final String KEY_FIRST_LAUNCH = "first_launch";
    private final String KEY_TOKEN = "token";
    private final String KEY_ACCOUNT = "account";
    private final String KEY_USER_NO = "userNo";
    private final String KEY_AREA_CODE = "areaCode";
    private final String KEY_AREA_NAME = "areaName";

    private SharedPreferences mPreferences;

    private String mAccount; // 账户
    private String mToken; // token
    private UserMessage mUserMessage; // 用户信息
    private String mUserNo;
    private List<Area> mAreas; //所有区域
    private Area mCurArea;


    private DataModel(Context context) {
        this.mContext = context;
        this.mPreferences = mContext.getSharedPreferences(SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * initializing services
     */
    public static void initialize(Context context) {
        if (mInstance == null) {
            mInstance = new DataModel(context);
        }
    }

    /**
     * AssertionError is an Error, so a catch of Exception around a call made before initialize
     * will not stop it.
     */
    public static DataModel getInstance() {
        if (mInstance == null) {
            throw new AssertionError("api service must init first!");
        }

        return mInstance;
    }

    /**
     * 获取imei
     */
    public String getImei() {
        // Stays null when PhoneUtils.getIMEI throws SecurityException, which is swallowed, so
        // callers must handle null.
        String imei = null;
        try {
            imei = PhoneUtils.getIMEI();
        } catch (SecurityException ignored) {
        }
        return imei;
    }

    /**
     * Defaults to true, so it reports a first launch until launched() has committed false.
     */
    public boolean isFirstLaunch() {
        return mPreferences.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void launched() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(KEY_FIRST_LAUNCH, false);
        // commit writes synchronously on the calling thread; its boolean result is ignored here
        // and in the other save methods.
        editor.commit();
    }

    /**
     * 保存 token
     */
    public void saveToken(String token) {
        mToken = token;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }

    /**
     * 移除 token
     */
    public void clearToken() {
        mToken = null;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.remove(KEY_TOKEN);
        editor.commit();
    }

    /**
     * 获取访问token
     */
    public String getToken() {

        // An empty cache forces a read on every call; with no saved token the result is "" rather
        // than null, including right after clearToken.
        if (!TextUtils.isEmpty(mToken)) {
            return mToken;
        }

        mToken = mPreferences.getString(KEY_TOKEN, "");
        return mToken;
    }

    /**
     * 保存用户账号
     */
    public void saveAccount(String account) {
        mAccount = account;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_ACCOUNT, account);
        editor.commit();
    }

    /**
     * 获取用户账号
     */
    public String getAccount() {
        // Same lazy load as getToken: "" when nothing has been saved.
        if (TextUtils.isEmpty(mAccount)) { // 从SharedPereferences获取
            mAccount = mPreferences.getString(KEY_ACCOUNT, "");
        }
        return mAccount;
    }

    /**
     * 设置用户信息
     */
    public void setUserMessage(UserMessage userMessage) {
        this.mUserMessage = userMessage;
    }

    /**
     * 获取用户信息
     */
    public UserMessage getUserMessage() {
        return mUserMessage;
    }

    public void saveUserNo(String userNo) {
        this.mUserNo = userNo;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_USER_NO, userNo);
        editor.commit();
    }

    /**
     * Login is judged by the saved user number alone; the token is not checked.
     */
    public boolean alreadyLogin() {
        return (!TextUtils.isEmpty(getUserNo()));
    }

    public String getUserNo() {
        if (TextUtils.isEmpty(mUserNo)) {
            mUserNo = mPreferences.getString(KEY_USER_NO, "");
        }
        return mUserNo;
    }

    public void clearUserNo() {
        mUserNo = null;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.remove(KEY_USER_NO);
        editor.commit();
    }


    /**
     * 移除用户登录缓存
     */
    public void clearLogin() {
        // Removes both persisted keys, then replaces the user message with an empty UserMessage,
        // so getUserMessage returns non-null after logout, though it returns null before any
        // setUserMessage call.
        clearUserNo();
        clearToken();
        mUserMessage = new UserMessage();
    }

    /**
     * 保存区域
     */
    public void setAreas(List<Area> areas) {
        // Stores the caller's list itself, so later changes to it show up in getAreas and
        // isAreaValid.
        mAreas = areas;
    }

    /**
     * 获得区域
     */
    public List<Area> getAreas() {
        // Creates and keeps an empty list when none was set, so items a caller adds to the
        // returned list stay here.
        if (mAreas == null) {
            mAreas = new ArrayList<>();
        }
        return mAreas;
    }

    /**
     * 检测地区是否有效
     */
    public boolean isAreaValid(Area area) {

        // False while no areas are loaded. Otherwise codes are compared ignoring case, and both
        // the argument and each stored area must have a non-null code.
        if (mAreas == null || mAreas.size() <= 0) {
            return false;
        }

        for (Area a : mAreas) {
            if (a.code.equalsIgnoreCase(area.code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前区域
     */
    public Area getCurArea() {
        // Trace: with nothing cached and no saved code, the fixed default area is built and cached
        // but not written to preferences, so each new process builds it again until setArea saves
        // an area.
        if (mCurArea != null) {
            return mCurArea;
        } else {

            String areaCode = mPreferences.getString(KEY_AREA_CODE, "");
            String areaName = mPreferences.getString(KEY_AREA_NAME, "");

            if (!TextUtils.isEmpty(areaCode)) {
                mCurArea = new Area();
                mCurArea.code = areaCode;
                mCurArea.name = areaName;
                return mCurArea;
            } else {

                mCurArea = new Area();
                mCurArea.name = "主城区";
                mCurArea.code = "500100";
                return mCurArea;
            }
        }
    }

    /**
     * 设置当前区域
     */
    public void setArea(Area area) {
        // A null area clears only the cache. Preferences keep the last saved code, so the next
        // getCurArea reloads that area rather than the default.
        mCurArea = area;
        if (mCurArea != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(KEY_AREA_CODE, mCurArea.code);
            editor.putString(KEY_AREA_NAME, mCurArea.name);
            editor.commit();
        }
    }


}
