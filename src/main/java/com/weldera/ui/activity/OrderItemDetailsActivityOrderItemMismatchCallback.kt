/*
 * Ignores its Boolean and calls resetTimer. It flags the order line for scanning with an emptied
 * barcode, redraws the alternative list, and calls restartOrderItemScan with the picked total.
 */
package com.weldera.ui.activity

import com.weldera.model.orderResModel.OrderLineItem

internal class OrderItemDetailsActivityOrderItemMismatchCallback(
    private val activity: OrderItemDetailsActivity,
    private val data: OrderLineItem,
    private val totalPickedQty: Int
) : Function1<Boolean, Unit> {
    override fun invoke(isConfirmed: Boolean) {
        activity.resetTimer()
        data.isScan = true
        data.barcode = ""
        activity.orderItemAlternativeAdapter.notifyDataSetChanged()
        activity.restartOrderItemScan(data, totalPickedQty)
    }
}
