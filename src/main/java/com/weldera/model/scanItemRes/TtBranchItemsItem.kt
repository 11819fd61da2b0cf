/*
 * Holds one branch item record that Gson fills from JSON, mapping each key named in SerializedName
 * to its field.
 */
package com.weldera.model.scanItemRes

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON keep these defaults, while an
 * explicit JSON null still gives null.
 */
data class TtBranchItemsItem(

	@field:SerializedName("taxRate")
	val taxRate: String? = "",

	@field:SerializedName("ohQty")
	val ohQty: Int? = 0,

	@field:SerializedName("imageUrl")
	val imageUrl: String? = "",

	@field:SerializedName("costPrc")
	val costPrc: Double? = 0.0,

	@field:SerializedName("taxCde")
	val taxCde: String? = "",

	@field:SerializedName("qtyPer")
	val qtyPer: Int? = 0,

	@field:SerializedName("itemPrice")
	val itemPrice: Double? = 0.0,

	@field:SerializedName("storeCde")
	val storeCde: String? = "",

	@field:SerializedName("itemNo")
	val itemNo: String? = "",

	@field:SerializedName("taxCat")
	val taxCat: String? = "",

	@field:SerializedName("itemDesc")
	val itemDesc: String? = "",

	@field:SerializedName("branchNo")
	val branchNo: Int? = 0
)
