/*
 * One user ID and password pair sent in the login request.
 */
package com.weldera.model.loginReqModel

import com.google.gson.annotations.SerializedName

data class UserLoginItem(

	@SerializedName("userID")
	val userID: String? = null,

	@SerializedName("userPassword")
	val userPassword: String? = null
)
