/*
 * Holds the list of per-user login results from the response.
 */
package com.weldera.model.loginResModel

import com.google.gson.annotations.SerializedName

data class UserLogin(

	@SerializedName("userLogin")
	val userLogin: List<UserLoginItem>? = null
)
