package com.weldera.ui.activity

import com.weldera.model.orderResModel.LineAlternativeItem

internal class OrderItemDetailsActivityRestartAlternativeItemScanClosure1x2(
    private val it: LineAlternativeItem,
    private val activity: OrderItemDetailsActivity
) : Function2<Int, Boolean, Unit> {
    override fun invoke(qty: Int, status: Boolean) {
        it.pickQty = qty
        activity.clickDone(it)
    }
}
