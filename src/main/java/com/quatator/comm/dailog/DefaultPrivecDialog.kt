/*
 * Full-screen consent dialog for the user agreement and privacy policy, which the back key cannot
 * cancel. Its message has a clickable link that opens DefWeb with PRI_URL_B. The agree button
 * stores 1 in the saved agreePriv flag, calls agreeClick and closes the dialog. The cancel button
 * stores 0 and calls onClick, and the dialog stays open.
 */
package com.quatator.comm.dailog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.quatator.comm.R
import com.quatator.comm.databinding.PrivaceProliBinding
import com.quatator.comm.ui.DefWeb
import com.quatator.comm.ui.PRI_URL_B
import com.quatator.comm.util.SharedPref

class DefaultPrivecDialog(ctx: Context, onClick:() -> Unit ,agreeClick:()->Unit) :
    Dialog(ctx, R.style.infor_dialog) {
    var content: String = "感谢您使用本应用\n" +
            "请你务必审慎阅读 充分理解“用户服务协议&隐私政策”" +
            "各项条款，包括单不限于：出行服务,我们需要收集你的设备信息 " +
            "操作日志等个人信息,你可以再“设置”中查看,变更,删除个人信息并管理你的授权。\n" +
            "你可阅读《用户服务协议&隐私政策》了解详细信息。如你同意,请点击”同意”开始接受我们的服务。"
    /**
     * Backed by SharedPref under the key agreePriv, so the choice outlives the dialog; it defaults
     * to 0.
     */
    private var agreePriv: Int by SharedPref("agreePriv", 0)
    private val viewBind by lazy { PrivaceProliBinding.inflate(LayoutInflater.from(context)) }

    private var onQuite: () -> Unit = onClick
    private var onAgree: () -> Unit = agreeClick

    init {
        setContentView(viewBind.root)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        viewBind.title.text = "用户协议&隐私政策"
        window?.let {
            val attributes = it.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = attributes
        }

        val string = SpannableString(content)
        // 点击协议名称打开协议网页
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(this@DefaultPrivecDialog.context, DefWeb::class.java).apply {
                    putExtra("url", PRI_URL_B)
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }, 109, 122, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        viewBind.msg.movementMethod = LinkMovementMethod.getInstance()
        viewBind.msg.highlightColor = Color.GRAY
        viewBind.msg.text = string


        viewBind.okBtn.setOnClickListener {
            agreePriv = 1
            onAgree()
            dismiss()
        }
        // Cancel does not dismiss, and since the dialog cannot be cancelled, onClick decides what
        // happens next.
        viewBind.cancelBtn.setOnClickListener {
            agreePriv = 0
            onQuite()
        }
    }
}
