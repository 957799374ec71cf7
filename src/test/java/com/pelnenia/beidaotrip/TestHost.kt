package com.pelnenia.beidaotrip

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnenia.beidaotrip.account.vm.UserVM
import com.pelnenia.beidaotrip.home.ui.IndexFG
import com.pelnenia.beidaotrip.home.vm.HomeVM
import com.pelnenia.beidaotrip.mm.MqttService
import com.quatator.comm.vm.Res
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import com.quatator.comm.http.HttpService
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder

/**
 * The host's part for tests and the start: one server replacement (and broker) per JVM, on the
 * loopback ports that the app's host settings name (set by the pom), a main looper run until a
 * condition holds, the next activity an activity started, what a screen shows, the answer to the
 * MQTT service bindings, a login and a device's report.
 */
object TestHost {
    val server: StubServer by lazy {
        StubServer.start(
            URI(System.getProperty("beidaotrip.host")).port,
            URI(System.getProperty("beidaotrip.mqtt")).port
        )
    }

    /** Runs [block] with the backend out of reach, as without a network. */
    fun offline(block: () -> Unit) {
        val online = HttpService.defRetrofit
        HttpService.defRetrofit = online.newBuilder().baseUrl("http://127.0.0.1:1/").build()
        try { block() } finally { HttpService.defRetrofit = online }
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

    /**
     * Answers, as the system would, the two service bindings: the app's mm.MqttService (bound by
     * BaseAct) and Paho's own service (bound by MqttAndroidClient), each one instance built here,
     * created and bound once, without running the looper. The system creates the service on the
     * first bind, so call this right before the first screen that binds starts; returns the app's
     * service.
     */
    fun answerMqttBindings(): MqttService {
        answerBinding(org.eclipse.paho.android.service.MqttService::class.java)
        return answerBinding(MqttService::class.java)
    }

    /** Answers the app's MQTT service binding with a service that never connects: for jobs that need only the binding. */
    fun answerMqttBindingUnconnected() {
        val app = RuntimeEnvironment.getApplication()
        val mq = Robolectric.buildService(MqttService::class.java).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MqttService::class.java), mq.IBinder())
    }

    /** Refuses the app's MQTT service binding, so the screens bind to nothing. */
    fun declineMqttBinding() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MqttService::class.java))
    }

    private fun <S : Service> answerBinding(cls: Class<S>): S {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, cls)
        val service = Robolectric.buildService(cls, intent).get().apply { onCreate() }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        return service
    }

    /**
     * MainActivity as the app starts it ([ctl] set up), once its home has the answers to its opening requests: its
     * notices, and a logged-in user's order notices. They would otherwise reach a later test, whose looper would run
     * them on this test's screen.
     */
    fun main(ctl: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()): MainActivity =
        ctl.get().also { main ->
            val home = ViewModelProvider(main.supportFragmentManager.fragments.first { it is IndexFG })[HomeVM::class.java]
            assertTrue(idleUntil { (main.findViewById<RecyclerView>(R.id.group_rv).adapter?.itemCount ?: 0) > 0
                    && (App.context.token.isEmpty() || home.mOrderMsgResult.value?.stat == Res.Stat.SUCCESS) })
        }

    /** Logs in through the app's UserVM, which keeps the token and the user id. */
    fun logIn(ph: String = "13800000000", pwd: String = "123456") {
        server
        App.context.token = ""
        App.context.uid = ""
        val vm = UserVM(App.context)
        vm.login(ph, pwd)
        assertTrue(idleUntil { App.context.token.isNotEmpty() })
        vm.getUserInfo()
        assertTrue(idleUntil { App.context.uid.isNotEmpty() })
    }

    /** A device's report (bus, driver, back office, weather service): [kv] posted as a form to /device/[path]; the answer's data. */
    fun device(path: String, vararg kv: Pair<String, Any>): JsonObject {
        val c = URL("http://127.0.0.1:${server.httpPort()}/device/$path").openConnection() as HttpURLConnection
        c.doOutput = true
        c.outputStream.use { out -> out.write(kv.joinToString("&") { "${it.first}=${URLEncoder.encode("${it.second}", "UTF-8")}" }.toByteArray()) }
        val answer = JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
        assertEquals(answer.toString(), 200, answer["status"].asInt)
        return answer.getAsJsonObject("data")
    }

    /** Starts, as the system would, the activity that [from] started last; null if none. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { start(it) }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun savePng(view: View, name: String): File {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return File("target/screenshots/$name.png").apply {
            parentFile.mkdirs()
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
