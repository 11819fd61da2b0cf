/*
 * Holds one order header as parsed from JSON by Gson, matching each property to the key named in
 * its SerializedName annotation, so property names can differ from keys, as with "OrderLine"
 * becoming orderLine. The header carries its own order lines, customer, delivery, amount and
 * picking fields in one object.
 */
package com.weldera.model.orderResModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also creates a no-argument constructor; Gson uses it,
 * and keys missing from the JSON keep these defaults, while an explicit JSON null still sets null.
 * Only updUserId, ordStat, orderLine and delivOpt are var, so only those can be changed after
 * parsing. delivFee is Any?, so its runtime type follows the JSON value: with Gson's default
 * settings a number arrives as Double and a string as String.
 */
data class OrderHeaderItem(
    @SerializedName("batchSeq") val batchSeq: Int? = 0,
    @SerializedName("updUserId") var updUserId: String? = "",
    @SerializedName("pickEndTime") val pickEndTime: Int? = 0,
    @SerializedName("pickDate") val pickDate: String? = "",
    @SerializedName("ordTime") val ordTime: Int? = 0,
    @SerializedName("batchId") val batchId: String? = "",
    @SerializedName("updDate") val updDate: String? = "",
    @SerializedName("ordStat") var ordStat: Int? = 0,
    @SerializedName("ordDate") val ordDate: String? = "",
    @SerializedName("ordNo") val ordNo: String? = "",
    @SerializedName("pickUserId") val pickUserId: String? = "",
    @SerializedName("OrderLine") var orderLine: List<OrderLineItem>? = emptyList(),
    @SerializedName("updTime") val updTime: Int? = 0,
    @SerializedName("delivSuburb") val delivSuburb: String? = "",
    @SerializedName("lSelected") val lSelected: Boolean? = false,
    @SerializedName("custNo") val custNo: String? = "",
    @SerializedName("invAmt") val invAmt: Double? = 0.0,
    @SerializedName("custTelNo") val custTelNo: String? = "",
    @SerializedName("invNo") val invNo: String? = "",
    @SerializedName("custName") val custName: String? = "",
    @SerializedName("recvdId") val recvdId: String? = "",
    @SerializedName("pickStartTime") val pickStartTime: Int? = 0,
    @SerializedName("delivAddr") val delivAddr: List<String>? = emptyList(),
    @SerializedName("ordAmt") val ordAmt: Double? = 0.0,
    @SerializedName("comment") val comment : String? = "",
    @SerializedName("delivCity") val delivCity: String? = "",
    @SerializedName("branchNo") val branchNo: Int? = 0,
    @SerializedName("payStat") val payStat: String? = "",
    @SerializedName("cardNo") val cardNo: Int? = 0,
    @SerializedName("delivOpt") var delivOpt: String? = "",
    @SerializedName("delivFee") val delivFee: Any? = "",
    @SerializedName("recvdBy") val recvdBy: String? = ""
)
