@file:JvmName("OrderItemDetailsActivityNewKt")

package com.weldera.ui.activity

internal fun isWeighted(barcode: String): Boolean {
    return barcode.startsWith("20")
}

@JvmName("isWeightedBarcode")
internal fun String.isWeighted(): Boolean = isWeighted(this)
