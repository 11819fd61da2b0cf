/*
 * Process-wide mutable state: the order filter (default MenuModel(1, "Ordered", 0)), a change flag
 * and the selected order.
 */
package com.weldera.utils

import com.weldera.model.MenuModel
import com.weldera.model.orderResModel.OrderHeaderItem

class Manager {
    companion object {
        var selectOrderFilterType: MenuModel? = MenuModel(1, "Ordered", 0)
        var orderChanges: Boolean = false
        var selectedDataJson: OrderHeaderItem? = null
    }
}
