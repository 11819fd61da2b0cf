/*
 * Holds the list of credential items, so the JSON nests "userLogin" twice.
 */
package com.weldera.model.loginReqModel

import com.google.gson.annotations.SerializedName

data class UserLogin(

	@SerializedName("userLogin")
	val userLogin: List<UserLoginItem>? = null
)
