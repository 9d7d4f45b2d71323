/*
 * Handles uncaught exceptions. When the throwable's text mentions the hardened SDK package, it
 * logs the throwable and emits a crash metric. It then finishes the held activity when caller is
 * an Activity. Afterward, it reinstalls the default handler captured at construction and hands the
 * throwable to it.
 */
package com.amazon.apay.hardened.activity;

import android.app.Activity;

import com.amazon.apay.hardened.manager.InstrumentationManager;

import timber.log.Timber;

public final class ActivityExceptionHandler implements Thread.UncaughtExceptionHandler {
  public Activity context;

  public Thread.UncaughtExceptionHandler prevDefaultExceptionHandler;

  public Object caller;

  public ActivityExceptionHandler(Activity context, Object caller) {
    this.context = context;
    // Captured at construction, so this object has to be built before it is installed as the
    // default handler.
    this.prevDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    this.caller = caller;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable throwable) {
    Timber.i("ActivityExceptionHandler uncaughtException called");
    try {
      if (throwable.toString().contains("com.amazon.apay.hardened")) {
        Timber.e(throwable, "ExceptionHandler:uncaughtException invoked");
        InstrumentationManager.crashEventsLogger.logCrashEvent(throwable);
        InstrumentationManager.addEvent("CrashOccurred", "KUBER_HARDENED_SDK.BUSINESS_METRICS");
        Timber.d("crash metric emitted successfully");
      }
      if (this.caller instanceof Activity) {
        Timber.d("finishing activity");
        this.context.finish();
      }
    } catch (Exception exception) {
      // Ignored; the previous handler is still restored and invoked below.
    } finally {
      // Restored in finally, so a failure while logging or finishing still hands the crash to the
      // previous handler.
      Thread.setDefaultUncaughtExceptionHandler(this.prevDefaultExceptionHandler);
      Timber.d("defaultExceptionHandler reset to previous one");
      if (this.prevDefaultExceptionHandler != null)
        this.prevDefaultExceptionHandler.uncaughtException(thread, throwable);
    }
  }
}
