/*
 * Fetches an access token string for the given account and scopes from the bound authorization
 * service. It first initializes storage and refreshes the token cache, then reads the access token
 * from the returned Bundle. When the token is empty, it inspects the error parcelable instead.
 * Errors other than invalid-token clear the cached service and are thrown; an invalid-token error
 * only refreshes the cache again and yields null.
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface;
import com.amazon.identity.auth.device.authorization.ThirdPartyServiceHelper;
import com.amazon.identity.auth.device.authorization.TokenHelper;
import com.amazon.identity.auth.device.endpoint.TokenVendor;
import com.amazon.identity.auth.device.utils.LWAServiceWrapper;

import storage.StorageInitializer;
import storage.TokenCache;

public final class TokenFetcher extends LWAServiceWrapper {
    public final String[] scopes;
    public final String accountName;

    public TokenFetcher(final String accountName, final String[] scopes) {
        this.scopes = scopes;
        this.accountName = accountName;
    }

    @Override
    public final Object a(final Context context, final AmazonAuthorizationServiceInterface amazonAuthorizationServiceInterface) {
        try {
            final String[] scopes = this.scopes;
            final String accountName = this.accountName;
            final TokenVendor tokenVendor = TokenHelper.a;
            // Storage is initialized before the cache is fetched and refreshed on the next line.
            StorageInitializer.initialize(context);
            TokenCache.getInstance(context).refresh();
            final Bundle token = amazonAuthorizationServiceInterface.getToken(null, accountName, scopes);
            // Stays null when the service returns no Bundle, when the Bundle has neither a token
            // nor an error, or when the error is an invalid token.
            String result = null;
            if (token != null) {
                token.setClassLoader(context.getClassLoader());
                final String accessToken = token.getString("accessAtzToken");
                if (!TextUtils.isEmpty(accessToken)) {
                    result = accessToken;
                }
                else {
                    final AuthError authError = (AuthError)token.getParcelable("AUTH_ERROR_EXECEPTION");
                    if (authError != null) {
                        // Any error type except ERROR_INVALID_TOKEN is fatal here: the cached
                        // service binding is dropped and the error is thrown to the caller.
                        if (AuthError.ERROR_TYPE.ERROR_INVALID_TOKEN != authError.getType()) {
                            authError.getMessage();
                            ThirdPartyServiceHelper.clearCachedService(context);
                            throw authError;
                        }
                        // For an invalid token, this refreshes the cache and falls through to
                        // return null.
                        TokenCache.getInstance(context).refresh();
                    }
                }
            }
            return result;
        } catch (Throwable throwable) {
            // Rethrows checked failures (remote errors, AuthError) without declaring them.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
        // Casting to the inferred unchecked type T lets a checked Throwable be thrown without a
        // throws clause. The method never returns normally, so callers write throw
        // sneakyThrow(...) to satisfy flow analysis.
        throw (T) throwable;
    }
}
