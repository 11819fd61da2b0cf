/*
 * Top-level request body, nested as "request", "dsPosOrdln", "ds-pos-ordln", then "tt-pos-ordln".
 */
package com.weldera.model.requestWeightedItem

import com.google.gson.annotations.SerializedName

data class RequestWeightedItem(
    @SerializedName("request")
    val request: RequestWeighted? = null
)
