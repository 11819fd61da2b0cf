/*
 * Holds the "tt-pos-ordln" array, and both the list and each of its elements may be null.
 */
package com.weldera.model.requestWeightedItem

import com.google.gson.annotations.SerializedName

data class DsPosOrdln2(
    @SerializedName("tt-pos-ordln")
    val ttPosOrdln: List<TtPosOrdlnItem?>? = null
)
