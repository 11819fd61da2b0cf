/*
 * Click listener holding a quantity dialog's inputs with a nullable callback. Each click forwards
 * them, with the nullable view, to the unqualified onDialogClick.
 */
package com.weldera.ui.activity

import android.app.Dialog
import android.view.View
import android.widget.EditText

class OrderItemDetailsActivityQuantityYesListener(
    private val mEdtQuantity: EditText,
    private val isMains: Boolean,
    private val activity: OrderItemDetailsActivity,
    private val callback: ((Int, Boolean) -> Unit)?,
    private val dialog: Dialog,
    private val ordQty: Int?,
    private val totalPickedQty: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onDialogClick(mEdtQuantity, isMains, activity, callback, dialog, ordQty, totalPickedQty, v)
    }
}
