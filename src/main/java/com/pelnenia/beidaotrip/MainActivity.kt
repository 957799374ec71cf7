/*
 * Hosts the app's four bottom-menu tabs as fragments and listens for per-user location messages
 * over an MQTT service. initContent inflates the layout and binds the MQ service,
 * setServiceCallBack registers a listener that subscribes to the user's topic and asks the home
 * fragment to show a throttled reminder, and onDestroy unbinds the service. initView requests
 * location permissions, shows the home tab and routes menu selections through swtichContent, which
 * keeps one fragment visible by hiding the previous one.
 */
package com.pelnenia.beidaotrip

import android.Manifest
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import com.quatator.comm.extension.yes
import com.quatator.comm.util.SharedPref
import com.pelnenia.beidaotrip.account.ui.MyFG
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.base.BaseFragment
import com.pelnenia.beidaotrip.databinding.ActivityMainBinding
import com.pelnenia.beidaotrip.found.ui.FoundFG
import com.pelnenia.beidaotrip.home.ui.IndexFG
import com.pelnenia.beidaotrip.mm.MQTTListener
import com.pelnenia.beidaotrip.mm.MQ_DELAY
import com.pelnenia.beidaotrip.order.ui.OrderFG
import com.pelnenia.beidaotrip.util.UComm

class MainActivity : BaseAct() {
    /**
     * Each tab fragment is created on first use and then reused; because swtichContent hides
     * rather than replaces fragments, their state survives tab switches.
     */
    private val mIndex by lazy { IndexFG() }
    private val mFound by lazy { FoundFG() }
    private val mOrder by lazy { OrderFG() }
    private val mMy by lazy { MyFG() }
    private var mCurrent: BaseFragment? = null
    private val agreePriv: Int by SharedPref("agreePriv", 0)
    private val viewBinder by lazy { ActivityMainBinding.inflate(LayoutInflater.from(this)) }

    override fun initContent() {
        setContentView(viewBinder.root)
        bindMQ()
    }

    override fun setServiceCallBack() {
        // With an empty uid no listener is registered, so no topic is subscribed until a user id
        // exists.
        App.context.uid.let { uid ->
            (uid.isNotEmpty()).yes {
                serviceBinder?.service?.addListener(object : MQTTListener() {
                    // Time of the last reminder shown, kept per listener and separate from the
                    // activity's back-press timestamp.
                    var last: Long = 0

                    override fun iniConnectResult(result: Boolean) {
                        if (result) {
                            // Subscribes only after a successful connect; a failed result leaves
                            // the topic unsubscribed.
                            serviceBinder?.service?.subTopic("/localtion/OR/${uid}")
                        }
                    }

                    override fun onReciveMsg(topic: String, data: ByteArray) {
                        if (topic == "/localtion/OR/${uid}") {
                            // The first message passes because last starts at 0; with last at
                            // 10000, a message at 12000 shows a reminder only if 2000 exceeds
                            // MQ_DELAY, and a dropped message leaves last unchanged.
                            val now: Long = System.currentTimeMillis()
                            // show the reminder at most once every 5 seconds
                            if (now - last > MQ_DELAY) {
                                mIndex.showRemind()
                                last = now
                            }
                        }
                    }
                })
            }
        }
    }

    override fun initView() {
        initTransparentBar()
        setStatueTextLight(true)
        // Background location is a separate permission only from Android Q, so older versions
        // request coarse location alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val  permiss = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            needPermission(permiss)
        } else {
            val  permiss = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            needPermission(permiss)
        }
        // Home becomes mCurrent here, so the first menu switch hides it.
        swtichContent(mIndex)
        viewBinder.bottomMenu.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_found -> {
                    swtichContent(mFound)
                }
                R.id.navigation_home -> {
                    swtichContent(mIndex)
                }
                R.id.navigation_mine -> {
                    // When not logged in the current fragment stays visible, yet the listener
                    // still returns true, so the menu marks the chosen item as selected.
                    if (UComm.isLogin(this@MainActivity)) {
                        swtichContent(mMy)
                    }
                }
                R.id.navigation_order -> {
                    if (UComm.isLogin(this@MainActivity)) {
                        swtichContent(mOrder)
                    }
                }
            }
            return@setOnNavigationItemSelectedListener true
        }

    }

    /**
     * Setting selectedItemId runs the item listener, so the login check for the order tab still
     * applies.
     */
    fun goOrder() {
        viewBinder.bottomMenu.postDelayed({ viewBinder.bottomMenu.selectedItemId = R.id.navigation_order }, 100)
    }

    private fun swtichContent(fg: BaseFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        mCurrent?.let {
            transaction.hide(it)
        }
        // A fragment is added once and only shown afterwards, since adding an already added
        // fragment throws.
        if (fg.isAdded) {
            transaction.show(fg)
        } else {
            transaction.add(R.id.content, fg)
        }
        // Allowing state loss lets a switch run after onSaveInstanceState, for example from the
        // delayed goOrder post, without throwing; such a switch may not be restored.
        transaction.commitAllowingStateLoss()
        mCurrent = fg
    }

    /**
     * Time of the previous back press; 0 means the first press only sets it and shows the tip.
     */
    private var last: Long = 0
    // pressing back twice within 2 seconds exits
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val now: Long = System.currentTimeMillis()
            if (now - last < 2000)
                finish()
            else {
                last = now
                showTips("连续返回退出")
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onDestroy() {
        // Releases the MQ service bound in initContent before the activity is torn down.
        unBindMQ()
        super.onDestroy()
    }
}
