/*
 * Stores the dialog's quantity as the alternative item's pickQty and redraws the alternative list;
 * status is not read.
 */
package com.weldera.ui.activity

import com.weldera.model.orderResModel.LineAlternativeItem

internal class OrderItemDetailsActivityNewOrderPickerQtyCallback(
    private val data: LineAlternativeItem,
    private val activity: OrderItemDetailsActivityNew
) :
    (Int, Boolean) -> Unit {
    override fun invoke(qty: Int, status: Boolean) {
        data.pickQty = qty
        activity.orderItemAlternativeAdapter.notifyDataSetChanged()
    }
}
