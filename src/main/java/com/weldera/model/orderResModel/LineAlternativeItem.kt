/*
 * Gson model of one order line item, with each property bound to the JSON key of the same
 * spelling. Every property is nullable but defaults to zero, an empty string or false, so a key
 * absent from the JSON keeps that default.
 */
package com.weldera.model.orderResModel

import com.google.gson.annotations.SerializedName

/**
 * Only the quantities, item number and description, alternative item, order number, both barcode
 * keys and the scan flag are var; every other field stays fixed after construction.
 */
data class LineAlternativeItem(

	@SerializedName("batchSeq")
	val batchSeq: Int? = 0,

	@SerializedName("slsPrc")
	val slsPrc: Double? = 0.0,

	@SerializedName("acctCde")
	val acctCde: String? = "",

	@SerializedName("costPrc")
	val costPrc: Double? = 0.0,

	@SerializedName("costCde")
	val costCde: String? = "",

	@SerializedName("ordQty")
	var ordQty: Int? = 0,

	@SerializedName("itemNo")
	var itemNo: String? = "",

	@SerializedName("itemDesc")
	var itemDesc: String? = "",

	@SerializedName("batchId")
	val batchId: String? = "",

	@SerializedName("altItem")
	var altItem: String? = "",

	@SerializedName("ordNo")
	var ordNo: String? = "",

	@SerializedName("areaCde")
	val areaCde: String? = "",

	@SerializedName("updUserId")
	val updUserId: String? = "",

	@SerializedName("updDate")
	val updDate: String? = "",

	@SerializedName("ordLnStat")
	val ordLnStat: Int? = 0,

	@SerializedName("uom")
	val uom: String? = "",

	@SerializedName("updTime")
	val updTime: Int? = 0,

	@SerializedName("lSelected")
	val lSelected: Boolean? = false,

	@SerializedName("pickQty")
	var pickQty: Int? = 0,

	@SerializedName("barCde")
	var barCde: String? = "",

	@SerializedName("barcode")
	var barcode: String? = "",

	@SerializedName("isScan")
	var isScan: Boolean? = false
)
