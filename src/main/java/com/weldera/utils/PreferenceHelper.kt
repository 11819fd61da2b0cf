/*
 * Keeps session values in one private SharedPreferences file, shared by the whole process. init
 * must run before any property is read or written, because every accessor uses the lateinit pref.
 * Setters go through edit, and the two model objects are stored as Gson JSON strings.
 */
package com.weldera.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weldera.model.loginResModel.UserLoginItem
import com.weldera.model.orderResModel.OrderHeaderItem

object PreferenceHelper {
    private const val MODE = Context.MODE_PRIVATE
    private const val NAME = "pref"

    private lateinit var pref: SharedPreferences

    /**
     * Returns the object itself so a call can chain, as in PreferenceHelper.init(context).userId.
     */
    fun init(context: Context): PreferenceHelper {
        pref = context.getSharedPreferences(NAME, MODE)
        return this
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a read right after a
     * set sees the new value.
     */
    private fun edit(preferences: SharedPreferences, operation: SharedPreferences.Editor.() -> Unit) {
        val editor = preferences.edit()
        operation(editor)
        editor.apply()
    }

    private object Keys {
        const val USER_ID = "user_id"
        const val TIMER_LOGOUT = "timer_logout"
        const val BRANCH_NO = "branch_no"
        const val PROFILE_DATA = "profile_data"
        const val ORDER_HEADER_ITEM = "OrderHeaderItem"
    }

    /**
     * Reads as an empty string when no id has been stored.
     */
    var userId: String
        get() = pref.getString(Keys.USER_ID, "").toString()
        set(value) = edit(pref) { putString(Keys.USER_ID, value) }

    /**
     * Reads 0 when nothing has been stored.
     */
    var timerLogout: Long
        get() = pref.getLong(Keys.TIMER_LOGOUT, 0)
        set(value) = edit(pref) { putLong(Keys.TIMER_LOGOUT, value) }

    var branchNo: String
        get() = pref.getString(Keys.BRANCH_NO, "").toString()
        set(value) = edit(pref) { putString(Keys.BRANCH_NO, value) }

    /**
     * A missing entry gives Gson empty input, which it parses to null. Setting null stores the
     * JSON text null, which also reads back as null.
     */
    var profileData: UserLoginItem?
        get() {
            val gson = Gson()
            return gson.fromJson(
                pref.getString(Keys.PROFILE_DATA, ""),
                object : TypeToken<UserLoginItem>() {}.type
            )

        }
        set(value) = edit(pref) { putString(Keys.PROFILE_DATA, Gson().toJson(value)) }

    /**
     * Same JSON round trip as profileData, under its own key.
     */
    var selectSummaryOrder: OrderHeaderItem?
        get() {
            val gson = Gson()
            return gson.fromJson(
                pref.getString(Keys.ORDER_HEADER_ITEM, ""),
                object : TypeToken<OrderHeaderItem>() {}.type
            )

        }
        set(value) = edit(pref) { putString(Keys.ORDER_HEADER_ITEM, Gson().toJson(value)) }
}
