// Stand-in for the Paytm payment SDK's service (not served): the app only declares a field of this type.
package com.paytm.pgsdk;

public class PaytmPGService {
}
