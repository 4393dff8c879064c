/*
 * Stand-in for the JPush Android SDK's message receiver, which can't be had here: only what the
 * app calls. The SDK delivers its events as broadcasts to the app's subclass; this stand-in takes a
 * registration broadcast (the registration id in the extra REGISTRATION_ID) and hands the id to
 * onRegister, as the SDK does once the device is registered.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.CustomMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
  public static final String REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

  public void onMessage(Context context, CustomMessage message) {
  }

  public void onRegister(Context context, String registrationId) {
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.hasExtra(REGISTRATION_ID)) {
      onRegister(context, intent.getStringExtra(REGISTRATION_ID));
    }
  }
}
