/*
 * Top-level Gson model; its response field is the root of the order-line item chain.
 */
package com.weldera.model.weigtedItemRes

import com.google.gson.annotations.SerializedName

data class WeightedItemResponse(
    @SerializedName("response")
    val response: Response?=null
)
