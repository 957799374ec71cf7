/*
 * Form screen that adds a new passenger or edits an existing one, with an SMS code sent to the
 * entered phone. initView reads the "pid" extra: empty means add mode, otherwise PassengerVM loads
 * that passenger and the mData observer fills the form via updateUI. btnClick validates all
 * inputs, then either requests a code through UserVM or submits an add or update. Observers
 * registered in initVM turn each request's LOADING, SUCCESS and ERROR states into loading UI, tips
 * and, on success, closing the screen. The submit button follows the checked state reported by
 * checkTv through onStatChange.
 */
package com.pelnenia.beidaotrip.home.ui.act

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.quatator.comm.extension.yes
import com.quatator.comm.extension.yesOrNo
import com.quatator.comm.vm.Res
import com.quatator.sharelib.isIdCard
import com.quatator.sharelib.isPhNum
import com.quatator.sharelib.widget.StatChange
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.ui.DocInfoAct
import com.pelnenia.beidaotrip.account.vm.UserVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityAddPasengerBinding
import com.pelnenia.beidaotrip.http.entity.Passenger
import com.pelnenia.beidaotrip.order.vm.PassengerVM

class AddPasengerAct:BaseAct(), StatChange {
    /**
     * Lazy, so the layout is inflated on first access in initContent.
     */
    private val viewBinder by lazy { ActivityAddPasengerBinding.inflate(LayoutInflater.from(this)) }
    private val vm by lazy { ViewModelProvider(this).get(PassengerVM::class.java) }
    private val userVM by lazy { ViewModelProvider(this).get(UserVM::class.java) }
    /**
     * Both fields are set in initView from the "pid" extra.
     */
    private var isAdd = true
    private var pid = ""
    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initView() {
        initBlueTopBar()
        pid = intent.getStringExtra("pid")?:""
        // A missing extra becomes "" and gives add mode; any non-empty pid, such as "123", gives
        // edit mode and a lookup.
        isAdd = pid.length == 0
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_tv).setText(isAdd.yesOrNo("添加乘车人", "修改乘车人"))
        // Registers this activity as checkTv's StatChange listener, which drives onStatChange.
        viewBinder.checkTv.setStatListener(this)
        (pid.length > 0).yes {
            vm.findPassenger(pid)
        }
        viewBinder.checkContent.setOnClickListener {
            DocInfoAct.goProlci(this, "实名认证授权书", "realnamecert")
        }
    }

    /**
     * Called from the mData observer on success with non-null data; the delete listener captures
     * this passenger's passagerId.
     */
    private fun updateUI(passenger: Passenger) {
        viewBinder.apply {
            title.setText("修改乘车人信息")
            nameInput.setText(passenger.realName)
            sfzInput.setText(passenger.cardno)
            phInput.setText(passenger.telPhone)
            delet.setOnClickListener {
                vm.delet(passenger.passagerId)
            }
            delet.setVisibility(View.VISIBLE)
        }
    }


    override fun initVM() {
        // Success here closes the screen after showing the tip.
        vm.mDeletResult.observe(this, Observer {
            if (it.stat == Res.Stat.LOADING){
                showLoading("")
            }
            if (it.stat == Res.Stat.SUCCESS){
                hideLoading()
                showTips("删除成功")
                finish()
            }
            if (it.stat == Res.Stat.ERROR){
                hideLoading()
                showTips("删除失败:${it.msg}")
            }
        })

        vm.mAddResult.observe(this,Observer{
            if (it.stat == Res.Stat.LOADING){
                showLoading("")
            }
            if (it.stat == Res.Stat.SUCCESS){
                hideLoading()
                showTips("添加成功")
                finish()
            }
            if (it.stat == Res.Stat.ERROR){
                hideLoading()
                showTips("添加失败:${it.msg}")
            }
        })

        vm.mUpdateResult.observe(this,Observer{
            if (it.stat == Res.Stat.LOADING){
                showLoading()
            }
            if (it.stat == Res.Stat.SUCCESS){
                hideLoading()
                showTips("操作成功")
                finish()
            }
            if (it.stat == Res.Stat.ERROR){
                hideLoading()
                showTips(it.msg)
            }
        })

        vm.mData.observe(this,Observer{
            if (it.stat == Res.Stat.LOADING){
                showLoading()
            }
            if (it.stat == Res.Stat.SUCCESS){
                hideLoading()
                it.data?.let {
                    updateUI(it)
                }
            }
            if (it.stat == Res.Stat.ERROR){
                hideLoading()
                showTips(it.msg)
            }
        })

        userVM.mSendReuslt.observe(this, Observer {
            if (it.stat == Res.Stat.LOADING){
                showLoading("")
            }
            if (it.stat == Res.Stat.SUCCESS){
                hideLoading()
                showTips("发送成功")
                // Stays disabled until the mCounter observer receives -1.
                viewBinder.send.isEnabled = false
                userVM.timer.start()
            }
            if (it.stat == Res.Stat.ERROR){
                hideLoading()
                showTips("发生失败:${it.msg}")
            }
        })


        userVM.mCounter.observe(this, Observer {
            if (it.stat == Res.Stat.SUCCESS){
                val data = it.data
                // Any value other than -1 is shown as the send button's label, e.g. 45 becomes
                // "45"; -1 restores the label and re-enables the button.
                if (data == null || data != -1){
                    viewBinder.send.text = data.toString()
                }else{
                    viewBinder.send.setText("发送验证码")
                    viewBinder.send.isEnabled = true
                }
            }
        })
    }

    /**
     * Checks run in order: name, ID card and phone present, then phone format, then ID format. The
     * first failure shows a tip and returns, so sending a code, submitting and toggling checkTv
     * all need a fully valid form.
     */
    fun btnClick(v: View) {
        val name = viewBinder.nameInput.text.toString().trim()
        val idCard = viewBinder.sfzInput.text.toString().trim()
        val phone = viewBinder.phInput.text.toString().trim()
        val code = viewBinder.codeInput.text.toString().trim()
        if (TextUtils.isEmpty(name)){
            showTips("未填写名称")
            return
        }

        if (TextUtils.isEmpty(idCard)) {
            showTips("未填写名称")
            return
        }

        if (TextUtils.isEmpty(phone)) {
            showTips("未填写名称")
            return
        }

        if (!phone.isPhNum()) {
            showTips("无效手机号")
            return
        }

        if (!idCard.isIdCard()){
            showTips("无效身份证号")
            return
        }

        // Branches on view identity, so this handler serves the send, submit and checkTv views.
        if (v == viewBinder.send){
            userVM.sendAddPassenger(phone)
        }else if (v == viewBinder.btn){
            // A code is required only for submitting, not for requesting one.
            if (TextUtils.isEmpty(code)){
                showTips("未填写名称")
                return
            }
            // isAdd was fixed in initView from the pid extra and is not changed afterwards.
            if (isAdd) {
                vm.add(name,phone,idCard,code)
            } else {
                vm.update(name,phone,idCard,code)
            }
        }else if (v == viewBinder.checkTv){
            viewBinder.checkTv.click()
        }
    }

    /**
     * b comes from checkTv's listener, and the submit button is enabled only while it is true.
     */
    override fun onStatChange(b: Boolean) {
        viewBinder.btn.isEnabled = b
    }
}
