/*
 * Stand-in for the crash-report and upgrade service's entry point (com.tencent.bugly): the service
 * is an outside server, so starting it here does nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {
    private Bugly() {
    }

    public static void init(Context context, String appId, boolean debug) {
    }
}
