/*
 * Stores the app's catalogue of payment methods as Gson JSON in app settings and rebuilds it for
 * display. Saved cards and wallet options share the PREF_CITRUS_CARDS key; linked wallet names and
 * saved food-card details each have their own key. getPaymentMethods reads the stored list and
 * falls back to the bundled cashjson.txt asset when nothing usable is stored. getPayments then
 * trims, relabels and checks entries of that list for a checkout screen. Only
 * savePaymentMethods(Context, List) rebuilds the two static code-lookup maps and the cached PayPal
 * option code, so every lookup by code reflects the last list saved through that overload, minus
 * anything removePaymentOption has since dropped.
 */
package com.galtatia.util;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.DebitCardOption;
import com.belretia.sdk.payment.NetbankingOption;
import com.fr.settings.AppSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.R;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.payment.sodexo.SodexoSavedCardDetails;
import com.galtatia.models.paytm.CardDetail;
import com.galtatia.ponchopayments.GaltatiaClient;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethodUtils {

    /**
     * Used only for the verbose log of the asset fallback in getPaymentMethods.
     */
    private static final String TAG = PaymentMethodUtils.class.getSimpleName();

    /**
     * Value paypalOptionCode holds when neither PAYPAL_LP nor PAYPAL_RT is in the lookup map. It
     * is public so callers can compare getPaypalOptionCode against it.
     */
    public static final String NO_PAYPAL = "NO-PAYPAL";
    /**
     * Option code to option. makePaymentOptionHashMap swaps in a fresh map, and
     * removePaymentOption deletes single keys. Until the first list save it stays empty, so
     * lookups return null. When two options share a code, the one visited last wins.
     */
    private static Map<String, PaymentOption> paymentOptionAndCodeMap = new HashMap<>();
    /**
     * Uses the same keys as paymentOptionAndCodeMap and maps each to the method that contains the
     * option. Both maps are always refilled together.
     */
    private static Map<String, PaymentMethod> paymentMethodAndOptionCodeMap = new HashMap<>();
    /**
     * Changed only by doPaypalWork, so it is NO_PAYPAL until a list has been saved.
     */
    private static String paypalOptionCode = NO_PAYPAL;

    public PaymentMethodUtils() {
        //empty constructor
    }

    /**
     * Built as an ArrayList copy rather than the fixed-size Arrays.asList view, because
     * getWalletCodesForPresence appends to this shared static list.
     */
    private static final List<String> walletCodesForPresence = new ArrayList<>(Arrays.asList("WAL106","WAL107","WAL104","WAL101","PhonePe::Wallet"));
    /**
     * Writes an empty string to PREF_CITRUS_CARDS only when reading it back yields no entries, so
     * a key holding an empty JSON array becomes the plain empty value that getWalletPaymentOptions
     * checks for.
     */
    public static void clearPaytmSavedCard(Context context) {
        List<PaymentMethodType> paymentMethodTypes = PaymentMethodUtils.getWalletPaymentOptions(context);
        if (paymentMethodTypes == null || paymentMethodTypes.size() == 0)
            AppSettings.setValue(context, "PREF_CITRUS_CARDS", "");
    }


    /**
     * Replaces every stored method whose name matches paymentMethodName, ignoring case, with the
     * method parsed from responseBody. A name with no match adds nothing. This overload leaves the
     * static lookup maps untouched, so code lookups keep serving the last list saved through the
     * List overload.
     */
    public static void savePaymentMethods(Context context, String responseBody, String paymentMethodName) {
            List<PaymentMethod> thisPaymentMethods = new ArrayList<>();
            String thisPaymentMethodsJSON = AppSettings.getValue(context, "PREF_PAYMENT_METHODS", "");
            List<PaymentMethod> paymentMethods = new Gson().fromJson(thisPaymentMethodsJSON, new TypeToken<List<PaymentMethod>>() {
            }.getType());
            PaymentMethod newPaymentMethod = new Gson().fromJson(responseBody, PaymentMethod.class);
            // Example: setNetBankingOptions passes "net banking", which matches a stored "Net
            // Banking" through equalsIgnoreCase. Every matching entry is replaced, not just the
            // first.
            for (int index = 0; index < paymentMethods.size(); index++) {
                if (paymentMethods.get(index).getName().equalsIgnoreCase(paymentMethodName)) {
                    paymentMethods.set(index, newPaymentMethod);
                }
            }
            String paymentMethodsJSON = new Gson().toJson(paymentMethods);
            AppSettings.setValue(context, "PREF_PAYMENT_METHODS", paymentMethodsJSON);
            LogUtils.debug("Payment Methods", paymentMethodsJSON);
    }

    /**
     * Persists the whole list and then rebuilds the lookup maps. getPaymentMethods calls this
     * after loading the asset fallback, so the maps are filled even on a first run.
     */
    public static void savePaymentMethods(Context context, List<PaymentMethod> paymentMethods) {
        String paymentMethodsJSON = new Gson().toJson(paymentMethods);
        AppSettings.setValue(context, "PREF_PAYMENT_METHODS", paymentMethodsJSON);
        LogUtils.debug("Payment Methods", paymentMethodsJSON);
        makePaymentOptionHashMap(paymentMethods);
    }

    /**
     * Assigns new maps instead of clearing the old ones, so codes missing from the new list
     * disappear completely.
     */
    private static void makePaymentOptionHashMap(List<PaymentMethod> paymentMethods) {
        paymentOptionAndCodeMap = new HashMap<>();
        paymentMethodAndOptionCodeMap = new HashMap<>();
        for (PaymentMethod paymentMethod : paymentMethods) {
            for (PaymentOption po : paymentMethod.getPayment_options()) {
                paymentOptionAndCodeMap.put(po.getCode(), po);
                paymentMethodAndOptionCodeMap.put(po.getCode(), paymentMethod);
            }
        }
        // Must run after both loops, because doPaypalWork reads paymentOptionAndCodeMap.
        doPaypalWork();
    }

    /**
     * Overwrites PREF_CITRUS_CARDS; it does not merge. The two savers below write the same key, so
     * whichever runs last decides what getWalletPaymentOptions returns.
     */
    public static void saveWalletPaymentOptions(Context context, List<com.belretia.sdk.payment.PaymentOption> paymentOptions) {
        AppSettings.setValue(context, "PREF_CITRUS_CARDS", new Gson().toJson(parsePaymentOptions(paymentOptions)));
        LogUtils.debug("Wallet Payment Options", "count " + paymentOptions.size());
    }

    public static void saveWalletPaymentOptionsInPayTm(Context context, List<CardDetail> paymentOptions) {
        AppSettings.setValue(context, "PREF_CITRUS_CARDS", new Gson().toJson(parsePaymentOptionsInPayTm(paymentOptions)));
    }

    public static void saveCitrusPaymentMethodTypes(Context context, List<PaymentMethodType> paymentMethodTypes) {
        AppSettings.setValue(context, "PREF_CITRUS_CARDS", new Gson().toJson(paymentMethodTypes));
    }

    /**
     * Returns an empty list, never null, when the stored value is the empty string. Otherwise it
     * returns whatever Gson produces from the stored JSON.
     */
    public static List<PaymentMethodType> getWalletPaymentOptions(Context context) {
        String paymentOptionsJSON = AppSettings.getValue(context, "PREF_CITRUS_CARDS", "");
        List<PaymentMethodType> paymentMethodTypes = new ArrayList<>();
        LogUtils.debug("Get Payment Options", "length " + paymentOptionsJSON.length());
        if (!paymentOptionsJSON.equalsIgnoreCase("")) {
            paymentMethodTypes = new Gson().fromJson(paymentOptionsJSON, new TypeToken<List<PaymentMethodType>>() {
            }.getType());
        }
        return paymentMethodTypes;
    }

    /**
     * Only debit and credit options are copied. Any other subtype still adds a PaymentMethodType
     * with no fields set, so the output always has as many entries as the input. Example: [debit,
     * netbanking] gives two entries, and the second is blank.
     */
    public static List<PaymentMethodType> parsePaymentOptions(List<com.belretia.sdk.payment.PaymentOption> paymentOptions) {
        List<PaymentMethodType> paymentOptionList = new ArrayList<>();
        for (com.belretia.sdk.payment.PaymentOption paymentOption : paymentOptions) {
            PaymentMethodType paymentMethodType = new PaymentMethodType();
            if (paymentOption instanceof DebitCardOption) {
                DebitCardOption debitCardOption = (DebitCardOption) paymentOption;
                paymentMethodType.setBank("");
                paymentMethodType.setBankCID("");
                paymentMethodType.setCardExpiry(debitCardOption.getCardExpiry());
                paymentMethodType.setCardExpiryMonth(debitCardOption.getCardExpiryMonth());
                paymentMethodType.setCardExpiryYear(debitCardOption.getCardExpiryYear());
                paymentMethodType.setCardHolderName(debitCardOption.getCardHolderName());
                paymentMethodType.setCardNumber(debitCardOption.getCardNumber());
                // The card scheme is optional on the SDK option; when it is absent, cardScheme
                // stays unset rather than getting a name.
                if (debitCardOption.getCardScheme() != null) {
                    paymentMethodType.setCardScheme(debitCardOption.getCardScheme().name());
                }
                paymentMethodType.setImpsRegisteredMobile("");
                paymentMethodType.setMmid("");
                paymentMethodType.setName(debitCardOption.getName());
                paymentMethodType.setPgHealth(debitCardOption.getPgHealth().name());
                // "Debit" and "Credit" are the only values that tell the two branches apart in the
                // stored JSON.
                paymentMethodType.setType("Debit");
                paymentMethodType.setToken(debitCardOption.getToken());
            } else if (paymentOption instanceof CreditCardOption) {
                CreditCardOption creditCardOption = (CreditCardOption) paymentOption;
                paymentMethodType.setBank("");
                paymentMethodType.setBankCID("");
                paymentMethodType.setCardExpiry(creditCardOption.getCardExpiry());
                paymentMethodType.setCardExpiryMonth(creditCardOption.getCardExpiryMonth());
                paymentMethodType.setCardExpiryYear(creditCardOption.getCardExpiryYear());
                paymentMethodType.setCardHolderName(creditCardOption.getCardHolderName());
                paymentMethodType.setCardNumber(creditCardOption.getCardNumber());
                if (creditCardOption.getCardScheme() != null) {
                    paymentMethodType.setCardScheme(creditCardOption.getCardScheme().name());
                }
                paymentMethodType.setImpsRegisteredMobile("");
                paymentMethodType.setMmid("");
                paymentMethodType.setName(creditCardOption.getName());
                paymentMethodType.setPgHealth(creditCardOption.getPgHealth().name());
                paymentMethodType.setType("Credit");
                paymentMethodType.setToken(creditCardOption.getToken());
            }
            paymentOptionList.add(paymentMethodType);
        }
        return paymentOptionList;
    }

    /**
     * The card id is stored in the mmid field as text; example: a card id of 42 becomes "42". The
     * scheme fills both cardScheme and type, and the holder name is a fixed placeholder literal.
     */
    private static List<PaymentMethodType> parsePaymentOptionsInPayTm(List<CardDetail> paymentOptions) {
        List<PaymentMethodType> paymentOptionList = new ArrayList<>();
        for (CardDetail paymentOption : paymentOptions) {
            PaymentMethodType paymentMethodType = new PaymentMethodType();
            paymentMethodType.setCardScheme(paymentOption.getCardScheme());
            paymentMethodType.setCardNumber(paymentOption.getCardNumber());
            paymentMethodType.setMmid(paymentOption.getCardId() + "");
            paymentMethodType.setType(paymentOption.getCardScheme());
            paymentMethodType.setBankCID("");
            paymentMethodType.setCardHolderName("Card Holder Name");
            paymentOptionList.add(paymentMethodType);
        }
        return paymentOptionList;
    }

    /**
     * Builds a "Net Banking" method whose option ids are the list positions as strings ("0", "1",
     * …). It then replaces the stored method of that name through savePaymentMethods(Context,
     * String, String). If a put throws, the partly built object is still saved.
     */
    public static void setNetBankingOptions(Context context, ArrayList<NetbankingOption> bankList) {
        JSONObject netBanking = new JSONObject();
        try {
            netBanking.put("name", "Net Banking");
            netBanking.put("label", "Net Banking");
            netBanking.put("id", "3");
            JSONArray netBankingOptions = new JSONArray();
            for (int i = 0; i < bankList.size(); i++) {
                JSONObject bankOption = new JSONObject();
                NetbankingOption netbankingOption = bankList.get(i);
                bankOption.put("id", i + "");
                bankOption.put("bankCID", netbankingOption.getBankCID());
                bankOption.put("image", "");
                bankOption.put("label", netbankingOption.getBankName());
                bankOption.put("name", netbankingOption.getBankName());
                netBankingOptions.put(bankOption);
            }
            netBanking.put("payment_options", netBankingOptions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        savePaymentMethods(context, netBanking.toString(), "net banking");
    }

    /**
     * Replaces the stored "Card" method with one that has an empty payment_options array. After
     * this, isAllPaymentMethodsPresent returns false while that method stays empty.
     */
    public static void setCardOptions(Context context) {
        JSONObject card = new JSONObject();
        try {
            card.put("name", "Card");
            card.put("label", "Card");
            card.put("id", "2");
            JSONArray cardOptions = new JSONArray();
            card.put("payment_options", cardOptions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        savePaymentMethods(context, card.toString(), "Card");
    }

    /**
     * Writes a fixed JSON list straight to PREF_PAYMENT_METHODS without rebuilding the lookup
     * maps. Its Card and Net Banking entries have empty option lists, so
     * isAllPaymentMethodsPresent is false right after this call.
     */
    public static void setDefaultPaymentMethods(Context context) {
        AppSettings.setValue(context, "PREF_PAYMENT_METHODS",
                "[{\"id\":1,\"name\":\"Cash\",\"label\":\"Cash\",\"sequence\":10,\"payment_options\":[{\"id\":2,\"name\":\"Bring change of 500\",\"label\":\"500\",\"photo\":\"http://assets.foodapp.example/missing/missing.png\"},{\"id\":3,\"name\":\"Bring change of 1000\",\"label\":\"1000\",\"photo\":\"http://assets.foodapp.example/missing/missing.png\"},{\"id\":1,\"name\":\"Bring change of 100\",\"label\":\"100\",\"photo\":\"http://assets.foodapp.example/missing/missing.png\"}]},{\"id\":2,\"name\":\"Card\",\"label\":\"Card\",\"sequence\":11,\"payment_options\":[]},{\"id\":2,\"name\":\"Net Banking\",\"label\":\"Net Banking\",\"sequence\":12,\"payment_options\":[]}]");
    }

    /**
     * Returns null for an unknown code, or when no list has been saved through
     * savePaymentMethods(Context, List) yet.
     */
    public static PaymentMethod getPaymentMethodFromPaymentOptionCode(String code) {
        return paymentMethodAndOptionCodeMap.get(code);
    }

    public static PaymentOption getPaymentOptionFromCode(String code) {
        return paymentOptionAndCodeMap.get(code);
    }

    /**
     * Flattens the options of every method into one list, keeping method order and then option
     * order.
     */
    public static List<PaymentOption> getPaymentOptions(List<PaymentMethod> paymentMethods) {
        List<PaymentOption> paymentOptions = new ArrayList<>();
        for (PaymentMethod paymentMethod : paymentMethods) {
            paymentOptions.addAll(paymentMethod.getPayment_options());
        }
        return paymentOptions;
    }

    /**
     * Returns false as soon as any method named "net banking" or "card" (ignoring case) has no
     * options. Other names are ignored, so a stored list with neither name returns true.
     */
    public static boolean isAllPaymentMethodsPresent(Context context) {
        boolean isAllPaymentMethodsPresent = true;
        List<PaymentMethod> paymentMethods = new ArrayList<>();
        String thisPaymentMethodsJSON = AppSettings.getValue(context, "PREF_PAYMENT_METHODS", "");
        paymentMethods = new Gson().fromJson(thisPaymentMethodsJSON, new TypeToken<List<PaymentMethod>>() {
        }.getType());
        for (int i = 0; i < paymentMethods.size(); i++) {
            if ((paymentMethods.get(i).getName().equalsIgnoreCase("net banking") || paymentMethods.get(i).getName().equalsIgnoreCase("card")) && paymentMethods.get(i).getPayment_options().size() == 0) {
                isAllPaymentMethodsPresent = false;
            }
        }
        return isAllPaymentMethodsPresent;
    }

    /**
     * Reads through getPaymentMethods, so calling this may trigger the asset fallback and its
     * save. Method codes are compared ignoring case.
     */
    public static boolean isCitrusEnabled(Context context) {
        for (PaymentMethod paymentMethod : getPaymentMethods(context)) {
            if (paymentMethod.getCode().equalsIgnoreCase("card_citrus")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Most comparisons are exact and case-sensitive: "visa" gives "VISA", but "VISA" gives "".
     * DINERS and DISCOVER match only in upper case, and only RPAY/RUPAY ignore case. Unknown codes
     * give "". code must be non-null.
     */
    public static String getCardSchemeName(String code) {
        if (code.equals("visa"))
            return "VISA";
        else if (code.equals("mcrd"))
            return "MASTER_CARD";
        else if (code.equals("mtro"))
            return "MAESTRO";
        else if (code.equals("DINERS"))
            return "DINERS";
        else if (code.equals("jcb"))
            return "JCB";
        else if (code.equals("amex"))
            return "AMEX";
        else if (code.equals("DISCOVER"))
            return "DISCOVER";
        else if (code.equalsIgnoreCase("RPAY") || code.equalsIgnoreCase("RUPAY"))
            return "RUPAY";

        return "";
    }

    /**
     * Returns null, not an empty array, when nothing is stored, so callers must check for null.
     */
    public static String[] getLinkedWallets(WeakReference<Context> contextReference) {
        String linkedWalletsJSON = AppSettings.getValue(contextReference.get(), "PREF_LINKED_WALLETS", "");
        if (!linkedWalletsJSON.equalsIgnoreCase("")) {
            return new Gson().fromJson(linkedWalletsJSON, String[].class);
        }
        return null;
    }

    /**
     * A null array writes nothing. With zero or one stored entries, the result is an empty array
     * whatever walletName is. Otherwise all names are lowercased and walletName is removed;
     * example: ["WalletA","WalletB"] minus "walletb" stores ["walleta"]. If the name is absent,
     * the original array is written back with its original case.
     */
    public static void updateCustomerDelinkWalletDetails(Context context, String[] linkedWallets, String walletName) {
        if (linkedWallets == null) {
            return;
        }
        String wallet = walletName.toLowerCase();
        ArrayList<String> walletList = new ArrayList<>(Arrays.asList(linkedWallets));
        if (walletList.size() <= 1) {
            linkedWallets = new String[0];
        } else {
            // List.replaceAll is only available from API 24. The loop below gives the same
            // lowercased result on older devices.
            if (Build.VERSION.SDK_INT >= 24) {
                walletList.replaceAll(String::toLowerCase);
            } else {
                for (int i = 0; i < walletList.size(); i++) {
                    walletList.set(i, walletList.get(i).toLowerCase());
                }
            }
            if (walletList.contains(wallet)) {
                walletList.remove(wallet);
                linkedWallets = walletList.toArray(new String[0]);
            }
        }
        AppSettings.setValue(context, "PREF_LINKED_WALLETS", new Gson().toJson(linkedWallets, String[].class));
    }

    /**
     * A null array writes nothing, so this cannot create the first entry. An absent name is added
     * in lower case and the whole list is stored lowercased; example: ["WalletA"] plus "WalletB"
     * stores ["walleta","walletb"]. If the name is already present, the original array is stored
     * unchanged.
     */
    public static void updateCustomerLinkedWallets(Context context, String[] linkedWallets, String walletName) {
        if (linkedWallets == null) {
            return;
        }
        String wallet = walletName.toLowerCase();
        ArrayList<String> walletList = new ArrayList<>(Arrays.asList(linkedWallets));
        if (Build.VERSION.SDK_INT >= 24) {
            walletList.replaceAll(String::toLowerCase);
        } else {
            for (int i = 0; i < walletList.size(); i++) {
                walletList.set(i, walletList.get(i).toLowerCase());
            }
        }
        if (!walletList.contains(wallet)) {
            walletList.add(wallet);
            linkedWallets = walletList.toArray(new String[0]);
        }
        AppSettings.setValue(context, "PREF_LINKED_WALLETS", new Gson().toJson(linkedWallets, String[].class));
    }

    /**
     * Calls ApiManager.getSodexoSavedCard on the calling thread and parses both meta and data
     * before checking the error flag. A response without a data array therefore throws and skips
     * the Toast. Every exception is printed and swallowed, leaving the stored cards as they were.
     * The Toast branch needs a thread with a Looper.
     */
    public static void getSodexoSavedCard(Context context) {
        try {
            String responseBody = ApiManager.getSodexoSavedCard(context);
            JSONObject responseJsonObject = new JSONObject(responseBody);
            Meta meta = new Gson().fromJson(responseJsonObject.getJSONObject("meta").toString(), Meta.class);
            List<SodexoSavedCardDetails> data = new Gson().fromJson(responseJsonObject.getJSONArray("data").toString(), new TypeToken<List<SodexoSavedCardDetails>>() {
            }.getType());
            if (!meta.isError()) {
                AppSettings.setValue(context, "PREF_SODEXO_SAVED_CARD", new Gson().toJson(data));
            } else {
                Toast.makeText(context, meta.getMessage(), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores getUsefulData as it is, only when the status code equals SUCCESS_CODE. getPayments
     * parses this key as a JSON list of SodexoSavedCardDetails, so the value must already be in
     * that form.
     */
    public static void getSodexoSavedCard(Context context, LinkWalletResponse response) {
        if (response.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            AppSettings.setValue(context, "PREF_SODEXO_SAVED_CARD", (String) response.getUsefulData());
        }
    }

    /**
     * Each call works on a list freshly deserialized by getPaymentMethods. The balance text
     * appended to labels and the checked flags therefore never build up across calls or reach
     * storage.
     */
    public static ArrayList<PaymentMethod> getPayments(Context context, PaymentOption selectedpaymentOption) {
        ArrayList<PaymentMethod> defaultPayments = getPaymentMethods(context);
        // "-999" is the fallback passed for each balance key. Each block below runs only when the
        // stored value differs from it.
        String paytmBalance = CommonUtils.getValue(context, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
        String freeChargeWalletBalance = CommonUtils.getValue(context, "PREF_USER_FREECHARGE_WALLET_LINKED", "-999");
        String amazonWalletBalance = CommonUtils.getValue(context, "PREF_AMAZON_WALLET_BALANCE", "-999");
        String airtelWalletBalance = CommonUtils.getValue(context, "PREF_AIRTEL_WALLET_BALANCE", "-999");
        String phonePeWalletBalance = CommonUtils.getValue(context, "PREF_PHONEPE_WALLET_BALANCE", "-999");
        String value = AppSettings.getValue(context, "PREF_SODEXO_SAVED_CARD", "");
        // When the key holds an empty string, Gson returns null here and the saved-card block at
        // the end is skipped.
        List<SodexoSavedCardDetails> savedCardDetailsList = new Gson().fromJson(value, new TypeToken<List<SodexoSavedCardDetails>>() {
        }.getType());

        // Removes PAYL101 from the first "pay later" method it meets. That method is dropped, and
        // scanning stops, only if no options remain; otherwise scanning goes on through the other
        // methods.
        if (!PaymentConstants.IS_SIMPL_ELIGIBLE) {
            for (Iterator<PaymentMethod> iterator = defaultPayments.iterator(); iterator.hasNext(); ) {
                PaymentMethod pm = iterator.next();
                if (pm.getName().equalsIgnoreCase("pay later")) {
                    Iterator<PaymentOption> poIterator = pm.getPayment_options().iterator();
                    while (poIterator.hasNext()) {
                        if (poIterator.next().getCode().equalsIgnoreCase("PAYL101")) {
                            poIterator.remove();
                        }
                    }
                    if (pm.getPayment_options().size() <= 0) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }

        // A method counts as a wallet when its name is "wallet" or its lowercased code contains
        // "wal". Example: label "Wallet" with balance "120" becomes "Wallet (Balance  " + rupee
        // string + "120)", with two spaces. Any option matching selectedpaymentOption's code is
        // checked, so selectedpaymentOption must be non-null once any balance is present.
        if (!paytmBalance.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = defaultPayments.iterator(); iterator.hasNext(); ) {
                PaymentMethod pm = iterator.next();
                if (pm.getName().equalsIgnoreCase("wallet") || pm.getCode().toLowerCase().contains("wal")) {
                    for (PaymentOption po : pm.getPayment_options()) {
                        if (po.getCode().equalsIgnoreCase("WAL101")) {
                            po.setLabel(po.getLabel() + " (Balance  " + context.getString(R.string.rupee) + paytmBalance + ")");
                        }
                        if (po.getCode().equalsIgnoreCase(selectedpaymentOption.getCode())) {
                            po.setIsChecked(true);
                        }
                    }
                    // Iterator.remove drops an empty wallet method without a
                    // ConcurrentModificationException.
                    if (pm.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // The same pass as above, for option WAL104 and the PREF_USER_FREECHARGE_WALLET_LINKED
        // value.
        if (!freeChargeWalletBalance.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = defaultPayments.iterator(); iterator.hasNext(); ) {
                PaymentMethod pm = iterator.next();
                if (pm.getName().equalsIgnoreCase("wallet") || pm.getCode().toLowerCase().contains("wal")) {
                    for (PaymentOption po : pm.getPayment_options()) {
                        if (po.getCode().equalsIgnoreCase("WAL104")) {
                            po.setLabel(po.getLabel() + " (Balance  " + context.getString(R.string.rupee) + freeChargeWalletBalance + ")");
                        }
                        if (po.getCode().equalsIgnoreCase(selectedpaymentOption.getCode())) {
                            po.setIsChecked(true);
                        }
                    }
                    if (pm.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // The same pass, for option WAL106 and PREF_AMAZON_WALLET_BALANCE.
        if (!amazonWalletBalance.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = defaultPayments.iterator(); iterator.hasNext(); ) {
                PaymentMethod pm = iterator.next();
                if (pm.getName().equalsIgnoreCase("wallet") || pm.getCode().toLowerCase().contains("wal")) {
                    for (PaymentOption po : pm.getPayment_options()) {
                        if (po.getCode().equalsIgnoreCase("WAL106")) {
                            po.setLabel(po.getLabel() + " (Balance  " + context.getString(R.string.rupee) + amazonWalletBalance + ")");
                        }
                        if (po.getCode().equalsIgnoreCase(selectedpaymentOption.getCode())) {
                            po.setIsChecked(true);
                        }
                    }
                    if (pm.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // The same pass, for option WAL107 and PREF_AIRTEL_WALLET_BALANCE.
        if (!airtelWalletBalance.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = defaultPayments.iterator(); iterator.hasNext(); ) {
                PaymentMethod pm = iterator.next();
                if (pm.getName().equalsIgnoreCase("wallet") || pm.getCode().toLowerCase().contains("wal")) {
                    for (PaymentOption po : pm.getPayment_options()) {
                        if (po.getCode().equalsIgnoreCase("WAL107")) {
                            po.setLabel(po.getLabel() + " (Balance  " + context.getString(R.string.rupee) + airtelWalletBalance + ")");
                        }
                        if (po.getCode().equalsIgnoreCase(selectedpaymentOption.getCode())) {
                            po.setIsChecked(true);
                        }
                    }
                    if (pm.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // The same pass, for option code PhonePe::Wallet and PREF_PHONEPE_WALLET_BALANCE.
        if (!phonePeWalletBalance.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = defaultPayments.iterator(); iterator.hasNext(); ) {
                PaymentMethod pm = iterator.next();
                if (pm.getName().equalsIgnoreCase("wallet") || pm.getCode().toLowerCase().contains("wal")) {
                    for (PaymentOption po : pm.getPayment_options()) {
                        if (po.getCode().equalsIgnoreCase("PhonePe::Wallet")) {
                            po.setLabel(po.getLabel() + " (Balance  " + context.getString(R.string.rupee) + phonePeWalletBalance + ")");
                        }
                        if (po.getCode().equalsIgnoreCase(selectedpaymentOption.getCode())) {
                            po.setIsChecked(true);
                        }
                    }
                    if (pm.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // For each option coded FOOD101 or sodexo (ignoring case), adds one "SODEXO" option per
        // saved card, labelled with its masked PAN and carrying the matched option's id. The
        // method's existing options follow the new ones. Example: two cards and options [FOOD101,
        // X] give [card1, card2, FOOD101, X]. The for-each keeps walking the old list, so the new
        // entries are never matched again.
        if (savedCardDetailsList != null) {
            List<PaymentOption> sodexoCardsList = new ArrayList<>();
            for (PaymentMethod pm : defaultPayments) {
                for (PaymentOption po : pm.getPayment_options()) {
                    if (po.getCode().toLowerCase().equalsIgnoreCase("FOOD101") || po.getCode().toLowerCase().equalsIgnoreCase("sodexo")) {
                        for (int i = 0; i < savedCardDetailsList.size(); i++) {
                            PaymentOption paymentOption = new PaymentOption();
                            paymentOption.setSourceId(savedCardDetailsList.get(i).getSourceId());
                            paymentOption.setLabel(savedCardDetailsList.get(i).getCardSourceDetails().getMaskedPan());
                            paymentOption.setCode("SODEXO");
                            paymentOption.setId(po.getId());
                            paymentOption.setBalance(savedCardDetailsList.get(i).getBalance());
                            sodexoCardsList.add(paymentOption);
                        }
                        sodexoCardsList.addAll(pm.getPayment_options());
                        if (sodexoCardsList.size() > 0) {
                            pm.setPayment_options(sodexoCardsList);
                        }
                        // Starts an empty list for the next matched option.
                        sodexoCardsList = new ArrayList<>();
                    }
                }
            }
        }
        return defaultPayments;
    }

    /**
     * If nothing is stored, loads the "payment_methods" array from the asset and saves it, which
     * also fills the lookup maps. If that load fails, the exception is swallowed and
     * paymentMethods may stay null.
     */
    public static ArrayList<PaymentMethod> getPaymentMethods(Context context) {
        ArrayList<PaymentMethod> paymentMethods;
        String thisPaymentMethodsString = AppSettings.getValue(context, "PREF_PAYMENT_METHODS", "");
        paymentMethods = new Gson().fromJson(thisPaymentMethodsString, new TypeToken<List<PaymentMethod>>() {
        }.getType());
        if (paymentMethods == null || paymentMethods.size() == 0) {
            JSONObject cashJ;
            try {
                cashJ = new JSONObject(readCashPaymentJSON(context));
                LogUtils.verbose(TAG, " CashJSON " + cashJ);
                paymentMethods = new Gson().fromJson(cashJ.getJSONArray("payment_methods").toString(), new TypeToken<List<PaymentMethod>>() {
                }.getType());
                PaymentMethodUtils.savePaymentMethods(context, paymentMethods);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A version code of -1 for PHONEPE_PACKAGE strips the PhonePe::Wallet option from the
        // returned list and from the lookup maps. The stored JSON keeps it, so every call strips
        // it again.
        long phonePeVersion = GaltatiaClient.getAppVersionCode(PaymentConstants.PHONEPE_PACKAGE, context);

        if (phonePeVersion == -1)
            return removePaymentOption("PhonePe::Wallet", paymentMethods);

        return paymentMethods;
    }

    /**
     * Prefers PAYPAL_LP over PAYPAL_RT. Example: with both present the code is "PAYPAL_LP"; with
     * neither it is NO_PAYPAL.
     */
    private static void doPaypalWork() {
        PaymentOption op = getPaymentOptionFromCode("PAYPAL_LP");
        if (op == null) {
            op = getPaymentOptionFromCode("PAYPAL_RT");
        }
        paypalOptionCode = op == null ? NO_PAYPAL : op.getCode();
    }

    /**
     * Joins the asset's lines without separators, which leaves JSON valid as long as no string
     * value spans a line break. Open and read errors reach the caller; getPaymentMethods catches
     * them.
     */
    public static String readCashPaymentJSON(Context context) throws Exception {
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = context.getAssets().open("cashjson.txt");
        reader = new BufferedReader(
                new InputStreamReader(inputStream, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            stringBuilder.append(line);
        }
        reader.close();
        return stringBuilder.toString();
    }

    /**
     * Reflects the last makePaymentOptionHashMap run.
     */
    public static String getPaypalOptionCode() {
        return paypalOptionCode;
    }

    /**
     * Appends the current PayPal code once and returns the shared static list itself. NO_PAYPAL
     * can be appended too, codes added earlier stay in the list, and changes a caller makes are
     * seen by every later caller.
     */
    public static List<String> getWalletCodesForPresence() {
        if (!walletCodesForPresence.contains(getPaypalOptionCode()))
            walletCodesForPresence.add(getPaypalOptionCode());

        return walletCodesForPresence;
    }

    /**
     * Always returns null.
     */
    public static String getMerchantName(){
        return null;
    }

    /**
     * Removes at most the first matching option (ignoring case) from each method, changes the
     * given list in place and returns that same list. The map removals use the code exactly as
     * passed.
     */
    public static ArrayList<PaymentMethod> removePaymentOption(String code, ArrayList<PaymentMethod> paymentMethods) {

        String value = code;
        for (PaymentMethod paymentMethod : paymentMethods) {
            for (Iterator<PaymentOption> iterator = paymentMethod.getPayment_options().iterator(); iterator.hasNext(); ) {
                PaymentOption po = iterator.next();
                if (value.equalsIgnoreCase(po.getCode())) {
                    iterator.remove();
                    break;
                }
            }
        }
        paymentOptionAndCodeMap.remove(value);
        paymentMethodAndOptionCodeMap.remove(value);
        return paymentMethods;
    }

    /**
     * The checks run in order. A null option or an empty gateway returns false even for listed
     * codes. A gateway of Paytm::Card or Paytm::NetBanking (ignoring case) returns true. Codes
     * containing "UPI-" are matched case-sensitively. The switch is case-sensitive too; example:
     * "upi103" returns false.
     */
    public static boolean followUnipayPaymentFlow(PaymentOption paymentOption) {
        if (paymentOption == null || paymentOption.getGateway() == null || paymentOption.getGateway().isEmpty())
            return false;

        if(paymentOption.getGateway().equalsIgnoreCase("Paytm::Card") || paymentOption.getGateway().equalsIgnoreCase("Paytm::NetBanking"))
            return true;

        if(paymentOption.getCode().contains("UPI-")){
            return true;
        }

        switch (paymentOption.getCode()){
            case "UPI103":
            case "WAL104":
            case "GPAY":
            case "NETBANK":
            case "Ola::PostPaid":
            case "WAL105":
            case "PAYPAL_RT":
            case "PAYPAL_LP":
            case "UPI102":
            case "UPI101":
            case "ICICI_UPI":
            case "WAL102":
            case "SODEXO":
            case "PAYL104":
            case "WAL106":
            case "PAYTM_APPINVOKE":
            case "Credpay":
            case "PhonePe::Wallet":
                return true;
            case "PAYL106":
                // PAYL106 follows the remote flag simpl_unipay_enabled; Firebase Remote Config
                // returns false when the flag has no value.
                return FirebaseRemoteConfig.getInstance().getBoolean("simpl_unipay_enabled");
            default:
                return false;
        }
    }

}
