package com.belretia.sdk.analytics;

/**
 * An SDK usage event for the analytics service.
 */
public class AnalyticsEvent {
}
