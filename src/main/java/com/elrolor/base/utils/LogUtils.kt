/*
 * Forwards each long name (log, info, warn, error) to its short form, which calls android.util.Log
 * and returns its result.
 */
package com.elrolor.base.utils

import android.util.Log

/** The app's log, under the names its callers use. */
object LogUtils {
    fun log(tag: String, msg: String) = d(tag, msg)
    fun d(tag: String, msg: String) = Log.d(tag, msg)
    fun i(tag: String, msg: String) = Log.i(tag, msg)
    fun info(tag: String, msg: String) = i(tag, msg)
    fun w(tag: String, msg: String) = Log.w(tag, msg)
    fun warn(tag: String, msg: String) = w(tag, msg)
    /**
     * With tr left null, only the message is logged.
     */
    fun e(tag: String, msg: String, tr: Throwable? = null) = Log.e(tag, msg, tr)
    fun error(tag: String, msg: String, tr: Throwable? = null) = e(tag, msg, tr)
}
