/*
 * Registers a broadcast receiver whose onReceive ignores every intent, so these broadcasts trigger
 * no work.
 */
package com.elrolor.base.release;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ReleaseInstallResultReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
    }
}
