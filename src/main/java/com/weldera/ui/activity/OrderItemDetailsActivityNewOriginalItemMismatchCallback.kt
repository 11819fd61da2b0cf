/*
 * Ignores its Boolean and calls resetTimer. When the item is non-null it is flagged for scanning
 * with an emptied barcode; then the order item list is redrawn and restartAlternativeItemScan gets
 * the item and the picked total.
 */
package com.weldera.ui.activity

import com.weldera.model.orderResModel.LineAlternativeItem

internal class OrderItemDetailsActivityNewOriginalItemMismatchCallback(
    private val activity: OrderItemDetailsActivityNew,
    private val data: LineAlternativeItem?,
    private val totalPickedQty: Int
) : (Boolean) -> Unit {
    override fun invoke(isScanned: Boolean) {
        activity.resetTimer()
        data?.isScan = true
        data?.barcode = ""
        activity.orderItemAdapter.notifyDataSetChanged()
        activity.restartAlternativeItemScan(data, totalPickedQty)
    }
}
