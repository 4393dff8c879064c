/*
 * Stand-in for the JPush Android SDK's custom message, which can't be had here: the app takes it
 * in onMessage and reads nothing of it.
 */
package cn.jpush.android.api;

public class CustomMessage {
}
