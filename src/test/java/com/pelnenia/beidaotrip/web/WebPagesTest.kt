/*
 * Robolectric tests that screens opening web pages load the expected URL: each test triggers the
 * splash dialog link, a goWeb call or a tab, takes the activity that was started from
 * TestHost.next, and reads back the WebView shadow's last loaded URL, plus the title for the two
 * goWeb screens.
 */
package com.pelnenia.beidaotrip.web

import android.app.Activity
import android.text.Spanned
import android.view.View
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.TestHost
import com.pelnenia.beidaotrip.account.ui.DocInfoAct
import com.pelnenia.beidaotrip.complaint.Jobs
import com.pelnenia.beidaotrip.splash.SplashAct
import com.quatator.comm.ui.DefWeb
import com.quatator.comm.ui.PRI_URL_B
import com.quatator.sharelib.act.WebAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * Runs on Robolectric's simulated Android with a 360 by 640 dp xhdpi screen, so layouts get a
 * fixed size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WebPagesTest {
    /**
     * Gives null if nothing was loaded into that WebView yet; the id must name a WebView in the
     * activity's layout.
     */
    private fun loaded(act: Activity, id: Int) = shadowOf(act.findViewById<WebView>(id)).lastLoadedUrl

    @Test
    fun privacyPageFromSplashDialogAndMineIsServedOnTheWebHost() {
        // Evaluated only for its effect, before the splash activity starts; the value is dropped.
        TestHost.server
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        val msg = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.msg)!!
        (msg.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(msg) }
        val fromSplash = TestHost.next(splash) as DefWeb
        assertEquals(System.getProperty("beidaotrip.web") + "/bdcx/js/zcxy.html", loaded(fromSplash, R.id.web))
        // Fetches the page over the network, so this fails with an IOException when the host
        // cannot be reached.
        assertTrue(URL(PRI_URL_B).readText().contains("隐私政策"))

        Jobs.newUser()
        val main = Jobs.main(R.id.navigation_mine)
        main.findViewById<View>(R.id.prive_group).performClick()
        // The mine-tab entry is checked against PRI_URL_B itself, while the splash link above is
        // checked against the host in system property beidaotrip.web.
        assertEquals(PRI_URL_B, loaded(TestHost.next(main)!!, R.id.web))
    }

    @Test
    fun webActAndDocInfoLoadTheUrlTheyAreGiven() {
        val from = Robolectric.buildActivity(Activity::class.java).create().get()
        WebAct.goWeb(from, "隐私政策", PRI_URL_B)
        val web = TestHost.next(from)!!
        // Title and URL are compared as one pair, so a failure shows both values.
        assertEquals("隐私政策" to PRI_URL_B, web.findViewById<TextView>(R.id.title_tv).text.toString() to loaded(web, R.id.wv))
        DocInfoAct.goWeb(from, "活动", PRI_URL_B)
        val doc = TestHost.next(from)!!
        assertEquals("活动" to PRI_URL_B, doc.findViewById<TextView>(R.id.title_tv).text.toString() to loaded(doc, R.id.wv))
    }

    @Test
    fun foundTabHandsItsPageToTheWebView() {
        val main = Jobs.main(R.id.navigation_found)
        assertEquals("https://m.amap.com/nearby/index", shadowOf(main.findViewById<WebView>(R.id.wv)).lastLoadedUrl)
    }
}
