/*
 * Stores the entered qty on the alternative item and hands that item to clickDone; status is not
 * consulted, so every reply does this.
 */
package com.weldera.ui.activity

import com.weldera.model.orderResModel.LineAlternativeItem

internal class OrderItemDetailsActivityAlternativeQtyCallback(
    private val data: LineAlternativeItem,
    private val activity: OrderItemDetailsActivity
) : Function2<Int, Boolean, Unit> {
    override fun invoke(qty: Int, status: Boolean) {
        data.pickQty = qty
        activity.clickDone(data)
    }
}
