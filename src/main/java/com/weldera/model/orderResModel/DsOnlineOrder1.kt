/*
 * Gson model whose one nullable field holds the "dsOnlineOrder" object.
 */
package com.weldera.model.orderResModel

import com.google.gson.annotations.SerializedName

data class DsOnlineOrder1(

	@SerializedName("dsOnlineOrder")
	var dsOnlineOrder: DsOnlineOrder2? = null
)
