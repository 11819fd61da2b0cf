package com.weldera.ui.activity

import android.app.Dialog
import android.view.View
import android.widget.EditText

class OrderItemDetailsActivityNewLambda2(
    private val editText: EditText,
    private val status: Boolean,
    private val activity: OrderItemDetailsActivityNew,
    private val callback: (Int, Boolean) -> Unit,
    private val dialog: Dialog,
    private val value: Int?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        OrderItemDetailsActivityNew.onDialogClick(this.editText, this.status, this.activity, this.callback, this.dialog, this.value, this.position, view)
    }
}
