package com.weldera.ui.activity

import com.weldera.model.orderResModel.LineAlternativeItem

/**
 * Sets the pick quantity of an alternative item and refreshes the alternative list.
 */
internal class OrderItemDetailsActivityOrderPickerQtyCallback(
    private val item: LineAlternativeItem,
    private val activity: OrderItemDetailsActivity
) : (Int, Boolean) -> Unit {
    override fun invoke(qty: Int, status: Boolean) {
        item.pickQty = qty
        activity.orderItemAlternativeAdapter.notifyDataSetChanged()
    }
}
