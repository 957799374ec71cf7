/*
 * Collects a complaint of plate number, driver name and content from three text fields and sends
 * it through ComplaintVM. The submit button checks the fields in order and calls commitComplaint
 * only when all are filled and the plate passes isCarNo. The observer on mCommitResult shows a
 * loading indicator while the request runs, then hides it on success or error, and closes the
 * screen on success.
 */
package com.pelnenia.beidaotrip.account.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quatator.comm.vm.Res
import com.quatator.sharelib.isCarNo
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.ComplaintVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityAddComplaintBinding

class AddComplaintAct : BaseAct() {

    private val viewBinder by lazy {
        ActivityAddComplaintBinding.inflate(LayoutInflater.from(this))
    }

    private val vm by lazy {
        ViewModelProvider(this).get(ComplaintVM::class.java)
    }

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        vm.mCommitResult.observe(this, Observer {
            // Success and error both hide the indicator that LOADING shows, so a finished request
            // does not leave it visible.
            if (it.stat == Res.Stat.LOADING) showLoading("")
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                showTips("提交成功")
                finish()
            }
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips("提交失败")
            }
        })
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).setText(R.string.complains_title)
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }

        viewBinder.btn.setOnClickListener {
            // Values are trimmed first, so a field holding only spaces counts as empty.
            val cnmStr = viewBinder.cnmEd.text.toString().trim()
            val cnameStr = viewBinder.cnameEd.text.toString().trim()
            val cmsgStr = viewBinder.contentEd.text.toString().trim()
            if (TextUtils.isEmpty(cnmStr)) {
                showTips("请填写车牌")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(cnameStr)) {
                showTips("请填写司机称呼")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(cmsgStr)) {
                showTips("请填写投诉内容")
                return@setOnClickListener
            }

            // The plate format is checked only after all three fields are non-empty. The arguments
            // go name, plate, content, not in the order they were read.
            if (cnmStr.isCarNo()) {
                vm.commitComplaint(cnameStr, cnmStr, cmsgStr)
            } else {
                showTips("无效车牌")
            }
        }
    }
}
