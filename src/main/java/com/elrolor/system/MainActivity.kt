package com.elrolor.system

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.elrolor.parent.navigation.AppNavHost
import dagger.hilt.android.AndroidEntryPoint

/** The launcher activity (Hilt long form: it extends its generated base): the app's pages. */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppNavHost() }
    }
}
