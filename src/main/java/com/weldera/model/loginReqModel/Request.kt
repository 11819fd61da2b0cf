/*
 * Middle level of the login request JSON, holding the userLogin object.
 */
package com.weldera.model.loginReqModel

import com.google.gson.annotations.SerializedName

data class Request(

	@SerializedName("userLogin")
	val userLogin: UserLogin? = null
)
