/*
 * Callback whose Boolean argument is ignored. It calls resetTimer, marks the alternative item for
 * scanning with its barcode emptied, redraws the alternative list, and restarts that item's scan
 * with the picked total.
 */
package com.weldera.ui.activity

import com.weldera.model.orderResModel.LineAlternativeItem

internal class OrderItemDetailsActivityNewAlternativeMismatchCallback(
    private val activity: OrderItemDetailsActivityNew,
    private val data: LineAlternativeItem?,
    private val totalPickedQty: Int
) : (Boolean) -> Unit {
    override fun invoke(isScanned: Boolean) {
        activity.resetTimer()
        data?.isScan = true
        data?.barcode = ""
        activity.orderItemAlternativeAdapter.notifyDataSetChanged()
        activity.restartAlternativeItemScan(data, totalPickedQty)
    }
}
