/*
 * Stand-in for the JPush Android SDK's common service, which can't be had here: the service the
 * app declares for the SDK. It does nothing and binds to nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
