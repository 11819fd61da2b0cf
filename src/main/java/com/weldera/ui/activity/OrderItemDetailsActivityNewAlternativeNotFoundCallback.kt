/*
 * Ignores its Boolean and repeats the rescan steps: resetTimer, then isScan set and the barcode
 * emptied on the alternative item, a redraw of the alternative list, and
 * restartAlternativeItemScan.
 */
package com.weldera.ui.activity

import com.weldera.model.orderResModel.LineAlternativeItem

internal class OrderItemDetailsActivityNewAlternativeNotFoundCallback(
    private val activity: OrderItemDetailsActivityNew,
    private val data: LineAlternativeItem?,
    private val totalPickedQty: Int
) : (Boolean) -> Unit {
    override fun invoke(isOk: Boolean) {
        activity.resetTimer()

        // A null item skips only these field writes; restartAlternativeItemScan still receives the
        // null.
        data?.apply {
            this.isScan = true
            this.barcode = ""
        }
        activity.orderItemAlternativeAdapter.notifyDataSetChanged()
        activity.restartAlternativeItemScan(data, totalPickedQty)
    }
}
