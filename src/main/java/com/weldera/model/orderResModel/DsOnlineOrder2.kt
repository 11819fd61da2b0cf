/*
 * Holds the "OrderHeader" JSON array, defaulting to an empty list.
 */
package com.weldera.model.orderResModel

import com.google.gson.annotations.SerializedName

data class DsOnlineOrder2(

	@SerializedName("OrderHeader")
	var orderHeader: List<OrderHeaderItem>? = emptyList()
)
