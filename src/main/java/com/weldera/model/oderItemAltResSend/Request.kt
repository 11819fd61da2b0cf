/*
 * Maps the camel-case "dsPosOrdlnAlt" key onto the hyphen-keyed DsPosOrdlnAlt1 wrapper.
 */
package com.weldera.model.oderItemAltResSend

import com.google.gson.annotations.SerializedName

data class Request(

	@field:SerializedName("dsPosOrdlnAlt")
	val dsPosOrdlnAlt: DsPosOrdlnAlt1? = null
)
