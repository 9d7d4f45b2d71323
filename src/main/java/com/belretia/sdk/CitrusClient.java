/*
 * Keeps a saved-card wallet as one JSON array string under a single key in private
 * SharedPreferences. Every call is answered through its Callback on the calling thread before the
 * method returns. getWallet, savePaymentOption and deletePaymentOption each parse the whole array,
 * build a new one and write it back, so that stored string is the only state they share.
 * Credentials and the signed-in account are read through TokenUtils and BaseAccountManager on each
 * call, and every network call goes to offline.
 */
package com.belretia.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.login.BaseAccountManager;
import com.belretia.sdk.network.TokenUtils;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.DebitCardOption;
import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.payment.PaymentBill;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the payment SDK's client to its saved-cards wallet service, which can't be had:
 * the wallet is kept on this device, in the SDK's own preferences, with each card number masked
 * to its first six and last four digits and a token to delete it by. No CVV is kept. The calls to
 * the payment service itself (merchant options, tokens, bills, payments) fail as on a device
 * without a network; the credentials, the environment (the sandbox) and the signed-in account are
 * the SDK's own, kept on the device.
 */
public class CitrusClient {

    private static final String WALLET_PREFS = "CitrusWallet";
    private static final String KEY_CARDS = "cards";
    /**
     * Created by the first getInstance call and kept for the process; the Context passed to later
     * calls is ignored.
     */
    private static CitrusClient instance;

    private final Context context;
    private final SharedPreferences walletPrefs;

