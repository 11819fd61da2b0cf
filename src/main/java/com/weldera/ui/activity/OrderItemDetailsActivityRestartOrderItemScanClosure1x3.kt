package com.weldera.ui.activity

import com.weldera.model.orderResModel.OrderLineItem

internal class OrderItemDetailsActivityRestartOrderItemScanClosure1x3(
    private val activity: OrderItemDetailsActivity,
    private val it: OrderLineItem,
    private val totalPickedQty: Int
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        activity.resetTimer()
        it.isScan = true
        it.barcode = ""
        activity.leaderboardAdapter.notifyDataSetChanged()
        activity.restartOrderItemScan(it, totalPickedQty)
    }
}
