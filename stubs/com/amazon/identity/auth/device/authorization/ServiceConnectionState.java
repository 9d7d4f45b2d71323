// Stand-in for Login with Amazon's service connection state.
package com.amazon.identity.auth.device.authorization;

public enum ServiceConnectionState {
    UNBOUND, BINDING, BOUND
}
