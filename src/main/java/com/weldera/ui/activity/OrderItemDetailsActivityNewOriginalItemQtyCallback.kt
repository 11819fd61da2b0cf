/*
 * Stores the confirmed quantity as the alternative item's pickQty and then passes the item to
 * clickDone.
 */
package com.weldera.ui.activity

import com.weldera.model.orderResModel.LineAlternativeItem

internal class OrderItemDetailsActivityNewOriginalItemQtyCallback(
    private val data: LineAlternativeItem,
    private val activity: OrderItemDetailsActivityNew
) :
    (Int, Boolean) -> Unit {
    override fun invoke(qty: Int, status: Boolean) {
        data.pickQty = qty
        // Before clickDone, isScan is cleared on every non-null original item of the current line;
        // a null list skips this step.
        activity.pickerList[activity.selectPosition].originalItem?.forEach {
            it?.isScan = false
        }
        activity.clickDone(data)
    }
}
