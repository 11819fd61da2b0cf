/*
 * Wraps a parsed Response with an isLast flag that defaults to true.
 */
package com.weldera.model.orderResModel

import com.google.gson.annotations.SerializedName

data class OrderResponses(
    @SerializedName("response") var response: Response? = null,
    @SerializedName("isLast") var isLast: Boolean? = true
)
