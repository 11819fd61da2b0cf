/*
 * Its "dsBranchItems" key nests another object of this same type, next to the "ttBranchItems"
 * list.
 */
package com.weldera.model.scanItemRes

import com.google.gson.annotations.SerializedName

data class DsBranchItems(
    @SerializedName("dsBranchItems")
    val dsBranchItems: DsBranchItems? = null,
    @SerializedName("ttBranchItems")
    val ttBranchItems: List<TtBranchItemsItem?>? = null
)
