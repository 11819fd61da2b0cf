/*
 * Root of the login response JSON, read from the "response" key.
 */
package com.weldera.model.loginResModel

import com.google.gson.annotations.SerializedName

data class LoginResponse(

	@SerializedName("response")
	val response: Response? = null
)
