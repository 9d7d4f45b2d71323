/*
 * Turns the integer token type codes 1 and 2 into a preference key or a display name.
 */
package tokens;

public abstract class TokenNames {
    // Token type 1 is the access token, 2 is the refresh token.
    public static String tokenKey(int tokenType) {
        switch (tokenType) {
            case 1:
                return "com.amazon.identity.token.accessToken";
                
            case 2:
                return "com.amazon.identity.token.refreshToken";
            // Any other code raises a NullPointerException here.
            default: throw null;
        }
    }

    public static String tokenTypeName(int tokenType) {
        String s;
        if(tokenType == 1)
            s = "ACCESS";
        else
        if(tokenType == 2)
            s = "REFRESH";
        else
            s = "null";
        return s;
    }
}
