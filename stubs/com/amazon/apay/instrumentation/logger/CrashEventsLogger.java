// Stand-in for the Amazon Pay SDK's crash logger (the app only holds a field of this type).
package com.amazon.apay.instrumentation.logger;

public class CrashEventsLogger {
}
