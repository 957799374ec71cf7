/*
 * Modal loading dialog that the back key cannot cancel, built from a view binding. show(msg) opens
 * it only if it is hidden, then sets or hides its message, and dismiss ignores calls while it is
 * already hidden.
 */
package com.quatator.comm.dailog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.quatator.comm.R
import com.quatator.comm.databinding.LoadingDialogBinding
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes

class DefaultLoading(context: Context) : Dialog(context, R.style.load_dialog) {
    private var viewBind: LoadingDialogBinding? = null

    init {
        viewBind = LoadingDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBind?.root!!)
        setCancelable(false)
    }

    fun show(msg: String) {
        if (!isShowing)
            this.show()
        // The other/yes branches on msg.isEmpty() either show msg or hide the text view.
        msg.isEmpty().other {
            viewBind?.tv?.text = msg
            viewBind?.tv?.visibility = View.VISIBLE
        }.yes {
            viewBind?.tv?.visibility = View.GONE
        }
    }

    override fun dismiss() {
        if (!isShowing) return
        super.dismiss()
    }

    /**
     * Drops the binding, so later show(msg) calls leave the text untouched through the safe calls.
     */
    fun relesViewBind() {
        viewBind = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }


}
