/*
 * Maps the "dsPosOrdln" key, the level between the "request" object and "ds-pos-ordln".
 */
package com.weldera.model.requestWeightedItem

import com.google.gson.annotations.SerializedName

data class RequestWeighted(
    @SerializedName("dsPosOrdln")
    val dsPosOrdln: DsPosOrdln1? = null
)
