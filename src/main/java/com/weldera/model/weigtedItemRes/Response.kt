/*
 * Gson model of the response body: the order-line payload plus a numeric code and a message.
 */
package com.weldera.model.weigtedItemRes

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("dsPosOrdln")
    val dsPosOrdln: DsPosOrdln1?=null,
    @SerializedName("responseMessage")
    val responseMessage: String?="",
    @SerializedName("responseCode")
    val responseCode: Int?=0
)
