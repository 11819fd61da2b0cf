/*
 * Top of the order status JSON reply: "response" leads down to the header list, and "_retVal" is
 * kept as text.
 */
package com.weldera.model.updateOrderSatus

import com.google.gson.annotations.SerializedName

data class OrderStatusResponse(

	@field:SerializedName("response")
	val response: Response? = null,

	@field:SerializedName("_retVal")
	val retVal: String? = null
)
