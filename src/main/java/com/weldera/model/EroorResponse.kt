/*
 * Gson model for an error reply, holding a return value and a list of ErrorsItem entries.
 */
package com.weldera.model

import com.google.gson.annotations.SerializedName

data class EroorResponse(
    @SerializedName("_retVal")
    val retVal: String? = null,
    @SerializedName("_errors")
    val errors: List<ErrorsItem?>? = null
)
