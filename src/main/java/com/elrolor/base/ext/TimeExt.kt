package com.elrolor.base.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time in epoch milliseconds as "yyyy-MM-dd HH:mm". */
fun Long.formatTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(this))
