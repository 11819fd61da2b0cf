package com.weldera.ui.activity

import com.weldera.model.orderResModel.LineAlternativeItem

internal class OrderItemDetailsActivityRestartAlternativeItemScanClosure1x3(
    private val activity: OrderItemDetailsActivity,
    private val it: LineAlternativeItem?,
    private val totalPickedQty: Int
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        activity.resetTimer()
        it?.isScan = true
        it?.barcode = ""
        activity.leaderboardAdapter.notifyDataSetChanged()
        activity.restartAlternativeItemScan(it, totalPickedQty)
    }
}
