/*
 * For either answer it resets the timer, sets isScan and clears the barcode when data is present,
 * refreshes the alternative list, then restarts the alternative scan, passing data even if it is
 * null.
 */
package com.weldera.ui.activity

import com.weldera.model.orderResModel.LineAlternativeItem

internal class OrderItemDetailsActivityAlternativeNotFoundCallback(
    private val activity: OrderItemDetailsActivity,
    private val data: LineAlternativeItem?,
    private val totalPickedQty: Int
) : Function1<Boolean, Unit> {
    override fun invoke(isConfirmed: Boolean) {
        activity.resetTimer()
        data?.isScan = true
        data?.barcode = ""
        activity.orderItemAlternativeAdapter.notifyDataSetChanged()
        activity.restartAlternativeItemScan(data, totalPickedQty)
    }

}
