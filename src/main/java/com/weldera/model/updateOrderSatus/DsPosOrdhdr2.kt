/*
 * Holds the "tt-pos-ordhdr" array as items, left null when the key is absent.
 */
package com.weldera.model.updateOrderSatus

import com.google.gson.annotations.SerializedName

data class DsPosOrdhdr2(

	@field:SerializedName("tt-pos-ordhdr")
	val ttPosOrdhdr: List<TtPosOrdhdrItem>? = null
)
