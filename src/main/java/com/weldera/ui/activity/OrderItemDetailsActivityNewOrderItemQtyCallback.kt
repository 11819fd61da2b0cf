/*
 * Applies a confirmed quantity to an order line. pickQty becomes its Double, isScan is cleared and
 * the scanner stops, then setOriginalItem redraws, the keyboard is hidden, and any scanner view's
 * camera stops.
 */
package com.weldera.ui.activity

import com.weldera.model.orderResModel.OrderLineItem
import com.weldera.utils.AppUtils

internal class OrderItemDetailsActivityNewOrderItemQtyCallback(
    private val data: OrderLineItem,
    private val activity: OrderItemDetailsActivityNew
) :
    (Int, Boolean) -> Unit {
    override fun invoke(qty: Int, status: Boolean) {
        data.pickQty = qty.toDouble()

        data.isScan = false
        activity.stopScanner()
        // A waiting scanned barcode moves onto the line and is then emptied; if none is waiting,
        // the line keeps its own barcode.
        if (activity.scannedBarcode.isNotEmpty()) {
            data.barcode = activity.scannedBarcode
            activity.scannedBarcode = ""
        }
        activity.setOriginalItem()
        AppUtils().hideKeyboard(activity)
        activity.mScannerView?.stopCamera()
    }

}
