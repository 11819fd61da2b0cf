package com.weldera.ui.activity

internal class OrderItemDetailsActivityNewStartAuxiliaryItemScanClosure1x1(private val activity: OrderItemDetailsActivityNew) :
    (Boolean) -> Unit {
    override fun invoke(isScanned: Boolean) {
        activity.resetTimer()
        activity.stopScanner()
    }
}
