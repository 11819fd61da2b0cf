/*
 * Wraps the "ds-pos-ordhdr" JSON object, one level below Response.
 */
package com.weldera.model.updateOrderSatus

import com.google.gson.annotations.SerializedName

data class DsPosOrdhdr1(

	@field:SerializedName("ds-pos-ordhdr")
	val dsPosOrdhdr: DsPosOrdhdr2? = null
)
