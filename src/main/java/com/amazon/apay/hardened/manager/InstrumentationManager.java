/*
 * Forwards metric events to a static logger field that any code may assign. Every call does
 * nothing while that field is still null, its starting value.
 */
package com.amazon.apay.hardened.manager;

import com.amazon.apay.instrumentation.logger.CrashEventsLogger;
import com.amazon.apay.instrumentation.logger.KuberMetricEventsLogger;

public abstract class InstrumentationManager {

    public static KuberMetricEventsLogger metricEventsLogger = null;
    public static CrashEventsLogger crashEventsLogger = null;

    public static void addEvent(final String event, final String value) {
        if (metricEventsLogger != null) {
            metricEventsLogger.addMetricEvent(event, value);
        }
    }

    /**
     * Hands both event and value pairs to the logger in a single call.
     */
    public static void addEvent(final String event1, final String value1, final String event2, final String value2) {
        if (metricEventsLogger != null) {
            metricEventsLogger.addMetricEvent(event1, value1, event2, value2);
        }
    }
}
