package com.weldera.ui.activity

import android.app.Dialog
import android.view.View
import android.widget.EditText

class OrderItemDetailsActivityLambda3(
    private val text: EditText,
    private val flag: Boolean,
    private val activity: OrderItemDetailsActivity,
    private val callback: ((Int, Boolean) -> Unit)?,
    private val dialog: Dialog,
    private val value: Int?,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onDialogClick(text, flag, activity, callback, dialog, value, index, v)
    }
}
