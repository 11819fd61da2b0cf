/*
 * Stores whether the order changed in Manager.orderChanges and then opens OrderSummaryActivity
 * through appUtils.openActivity.
 */
package com.weldera.ui.activity

import com.weldera.utils.Manager

internal class OrderItemDetailsActivityNextItemChangeCallback(private val activity: OrderItemDetailsActivity) :
    Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        Manager.orderChanges = it
        activity.appUtils.openActivity(activity, OrderSummaryActivity::class.java)
    }
}
