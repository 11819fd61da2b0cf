/*
 * Receives the quantity chosen for an auxiliary barcode, which is held as the zxing Result of that
 * scan.
 */
package com.weldera.ui.activity

import com.google.zxing.Result

internal class OrderItemDetailsActivityNewAuxiliaryQtyCallback(
    private val activity: OrderItemDetailsActivityNew,
    private val result: Result
) :
    (Int, Boolean) -> Unit {
    override fun invoke(qty: Int, status: Boolean) {
        activity.stopScanner()
        // The scanner stops either way. Only a true status stores the quantity and the Result's
        // text, then passes that text to callScanToGetDetail.
        if (status) {
            activity.selectScanAuxQty = qty
            activity.auxiliaryDetailBarcode = result.toString()
            activity.callScanToGetDetail(result.toString())
        }
    }
}
