/*
 * Groups the two pieces that register AsyncOrderProcessingViewModel, one under a string key and
 * one as an androidx ViewModel. Private constructors stop either class from being instantiated.
 */
package com.galtatia.asyncOrderProcessing;

import androidx.lifecycle.ViewModel;

public final class AsyncOrderProcessingViewModel_HiltModules {
  private AsyncOrderProcessingViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name written as a literal, so it does
      // not change if the class is renamed or moved.
      return "com.galtatia.asyncOrderProcessing.AsyncOrderProcessingViewModel";
    }
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AsyncOrderProcessingViewModel vm);
  }
}
