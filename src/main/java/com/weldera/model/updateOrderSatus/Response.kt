/*
 * Holds the "dsPosOrdhdr" object, the next step toward the order header list.
 */
package com.weldera.model.updateOrderSatus

import com.google.gson.annotations.SerializedName

data class Response(

	@field:SerializedName("dsPosOrdhdr")
	val dsPosOrdhdr: DsPosOrdhdr1? = null
)
