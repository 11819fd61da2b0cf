/*
 * Wraps the JSON key "ds-pos-ordln-alt", holding a DsPosOrdlnAlt2 or null when absent.
 */
package com.weldera.model.oderItemAltResSend

import com.google.gson.annotations.SerializedName

data class DsPosOrdlnAlt1(

	@field:SerializedName("ds-pos-ordln-alt")
	val dsPosOrdlnAlt: DsPosOrdlnAlt2? = null
)
