/*
 * Checks for and launches third-party map navigation through UNavDrive. The first entry of its
 * package and name lists serves the Gd/GaoDe methods, and the second serves the Bd/Baidu ones. The
 * install checks ask the PackageManager for the package; the open methods pass the coordinates as
 * strings with an empty last argument.
 */
package com.pelnenia.beidaotrip.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.quatator.sharelib.util.UNavDrive;

/**
 * 地图导航: whether the AMap / Baidu map apps are installed; the route itself is opened by UNavDrive.
 */
public class MapUtil {

    public static boolean isGdMapInstalled(Context context) {
        return isInstalled(context, UNavDrive.INSTANCE.getPacks().get(0));
    }

    public static boolean isBdMapInstalled(Context context) {
        return isInstalled(context, UNavDrive.INSTANCE.getPacks().get(1));
    }

    public static void openGaoDePlan(Context context, double lat, double lng) {
        // The context must be an AppCompatActivity, or the cast throws ClassCastException.
        UNavDrive.INSTANCE.goThirdNav(UNavDrive.INSTANCE.getNames().get(0), (AppCompatActivity) context, String.valueOf(lat), String.valueOf(lng), "");
    }

    public static void openBaiduNavi(Context context, double lat, double lng) {
        UNavDrive.INSTANCE.goThirdNav(UNavDrive.INSTANCE.getNames().get(1), (AppCompatActivity) context, String.valueOf(lat), String.valueOf(lng), "");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
