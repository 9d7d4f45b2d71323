/*
 * Declares the one injection method through which an AsyncOrderProcessingActivity receives its
 * dependencies; Hilt_AsyncOrderProcessingActivity casts its component to this type to call it.
 */
package com.galtatia.asyncOrderProcessing;

public interface AsyncOrderProcessingActivity_GeneratedInjector {
  void injectAsyncOrderProcessingActivity(AsyncOrderProcessingActivity asyncOrderProcessingActivity);
}
