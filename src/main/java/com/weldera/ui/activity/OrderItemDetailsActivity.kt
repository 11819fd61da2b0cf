package com.weldera.ui.activity

// Barcodes starting with "20" are treated as weighted items
private fun isWeighted(barcode: String): Boolean = barcode.startsWith("20")
