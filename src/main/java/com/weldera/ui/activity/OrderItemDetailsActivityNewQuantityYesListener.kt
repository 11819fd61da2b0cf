/*
 * Click listener that keeps every input a quantity dialog needs and, on each click, forwards all
 * of them plus the clicked view to OrderItemDetailsActivityNew.onDialogClick.
 */
package com.weldera.ui.activity

import android.app.Dialog
import android.view.View
import android.widget.EditText

class OrderItemDetailsActivityNewQuantityYesListener(
    private val mEdtQuantity: EditText,
    private val isMains: Boolean,
    private val activity: OrderItemDetailsActivityNew,
    private val completion: (Int, Boolean) -> Unit,
    private val dialog: Dialog,
    private val ordQty: Int?,
    private val totalPickedQty: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        OrderItemDetailsActivityNew.onDialogClick(mEdtQuantity, isMains, activity, completion, dialog, ordQty, totalPickedQty, view)
    }
}
