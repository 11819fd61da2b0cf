/*
 * Gson model holding a list of header items plus an optional nested block of this same type.
 */
package com.weldera.model.orderResponseLive

import com.google.gson.annotations.SerializedName

data class DsPosOrdhdr(
    @SerializedName("ds-pos-ordhdr")
    val dsPosOrdhdr: DsPosOrdhdr? = null,
    @SerializedName("tt-pos-ordhdr")
    val ttPosOrdhdr: List<TtPosOrdhdrItem?>? = null
)
