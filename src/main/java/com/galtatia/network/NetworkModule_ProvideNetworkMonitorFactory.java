/*
 * Each call builds a new NetworkMonitor through NetworkModule.INSTANCE, and
 * checkNotNullFromProvides throws if that returns null.
 */
package com.galtatia.network;

import android.content.Context;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNetworkMonitorFactory {

  public static NetworkMonitor provideNetworkMonitor(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkMonitor(context));
  }
}
