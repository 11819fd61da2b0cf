/*
 * Gson root model: the top-level "response" object leads down to the header block.
 */
package com.weldera.model.orderResponseLive

import com.google.gson.annotations.SerializedName

data class OrderListResponse(
    @SerializedName("response")
    val response: Response? = null
)
