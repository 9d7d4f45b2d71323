// Stand-in for Login with Amazon's authorization service interface (the Amazon app's service; none is installed here).
package com.amazon.identity.auth.device.authorization;

import android.os.Bundle;
import android.os.RemoteException;

public interface AmazonAuthorizationServiceInterface {
    Bundle authorize(Bundle options, String packageName, String[] scopes) throws RemoteException;

    Bundle getToken(Bundle options, String accountName, String[] scopes) throws RemoteException;
}
