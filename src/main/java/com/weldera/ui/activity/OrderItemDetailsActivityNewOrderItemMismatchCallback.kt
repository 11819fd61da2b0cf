/*
 * Ignores its Boolean and calls resetTimer. It then flags the order line for scanning with an
 * emptied barcode, redraws the alternative list, and passes the line and picked total to
 * restartOrderItemScans.
 */
package com.weldera.ui.activity

import com.weldera.model.orderResModel.OrderLineItem

internal class OrderItemDetailsActivityNewOrderItemMismatchCallback(
    private val activity: OrderItemDetailsActivityNew,
    private val data: OrderLineItem,
    private val totalPickedQty: Int
) : (Boolean) -> Unit {
    override fun invoke(isScanned: Boolean) {
        activity.resetTimer()
        data.isScan = true
        data.barcode = ""
        activity.orderItemAlternativeAdapter.notifyDataSetChanged()
        activity.restartOrderItemScans(data, totalPickedQty)
    }
}
