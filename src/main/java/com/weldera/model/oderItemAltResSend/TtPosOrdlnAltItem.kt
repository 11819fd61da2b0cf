/*
 * Models one entry of the tt-pos-ordln-alt list, with string, integer and double fields bound to
 * keys by SerializedName.
 */
package com.weldera.model.oderItemAltResSend

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so absent keys keep 0, 0.0 or empty strings, while an explicit
 * JSON null still gives null.
 */
data class TtPosOrdlnAltItem(

	@field:SerializedName("ordLnStat")
	val ordLnStat: Int? = 0,

	@field:SerializedName("altItem")
	val altItem: String? = "",

	@field:SerializedName("ordNo")
	val ordNo: String? = "",

	@field:SerializedName("slsPrc")
	val slsPrc: Double? = 0.0,

	@field:SerializedName("costPrc")
	val costPrc: Double? = 0.0,

	@field:SerializedName("ordQty")
	val ordQty: Int? = 0,

	@field:SerializedName("pickQty")
	val pickQty: Int? = 0,

	@field:SerializedName("itemNo")
	val itemNo: String? = "",

	@field:SerializedName("itemDesc")
	val itemDesc: String? = ""
)
