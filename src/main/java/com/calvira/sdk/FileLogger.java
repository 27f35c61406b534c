/*
 * Logcat logger switched by a static debugEnabled flag that persists in SharedPrefs under the TAG
 * key. init loads the saved flag. start flips it, saves it and mirrors it to XJTracking debug
 * mode. Every output method logs only while the flag is enabled, and always under the single TAG.
 */
package com.calvira.sdk;

import android.content.Context;
import android.util.Log;

import com.calvira.sdk.tracking.sdk.XJTracking;

public class FileLogger implements Logger {

  private static String TAG = "XJ_SDK_LOG_PRIVATE";
  /**
   * Static, so all instances share one on/off state.
   */
  public static boolean debugEnabled;

  @Override
  public void init(Context context) {
    debugEnabled = SharedPrefs.getInstance(context).getBoolean(TAG, false);
  }

  // 切换日志开关
  @Override
  public void start(Context context) {
    debugEnabled = !debugEnabled;
    SharedPrefs.getInstance(context).putBoolean(TAG, debugEnabled);
    Log.d(TAG, debugEnabled ? "日志开启" : "日志关闭！");
    XJTracking.setDebugMode(debugEnabled);
  }


  @Override
  public void verbose(String msg) {
    // The message becomes the bracketed tag with an empty body, printed as "[msg]:".
    debug(msg, "");
  }

  @Override
  public void debug(String msg) {
    verbose(msg);
  }

  @Override
  public void info(String tag, String message) {
    if (!isEnabled()) {
      return;
    }
    Log.i(TAG, "[" + tag + "]:" + message);
  }

  @Override
  public void debug(String tag, String message) {
    if (!isEnabled()) {
      return;
    }
    Log.d(TAG, "[" + tag + "]:" + message );
  }

  @Override
  public boolean isEnabled() {
    return debugEnabled;
  }

  @Override
  public void error(String msg) {
    // error and warn both route through event, so they print at error level.
    event(msg, "");
  }

  @Override
  public void event(String eventName, String eventJsonStr) {
    if (!isEnabled()) {
      return;
    }
    Log.e(TAG, "[" + eventName + "]:" + eventJsonStr );
  }

  @Override
  public void warn(String msg) {
    event(msg, "");
  }
}
