/*
 * Wraps one private SharedPreferences file, app_prefs, with typed getters and setters. init must
 * run before any other call, or reading the lateinit prefs throws.
 */
package com.elrolor.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi

/** The app's stored preferences (login flag, token, user info, settings); SystemApplication calls [init]. */
object AppHelper {
    private lateinit var prefs: SharedPreferences
    private val moshi = Moshi.Builder().build()

    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)

    /**
     * apply updates memory at once and writes to disk in the background, so a read right after
     * sees the value.
     */
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getInt(key: String, defValue: Int) = prefs.getInt(key, defValue)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /** Stores [value] as JSON, through its Moshi adapter. */
    fun putObject(key: String, value: Any) = putString(key, moshi.adapter(value.javaClass).toJson(value))

    /**
     * Removes every key in app_prefs, including any login data.
     */
    fun clear() = prefs.edit().clear().apply()
}
