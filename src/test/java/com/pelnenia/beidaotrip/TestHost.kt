package com.pelnenia.beidaotrip

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.URI

/**
 * The host's part for tests: one server replacement (and broker) per test JVM, on the loopback
 * ports that the app's host settings name (set by the pom), and a main looper run until a
 * condition holds.
 */
object TestHost {
    val server: StubServer by lazy {
        StubServer.start(
            URI(System.getProperty("beidaotrip.host")).port,
            URI(System.getProperty("beidaotrip.mqtt")).port
        )
    }

    fun idleUntil(timeoutMs: Long = 10000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return true
            Thread.sleep(20)
        }
        return cond()
    }
}
