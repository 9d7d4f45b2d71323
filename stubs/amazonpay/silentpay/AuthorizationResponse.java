// Stand-in for the Amazon Pay SDK's authorization result: the code, client id and redirect URI the link call sends.
package amazonpay.silentpay;

public class AuthorizationResponse {
    private final String authCode, clientId, redirectUri;

    public AuthorizationResponse(String authCode, String clientId, String redirectUri) {
        this.authCode = authCode;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
