package com.elrolor.system

import android.app.Application

/** The app's Application, named in the manifest. */
class SystemApplication : Application()
