package com.fenrorio.lazypay.data;

/**
 * Marker interface without members that lets the top-level reply types share one type.
 */
public interface LpResponse {
}
