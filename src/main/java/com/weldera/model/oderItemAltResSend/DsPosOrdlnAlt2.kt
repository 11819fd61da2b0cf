/*
 * Holds the "tt-pos-ordln-alt" list of TtPosOrdlnAltItem rows, which is null when the key is
 * missing.
 */
package com.weldera.model.oderItemAltResSend

import com.google.gson.annotations.SerializedName

data class DsPosOrdlnAlt2(

	@field:SerializedName("tt-pos-ordln-alt")
	val ttPosOrdlnAlt: List<TtPosOrdlnAltItem>? = null
)
