/*
 * Holds one order line as Gson maps it to and from JSON, each property bound to its key by
 * @SerializedName. Every parameter has a default, so Kotlin adds a no-argument constructor, and
 * keys missing from the JSON keep these defaults, while an explicit JSON null still yields null.
 */
package com.weldera.model.orderResModel

import com.google.gson.annotations.SerializedName

/**
 * Only pickQty, barCde, barcode, isScan and originalItem are var, so only these can change after
 * parsing; originalItem reads the LineItem key.
 */
data class OrderLineItem(
    @SerializedName("batchSeq") val batchSeq: Int? = 0,
    @SerializedName("slsPrc") val slsPrc: Double? = 0.0,
    @SerializedName("acctCde") val acctCde: String? = "",
    @SerializedName("updUserId") val updUserId: String? = "",
    @SerializedName("costPrc") val costPrc: Double? = 0.0,
    @SerializedName("costCde") val costCde: String? = "",
    @SerializedName("ordQty") val ordQty: Int? = 0,
    @SerializedName("itemNo") val itemNo: String? = "",
    @SerializedName("itemDesc") val itemDesc: String? = "",
    @SerializedName("batchId") val batchId: String? = "",
    @SerializedName("updDate") val updDate: String? = "",
    @SerializedName("ordLnStat") val ordLnStat: Int? = 0,
    @SerializedName("ordNo") val ordNo: String? = "",
    @SerializedName("areaCde") val areaCde: String? = "",
    @SerializedName("updTime") val updTime: Int? = 0,
    @SerializedName("lSelected") val lSelected: Boolean? = false,
    @SerializedName("uom") val uom: String? = "",
    @SerializedName("pickQty") var pickQty: Double? = 0.0,
    @SerializedName("barCde") var barCde: String? = "",
    @SerializedName("barcode") var barcode: String? = "",
    @SerializedName("isScan") var isScan: Boolean? = false,
    @SerializedName("LineAlternative") val lineAlternative: List<LineAlternativeItem>? = ArrayList(),
    @SerializedName("LineItem") var originalItem: List<LineAlternativeItem>? = ArrayList(),

)
