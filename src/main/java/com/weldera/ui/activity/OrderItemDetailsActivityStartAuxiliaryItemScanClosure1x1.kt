package com.weldera.ui.activity

internal class OrderItemDetailsActivityStartAuxiliaryItemScanClosure1x1(
    private val activity: OrderItemDetailsActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.resetTimer()
        activity.stopScanner()
    }
}
