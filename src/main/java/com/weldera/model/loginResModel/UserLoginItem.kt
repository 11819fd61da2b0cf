/*
 * Per-user login result, returning the credentials with a status and a reason.
 */
package com.weldera.model.loginResModel

import com.google.gson.annotations.SerializedName

/**
 * responseStatus is a nullable Boolean, so a missing field reads as null rather than false.
 */
data class UserLoginItem(

	@SerializedName("userPassword")
	val userPassword: String? = null,

	@SerializedName("responseReason")
	val responseReason: String? = null,

	@SerializedName("responseStatus")
	val responseStatus: Boolean? = null,

	@SerializedName("userID")
	val userID: String? = null
)
