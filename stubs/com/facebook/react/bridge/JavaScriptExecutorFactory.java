// Stand-in for React Native's JavaScriptExecutorFactory.
package com.facebook.react.bridge;

/**
 * Declares no methods here, unlike React Native's, which declares create().
 */
public interface JavaScriptExecutorFactory {
}
