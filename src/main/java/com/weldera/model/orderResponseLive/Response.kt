/*
 * Gson model mapping the "dsPosOrdhdr" key to a header block, which stays null when the key is
 * absent.
 */
package com.weldera.model.orderResponseLive

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("dsPosOrdhdr")
    val dsPosOrdhdr: DsPosOrdhdr? = null
)
