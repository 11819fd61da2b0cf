/*
 * Top-level scan-item reply, read as "response", then "dsBranchItems", then "ttBranchItems".
 */
package com.weldera.model.scanItemRes

import com.google.gson.annotations.SerializedName

data class ScanItemResponse(
    @SerializedName("response")
    val response: Response? = null
)
