/*
 * Lets the user choose an origin, a destination and a date for a custom bus search, then opens
 * BusLineInfo with them. Origin and destination come back from PickTargetAct through
 * resultLauncher, tagged LEFT or RIGHT, and are kept both in the labels and in the sT and eT
 * properties delegated to SharedPref. btnClick checks which view was clicked and either opens a
 * picker, shows the date dialog, swaps the two sides or starts the search.
 */
package com.pelnenia.beidaotrip.order.ui.act

import android.app.DatePickerDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.quatator.comm.extension.toDateString
import com.quatator.comm.util.SharedPref
import com.quatator.sharelib.praseNum
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityCustomBusBinding
import java.util.Calendar

/**
 * Sent to PickTargetAct as the "type" extra and echoed back, so the result handler knows which
 * side to fill.
 */
const val LEFT = "left"
const val RIGHT = "right"

class CustomBus : BaseAct() {

    /**
     * Defaults to "请选择", which btnClick treats as nothing picked yet.
     */
    private var sT: String by SharedPref("st", "请选择")
    private var eT: String by SharedPref("et", "请选择")

    private val viewBinder: ActivityCustomBusBinding by lazy {
        ActivityCustomBusBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Read once when the activity is created, so the date dialog always opens on that day, not on
     * the date currently shown in timeTv.
     */
    private val calendar = Calendar.getInstance()
    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_tv).setText(R.string.index_grid_customize)
        // Starts as today in yyyy-MM-dd, the same year-month-day shape that showDatePicker writes.
        viewBinder.timeTv.text = System.currentTimeMillis().toDateString("yyyy-MM-dd")
        viewBinder.leftTv.text = sT
        viewBinder.rightTv.text = eT
    }

    fun btnClick(v: View) {
        when (v) {
            viewBinder.leftTv -> resultLauncher.launch(
                Intent(this, PickTargetAct::class.java).apply {
                    putExtra("type", LEFT)
                    // The current label goes along so the picker can prefill its search box with
                    // it.
                    putExtra("data", viewBinder.leftTv.text)
                }
            )

            viewBinder.rightTv -> resultLauncher.launch(
                Intent(this, PickTargetAct::class.java).apply {
                    putExtra("type", RIGHT)
                    putExtra("data", viewBinder.rightTv.text)
                }
            )

            viewBinder.timeTv -> showDatePicker(viewBinder.timeTv)
            viewBinder.btn -> {
                // Both checks look at the stored values, not the labels, and either one still at
                // the placeholder stops the search.
                if (sT == "请选择") {
                    showTips("请选择地点")
                    return
                }
                if (eT == "请选择") {
                    showTips("请选择地点")
                    return
                }
                // Sends the displayed texts rather than sT and eT.
                startActivity(Intent(this, BusLineInfo::class.java).apply {
                    putExtra("date", viewBinder.timeTv.text)
                    putExtra("origin", viewBinder.leftTv.text)
                    putExtra("dest", viewBinder.rightTv.text)
                })
            }

            viewBinder.centerIv -> {
                val temp = viewBinder.leftTv.text
                viewBinder.leftTv.text = viewBinder.rightTv.text
                viewBinder.rightTv.text = temp
                // Swap idiom: the also block runs after the old eT has been read, so sT = A, eT =
                // B becomes sT = B, eT = A.
                sT = eT.also { eT = sT }
            }
        }
    }

    /**
     * 结果启动器
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a result that carries data and RESULT_OK changes anything; a cancel leaves the
            // labels and the stored values as they were.
            it.data?.also { intent ->
                if (it.resultCode == RESULT_OK) {
                    val data = intent.getStringExtra("data")
                    // Any type other than LEFT, including null, fills the right side.
                    when (intent.getStringExtra("type")) {
                        LEFT -> {
                            viewBinder.leftTv.text = data
                            // The label is set even when data is null, but the stored value is
                            // only overwritten with a non-null string.
                            data?.also { _ ->
                                sT = data
                            }
                        }

                        else -> {
                            viewBinder.rightTv.text = data
                            data?.also { _ ->
                                eT = data
                            }
                        }
                    }
                }
            }
        }

    /**
     * The dialog gives a zero-based month, hence the +1 (March arrives as 2 and is written as 3);
     * month and day both go through praseNum.
     */
    private fun showDatePicker(tv: TextView) {
        DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                tv.text = "$year-${(month + 1).praseNum()}-${dayOfMonth.praseNum()}"
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }
}
