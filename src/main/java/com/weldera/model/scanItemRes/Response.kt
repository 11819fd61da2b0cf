/*
 * Holds the "dsBranchItems" object found inside the top-level "response" key.
 */
package com.weldera.model.scanItemRes

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("dsBranchItems")
    val dsBranchItems: DsBranchItems? = null
)
