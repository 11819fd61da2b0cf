/*
 * Holds app-wide settings and fixed string constants. The companion vars are mutable and have a
 * single copy per process, while the const vals are fixed at compile time. Service pairs base URLs
 * that are assigned at runtime with fixed endpoint paths. Param holds the key strings for request
 * fields. The two enums only name click kinds and a menu status.
 */
package com.weldera.utils

class ConstantManager {

    /**
     * Callers read and write these directly, as in ConstantManager.timerRunning, so every caller
     * shares the same values; only SUCCESS and FAILURE are constants.
     */
    companion object {
        var clickSpeed: Long = 100
        var logoutTime: Int = 15
        var timerRunning: Boolean = false
        var userName = "demoUser"
        var serverError = "SE :- "
        const val SUCCESS = "success"
        const val FAILURE = "failure"
    }

    enum class Status {
        CLICK_MENU
    }

    enum class ClickType {
        CLICK_QTY,
        CLICK_SCAN,
        CLICK_DONE,
    }

    /**
     * The var URLs can be reassigned while the app runs, unlike the const paths below them.
     */
    object Service {
        var FeedBack_Email: String = ""               // Feedback email
        var PRIVACY_POLICY_LINK: String = ""          // Privacy policy Link
        var TERMS_LINK: String = ""                   //Terms Link
        var BASE_URL: String = ""                     //URl
        var LOGIN_BASE_URL: String = ""               //URl
        var WEIGHTED_ITEM_BASE_URL: String = ""       //URL

        /**
         * SIGN_IN and BRANCH_ITEMS_SCAN sit under the PDTLicn prefix, and every other path is
         * under PDTLibr; none starts with a slash.
         */
        const val SIGN_IN = "PDTLicn/rest/System/loginUser"
        const val BRANCH_ITEMS_SCAN = "PDTLicn/rest/Inventory/BranchItems"

        const val GET_ORDER_LIST = "PDTLibr/rest/PointOfSale/OrderList"

        const val ORDER_PICK_START = "PDTLibr/rest/PointOfSale/OrderPickStart"
        const val ORDER_PICK_END = "PDTLibr/rest/PointOfSale/OrderPickEnd"
        const val ORDER_ITEM = "PDTLibr/rest/PointOfSale/OrderItem"
        const val ORDER_ITEM_ALT = "PDTLibr/rest/PointOfSale/OrderItemAlt"

        const val ORDER = "PDTLibr/rest/PointOfSale/Order"

        const val ORDER_WEIGHTED_ITEM = "PDTLibr/rest/PointOfSale/OrderWeightedItem"

    }

    /**
     * Key values are kept exactly as written, including mixed casing such as pickUserID next to
     * updUserId.
     */
    object Param {
        const val USER_NAME = "username"
        const val PASSWORD = "password"

        const val ORDER_NO = "ordNo"
        const val BAR_CDE = "barCde"

        const val BRANCH_NO = "branchNo"
        const val ITEM_NO = "itemNo"

        const val ORDER_RESPONSE = "orderResponse"
        const val ORD_STATE = "ordStat"
        const val ORD_LN_STATE = "ordLnStat"
        const val IP_BRANCH_NO = "ipBranchNo"
        const val IP_ITEM_NO = "ipItemNo"
        const val PICK_QTY = "pickQty"
        const val UPD_USER_ID = "updUserId"
        const val PICK_USER_ID = "pickUserID"

        const val EMAIL = "email"
        const val ALT_ITEM = "altItem"
    }
}
