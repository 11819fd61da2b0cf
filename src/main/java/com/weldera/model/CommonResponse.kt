/*
 * Gson model for a reply that carries a message text and a boolean status flag.
 */
package com.weldera.model

import com.google.gson.annotations.SerializedName

data class CommonResponse(
    @SerializedName("message")
    val message: String?="",
    @SerializedName("status")
    val status: Boolean? = false
)
