/*
 * Root of the login request JSON, with everything nested under "request".
 */
package com.weldera.model.loginReqModel

import com.google.gson.annotations.SerializedName

data class LoginRequestModel(

	@SerializedName("request")
	val request: Request? = null
)
