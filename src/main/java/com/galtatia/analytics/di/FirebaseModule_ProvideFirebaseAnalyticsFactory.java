/*
 * This is the static entry the generated component calls. It runs FirebaseModule's provider
 * through the object's INSTANCE and throws if the result is null.
 */
package com.galtatia.analytics.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseAnalyticsFactory {

  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseAnalytics(context));
  }
}
