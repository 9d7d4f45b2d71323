// Stand-in for Hermes' executor factory (the Hermes engine is a native library): it creates nothing.
package com.facebook.hermes.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

/**
 * Nothing is ever created here, unlike Hermes, whose factory creates an executor.
 */
public class HermesExecutorFactory implements JavaScriptExecutorFactory {
}
