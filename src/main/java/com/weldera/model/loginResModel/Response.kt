/*
 * Middle level of the login response, wrapping the userLogin block.
 */
package com.weldera.model.loginResModel

import com.google.gson.annotations.SerializedName

data class Response(

	@SerializedName("userLogin")
	val userLogin: UserLogin? = null
)
