/*
 * Stores whether the order changed in Manager.orderChanges. With a network connection it sets
 * isLastOrderItem and requests the selected order by its number, asserting both are non-null;
 * offline it shows the no-internet error toast instead.
 */
package com.weldera.ui.activity

import com.weldera.utils.CustomToast
import com.weldera.R
import com.weldera.ui.base.BaseActivity
import com.weldera.utils.Manager

internal class OrderItemDetailsActivityNewNextItemChangeCallback(private val activity: OrderItemDetailsActivityNew) : (Boolean) -> Unit {
    override fun invoke(isOrderChange: Boolean) {
        Manager.orderChanges = isOrderChange

        if (activity.appUtils.isNetworkConnected(BaseActivity.mActivity)) {
            activity.isLastOrderItem = true
            activity.apiViewModel.callGetOrder(activity.selectOrderItem!!.ordNo!!)
        } else {
            activity.showMsg(activity.resources.getString(R.string.no_internet), CustomToast.TYPE_ERROR)
        }
    }
}
