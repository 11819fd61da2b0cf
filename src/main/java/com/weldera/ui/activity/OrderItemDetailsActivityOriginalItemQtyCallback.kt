/*
 * Writes the quantity as a Double onto the pickQty of the line at selectPosition, then redraws
 * through setOriginalItem; status is not read.
 */
package com.weldera.ui.activity

internal class OrderItemDetailsActivityOriginalItemQtyCallback(
    private val activity: OrderItemDetailsActivity
) : (Int, Boolean) -> Unit {
    override fun invoke(qty: Int, status: Boolean) {
        activity.pickerList[activity.selectPosition].pickQty = qty.toDouble()
        activity.setOriginalItem()
    }
}
