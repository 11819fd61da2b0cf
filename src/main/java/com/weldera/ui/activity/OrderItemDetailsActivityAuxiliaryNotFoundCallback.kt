/*
 * Whatever success holds, it resets the activity timer and then stops the scanner.
 */
package com.weldera.ui.activity

internal class OrderItemDetailsActivityAuxiliaryNotFoundCallback(
    private val activity: OrderItemDetailsActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.resetTimer()
        activity.stopScanner()
    }
}
