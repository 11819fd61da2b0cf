/*
 * Wraps the hyphenated "ds-pos-ordln" JSON object for Gson; an absent key leaves it null.
 */
package com.weldera.model.requestWeightedItem

import com.google.gson.annotations.SerializedName

data class DsPosOrdln1(
    @SerializedName("ds-pos-ordln")
    val dsPosOrdln: DsPosOrdln2? = null
)
