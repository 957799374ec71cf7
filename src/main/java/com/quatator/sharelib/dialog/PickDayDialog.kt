/*
 * A dialog whose whole content is a DatePicker created in onCreate; read picker only after the
 * dialog has been shown.
 */
package com.quatator.sharelib.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker

class PickDayDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        picker = DatePicker(context)
        setContentView(picker)

    }

    lateinit var picker: DatePicker

}
