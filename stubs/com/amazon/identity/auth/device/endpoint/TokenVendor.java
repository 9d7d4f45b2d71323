// Stand-in for Login with Amazon's token vendor.
package com.amazon.identity.auth.device.endpoint;

public class TokenVendor {
}