    private CitrusClient(Context context) {
        // The application context is kept, so the singleton never holds on to the Activity or
        // Service that first asked for it.
        this.context = context.getApplicationContext();
        walletPrefs = context.getApplicationContext().getSharedPreferences(WALLET_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls still create only one client.
     */
    public static synchronized CitrusClient getInstance(Context context) {
        if (instance == null) {
            instance = new CitrusClient(context);
        }
        return instance;
    }

    public void setLogLevel(CitrusLogger.LogLevel logLevel) {
        CitrusLogger.setLogLevel(logLevel);
    }

    public Environment getEnvironment() {
        return Environment.SANDBOX;
    }

    /**
     * True once the SDK's credentials are set (TokenUtils.init); throws IllegalArgumentException
     * when any is blank.
     */
    public boolean validate() {
        return TokenUtils.getInstance(context).validate();
    }

    public String getSigninId() {
        return TokenUtils.getInstance(context).getSigninId();
    }

    public String getSigninSecret() {
        return TokenUtils.getInstance(context).getSigninSecret();
    }

    /**
     * Signed in while the SDK's account store holds an account.
     */
    public void isUserSignedIn(Callback<Boolean> callback) {
        callback.success(BaseAccountManager.getManager(context).getAccount() != null);
    }

    public void getMerchantPaymentOptions(Callback<MerchantPaymentOption> callback) {
        offline(callback);
    }

    public void getSignUpToken(Callback<AccessToken> callback) {
        offline(callback);
    }

    /**
     * A token that has not expired is handed back as it is; only an expired one needs the service.
     */
    public void refreshTokenIfRequired(AccessToken token, Callback<AccessToken> callback) {
        // Expiry is in epoch seconds, so the clock's milliseconds are divided by 1000. For
        // example, expiry 1700000100 against 1700000000000 ms compares 1700000100 with 1700000000,
        // and the token is returned. A token whose expiry was never set stays at 0 and always
        // counts as expired.
        if (token.getExpiry() > System.currentTimeMillis() / 1000) {
            callback.success(token);
        } else {
            offline(callback);
        }
    }

    public void getBill(String billUrl, Amount amount, String format, Callback<PaymentBill> callback) {
        offline(callback);
    }

    public void simpliPay(PaymentType paymentType, Callback<TransactionResponse> callback) {
        offline(callback);
    }

    /**
     * Every network call ends here with a FAILED CitrusError; success is never called.
     */
    private static void offline(Callback<?> callback) {
        callback.error(new CitrusError("Could not connect to the server. Please check your internet connection", CitrusResponse.Status.FAILED));
    }

    /**
     * The saved cards, in the order they were saved.
     */
    public void getWallet(Callback<List<PaymentOption>> callback) {
        // The list is filled completely before success, so a bad entry leads only to the error
        // callback, never to a partial list.
        List<PaymentOption> options = new ArrayList<>();
        try {
            // With nothing saved, readCards parses "[]", so an empty wallet succeeds with an empty
            // list.
            JSONArray cards = readCards();
            for (int i = 0; i < cards.length(); i++) {
                options.add(toCardOption(cards.getJSONObject(i)));
            }
        } catch (JSONException e) {
            callback.error(new CitrusError("Could not read the saved cards", CitrusResponse.Status.FAILED));
            return;
        }
        callback.success(options);
    }

    /**
     * Saves a card whose number passes the Luhn check; the same card saved again replaces the old entry.
     */
    public void savePaymentOption(PaymentOption paymentOption, Callback<CitrusResponse> callback) {
        if (!(paymentOption instanceof CardOption)) {
            callback.error(new CitrusError("Only cards can be saved", CitrusResponse.Status.FAILED));
            return;
        }
        CardOption card = (CardOption) paymentOption;
        String number = card.getCardNumber();
        // A number that fails the Luhn check is refused before the wallet is read. The expiry is
        // checked for null because it is compared with each saved entry below.
        if (!CardOption.isLuhnValid(number) || card.getCardExpiry() == null) {
            callback.error(new CitrusError("Invalid card details", CitrusResponse.Status.FAILED));
            return;
        }
        try {
            String masked = mask(number);
            JSONArray cards = readCards();
            JSONArray kept = new JSONArray();
            for (int i = 0; i < cards.length(); i++) {
                JSONObject saved = cards.getJSONObject(i);
                // An old entry is dropped when its masked number matches and its month and year,
                // joined with a slash, equal getCardExpiry. Two different cards with the same
                // first six digits, last four digits and expiry therefore count as one.
                if (!(masked.equals(saved.getString("number")) && card.getCardExpiry().equals(saved.getString("month") + "/" + saved.getString("year")))) {
                    kept.put(saved);
                }
            }
            JSONObject entry = new JSONObject();
            entry.put("type", card.getCardType().name());
            entry.put("holder", card.getCardHolderName());
            entry.put("number", masked);
            entry.put("month", card.getCardExpiryMonth());
            entry.put("year", card.getCardExpiryYear());
            // A fresh random token per save, so a card saved again gets a new token and its old
            // token no longer deletes anything.
            entry.put("token", UUID.randomUUID().toString());
            // Appending keeps save order; a replaced card moves to the end of the list.
            kept.put(entry);
            // apply updates the preferences in memory at once and writes to disk later, so a
            // following getWallet already sees the new card.
            walletPrefs.edit().putString(KEY_CARDS, kept.toString()).apply();
        } catch (JSONException e) {
            callback.error(new CitrusError("Could not save the card", CitrusResponse.Status.FAILED));
            return;
        }
        callback.success(new CitrusResponse("Card saved", CitrusResponse.Status.SUCCESSFUL));
    }

    /**
     * Deletes the saved card with the option's token.
     */
    public void deletePaymentOption(PaymentOption paymentOption, Callback<CitrusResponse> callback) {
        try {
            JSONArray cards = readCards();
            JSONArray kept = new JSONArray();
            for (int i = 0; i < cards.length(); i++) {
                JSONObject saved = cards.getJSONObject(i);
                // A null option, or one whose token matches no entry, keeps every card. An option
                // with a null token never matches, since equals(null) is false.
                if (paymentOption == null || !saved.getString("token").equals(paymentOption.getToken())) {
                    kept.put(saved);
                }
            }
            // An unchanged length means no token matched, and then nothing is written.
            if (kept.length() == cards.length()) {
                callback.error(new CitrusError("Card not found", CitrusResponse.Status.FAILED));
                return;
            }
            walletPrefs.edit().putString(KEY_CARDS, kept.toString()).apply();
        } catch (JSONException e) {
            callback.error(new CitrusError("Could not delete the card", CitrusResponse.Status.FAILED));
            return;
        }
        callback.success(new CitrusResponse("Card deleted", CitrusResponse.Status.SUCCESSFUL));
    }

    /**
     * Stored text that is not a JSON array throws JSONException, which each caller turns into its
     * error callback.
     */
    private JSONArray readCards() throws JSONException {
        return new JSONArray(walletPrefs.getString(KEY_CARDS, "[]"));
    }

    private static PaymentOption toCardOption(JSONObject saved) throws JSONException {
        Month month = Month.getMonth(saved.getString("month"));
        Year year = Year.getYear(saved.getString("year"));
        // Any stored type name other than CREDIT's becomes a DebitCardOption. The CVV is always
        // empty, since none is stored, and the month or year is null when the stored text does not
        // parse.
        CardOption card = CardOption.CardType.CREDIT.name().equals(saved.getString("type"))
                ? new CreditCardOption(saved.optString("holder"), saved.getString("number"), "", month, year)
                : new DebitCardOption(saved.optString("holder"), saved.getString("number"), "", month, year);
        // The stored token is set back on the option so that deletePaymentOption can find the
        // entry by it.
        card.setToken(saved.getString("token"));
        return card;
    }

    private static String mask(String number) {
        StringBuilder masked = new StringBuilder(number);
        // Everything from index 6 up to the last four characters becomes X: 1234567890123456 gives
        // 123456XXXXXX3456. A number of ten characters or fewer is left as it is.
        for (int i = 6; i < number.length() - 4; i++) {
            masked.setCharAt(i, 'X');
        }
        return masked.toString();
    }
}
