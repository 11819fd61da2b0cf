package com.weldera.ui.activity

import com.weldera.model.orderResModel.OrderLineItem
import com.weldera.utils.AppUtils

internal class OrderItemDetailsActivityRestartOrderItemScanClosure1x2(
    private val it: OrderLineItem,
    private val activity: OrderItemDetailsActivity
) : Function2<Int, Boolean, Unit> {
    override fun invoke(qty: Int, status: Boolean) {
        it.pickQty = qty.toDouble()
        it.isScan = false
        activity.stopScanner()
        if (activity.scannedBarcode.isNotEmpty()) {
            it.barcode = activity.scannedBarcode
            activity.scannedBarcode = ""
        }
        activity.setOriginalItem()
        AppUtils().hideKeyboard(activity)
        activity.mScannerView?.stopCamera()
    }
}
