/*
 * Stand-in for the crash-report service (com.tencent.bugly.crashreport): an outside server, so a
 * plain stand-in that starts the same way as Bugly.init.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.Bugly;

public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Bugly.init(context, appId, debug);
    }
}
