/*
 * Holds one order header record as Gson reads it from JSON, with each property bound to the JSON
 * key named in its SerializedName annotation. Because every constructor parameter has a default,
 * Kotlin also emits a no-argument constructor, so keys absent from the JSON leave their property
 * null rather than failing.
 */
package com.weldera.model.orderResponseLive

import com.google.gson.annotations.SerializedName

/**
 * The four Any-typed fields (updDate, invAmt, ordAmt, delivFee) take whatever JSON type arrives,
 * so Gson's default mapping yields a Double for a number, a String for text or a map for an
 * object, and callers must check the type before use. The generated equals and copy cover all
 * thirty properties.
 */
data class TtPosOrdhdrItem(
    @SerializedName("batchSeq")
    val batchSeq: Int? = null,
    @SerializedName("updUserId")
    val updUserId: String? = null,
    @SerializedName("pickEndTime")
    val pickEndTime: Int? = null,
    @SerializedName("pickDate")
    val pickDate: String? = null,
    @SerializedName("ordTime")
    val ordTime: Int? = null,
    @SerializedName("payStat")
    val payStat: String? = null,
    @SerializedName("batchId")
    val batchId: String? = null,
    @SerializedName("cardNo")
    val cardNo: Int? = null,
    @SerializedName("updDate")
    val updDate: Any? = null,
    @SerializedName("ordStat")
    val ordStat: Int? = null,
    @SerializedName("ordDate")
    val ordDate: String? = null,
    @SerializedName("ordNo")
    val ordNo: String? = null,
    @SerializedName("pickUserId")
    val pickUserId: String? = null,
    @SerializedName("updTime")
    val updTime: Int? = null,
    @SerializedName("delivSuburb")
    val delivSuburb: String? = null,
    @SerializedName("lSelected")
    val lSelected: Boolean? = null,
    @SerializedName("custNo")
    val custNo: String? = null,
    @SerializedName("invAmt")
    val invAmt: Any? = null,
    @SerializedName("custTelNo")
    val custTelNo: String? = null,
    @SerializedName("invNo")
    val invNo: String? = null,
    @SerializedName("custName")
    val custName: String? = null,
    @SerializedName("recvdId")
    val recvdId: String? = null,
    @SerializedName("pickStartTime")
    val pickStartTime: Int? = null,
    @SerializedName("delivAddr")
    val delivAddr: List<String?>? = null,
    @SerializedName("ordAmt")
    val ordAmt: Any? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("delivFee")
    val delivFee: Any? = null,
    @SerializedName("delivCity")
    val delivCity: String? = null,
    @SerializedName("branchNo")
    val branchNo: Int? = null,
    @SerializedName("recvdBy")
    val recvdBy: String? = null
)
