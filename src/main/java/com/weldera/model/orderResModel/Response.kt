/*
 * Holds the dsOnlineOrder payload, which is null when the JSON lacks it.
 */
package com.weldera.model.orderResModel

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("dsOnlineOrder") var dsOnlineOrder: DsOnlineOrder1? = null
)
