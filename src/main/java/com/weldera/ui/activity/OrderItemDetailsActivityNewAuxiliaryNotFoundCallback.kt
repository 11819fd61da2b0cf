/*
 * Ignores its Boolean and calls resetTimer, then stopScanner, on the activity.
 */
package com.weldera.ui.activity

internal class OrderItemDetailsActivityNewAuxiliaryNotFoundCallback(private val activity: OrderItemDetailsActivityNew) :
    (Boolean) -> Unit {
    override fun invoke(isScanned: Boolean) {
        activity.resetTimer()
        activity.stopScanner()
    }
}
