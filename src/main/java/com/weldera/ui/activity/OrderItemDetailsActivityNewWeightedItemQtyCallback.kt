package com.weldera.ui.activity

import com.weldera.utils.Manager

/**
 * Устанавливает подтверждённое количество для выбранного исходного товара
 * и сбрасывает флаги сканирования у исходных товаров текущей строки.
 * qty   — подтверждённое количество
 */
internal class OrderItemDetailsActivityNewWeightedItemQtyCallback(private val activity: OrderItemDetailsActivityNew) : (Int, Boolean) -> Unit {
    override fun invoke(qty: Int, status: Boolean) {
        activity.selectOriginalItem!!.pickQty = qty
        activity.pickerList[activity.selectPosition].originalItem?.forEach { item ->
            item?.isScan = false
        }
        Manager.orderChanges = true
        activity.clickDone(activity.selectOriginalItem)
    }
}
