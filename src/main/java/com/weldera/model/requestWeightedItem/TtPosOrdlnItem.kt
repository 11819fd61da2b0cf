/*
 * One entry of the "tt-pos-ordln" array, pairing an ordNo string with an itemNo string.
 */
package com.weldera.model.requestWeightedItem

import com.google.gson.annotations.SerializedName

data class TtPosOrdlnItem(
    @SerializedName("ordNo")
    val ordNo: String? = null,
    @SerializedName("itemNo")
    val itemNo: String? = null
)
