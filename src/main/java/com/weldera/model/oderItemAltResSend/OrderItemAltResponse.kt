/*
 * Both request and response use the Request type, nesting DsPosOrdlnAlt1, then DsPosOrdlnAlt2,
 * then TtPosOrdlnAltItem rows.
 */
package com.weldera.model.oderItemAltResSend

import com.google.gson.annotations.SerializedName

data class OrderItemAltResponse(

	@field:SerializedName("request")
	val request: Request? = null,

	@field:SerializedName("response")
	val response: Request? = null
)
