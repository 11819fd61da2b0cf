/*
 * Gson model for one error entry, pairing a message with a numeric code.
 */
package com.weldera.model

import com.google.gson.annotations.SerializedName

data class ErrorsItem(
    @SerializedName("_errorMsg")
    val errorMsg: String? = null,
    @SerializedName("_errorNum")
    val errorNum: Int?=null
)
