/*
 * Keeps logged-in accounts in Android's AccountManager under one account type, and rebuilds them
 * when they are read. addAccount first lets the base class record the account, then writes the
 * ids, the UUID, the user as JSON and three encrypted token strings into the Android account's
 * user data. getAccountDetails reverses this by decrypting and parsing each value. The lookups
 * here read the account list afresh from AccountManager each time, and an account whose name comes
 * out empty is never written there.
 */
package com.belretia.sdk.login.magiclogin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.login.BaseAccountManager;
import com.belretia.sdk.login.CitrusAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores each Citrus account as an Android account of type "com.fenrorio.sdk.citrusAccount", with
 * tokens encrypted in its user data and the UUID used for lookup.
 */
public class MagicAccountManager extends BaseAccountManager {
    /**
     * User-data keys paired between addAccount and getAccountDetails; "UUID" and "CITRUS_USER" are
     * used as literals alongside them.
     */
    private static final String ACCOUNT_ID = "_ID";
    private static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    private static final String DEVICE_ID = "DEVICE_ID";

    private final AccountManager mAccountManager;

    protected MagicAccountManager(Context context) {
        super(context);
        mAccountManager = AccountManager.get(context);
    }

    /**
     * Decrypts the three stored token strings before parsing them. An entry that is missing or
     * does not parse becomes a null token (DeviceToken.fromJSON returns null on empty text). The
     * UUID is stored apart from the user JSON, so it is set on the user after parsing.
     */
    private CitrusAccount getAccountDetails(Account account) {
        String strLimitedScopeToken = mAccountManager.getUserData(account, LIMITED_SCOPE_TOKEN);
        String strFullScopeToken = mAccountManager.getUserData(account, FULL_SCOPE_TOKEN);
        String strDeviceToken = mAccountManager.getUserData(account, DEVICE_TOKEN);

        strLimitedScopeToken = decrypt(strLimitedScopeToken);
        strFullScopeToken = decrypt(strFullScopeToken);
        strDeviceToken = decrypt(strDeviceToken);

        String jsonCitrusUser = mAccountManager.getUserData(account, "CITRUS_USER");
        String uuid = mAccountManager.getUserData(account, "UUID");

        AccessToken limitedScopeToken = AccessToken.fromJSON(strLimitedScopeToken);
        AccessToken fullScopeToken = AccessToken.fromJSON(strFullScopeToken);
        DeviceToken deviceToken = DeviceToken.fromJSON(strDeviceToken);

        CitrusUser citrusUser = CitrusUser.fromJSON(jsonCitrusUser);

        if (citrusUser != null) {
            citrusUser.setUuid(uuid);
        }

        return new CitrusAccount(citrusUser, limitedScopeToken, fullScopeToken, deviceToken);
    }

    private String getAccountName(CitrusUser citrusUser) {
        if (citrusUser != null) {
            // IF MOBILE NUMBER IS PRESENT AND VERIFIED,
            // THEN SET ITS AS ACCOUNT NAME
            // OTHERWISE IT WILL BE SET AS EMAILID_ADDRESS
            return (!TextUtils.isEmpty(citrusUser.getMobileNo()) && citrusUser.isMobileVerified()) ?
                    citrusUser.getMobileNo() : citrusUser.getEmailId();
        } else {
            // An empty name tells addAccount not to create the Android account.
            return "";
        }
    }

    /**
     * Only builds an Account value from the name rule; it does not check that such an account
     * exists.
     */
    private Account getAndroidAccount(CitrusAccount citrusAccount) {
        CitrusUser user = citrusAccount != null ? citrusAccount.getCitrusUser() : null;
        return new Account(getAccountName(user), "com.fenrorio.sdk.citrusAccount");
    }

    /**
     * Scans all accounts of the type and compares each stored UUID case-insensitively. Returns
     * null for an empty UUID or when nothing matches.
     */
    private Account getAndroidAccountWithUUID(String UUID) {
        if (!TextUtils.isEmpty(UUID)) {
            Account[] accountArray = mAccountManager.getAccountsByType("com.fenrorio.sdk.citrusAccount");

            for (Account account : accountArray) {
                String accountUUID = mAccountManager.getUserData(account, "UUID");

                if (UUID.equalsIgnoreCase(accountUUID)) {
                    return account;
                }
            }
        }

        return null;
    }

    // FETCH THE ANDROID ACCOUNT WITH THE UUID OF THE CURRENT LOGGED IN USER
    private Account getCurrentLoggedInUserAccountFromAccountManager() {
        // When the base class has no current account, the UUID is empty and the lookup below
        // returns null.
        CitrusAccount citrusAccount = super.getAccount();
        String uuid = citrusAccount != null ? citrusAccount.getUuid() : "";

        return getAndroidAccountWithUUID(uuid);
    }

    @Override
    public void addAccount(CitrusAccount citrusAccount) {
        // The base class records the account first. The Android account is written only when the
        // user yields a non-empty name.
        super.addAccount(citrusAccount);

        if (citrusAccount != null) {
            CitrusUser citrusUser = citrusAccount.getCitrusUser();
            String UUID = citrusAccount.getUuid();
            String deviceId = citrusAccount.getDeviceId();
            String accountId = citrusAccount.getAccountId();

            Bundle bundle = new Bundle();
            bundle.putString(ACCOUNT_ID, accountId);
            bundle.putString(DEVICE_ID, deviceId);
            bundle.putString("UUID", UUID);
            bundle.putString("CITRUS_USER", CitrusUser.toJSON(citrusUser));

            String jsonLimitedScopeToken = AccessToken.toJSON(citrusAccount.getLimitedScopeToken());
            String jsonFullScopeToken = AccessToken.toJSON(citrusAccount.getFullScopeToken());
            String strDeviceToken = AccessToken.toJSON(citrusAccount.getDeviceToken());

            // Each token string is encrypted before storage, and getAccountDetails decrypts it
            // under the same key, so the key names and the encrypt/decrypt pairing must stay in
            // step.
            jsonLimitedScopeToken = encrypt(jsonLimitedScopeToken);
            jsonFullScopeToken = encrypt(jsonFullScopeToken);
            strDeviceToken = encrypt(strDeviceToken);

            bundle.putString(LIMITED_SCOPE_TOKEN, jsonLimitedScopeToken);
            bundle.putString(FULL_SCOPE_TOKEN, jsonFullScopeToken);
            bundle.putString(DEVICE_TOKEN, strDeviceToken);

            if (!TextUtils.isEmpty(getAccountName(citrusUser))) {
                Account androidAccount = getAndroidAccount(citrusAccount);

                // Empty password. addAccountExplicitly returns false and stores nothing when an
                // account with the same name and type already exists, so adding again does not
                // overwrite the earlier user data.
                mAccountManager.addAccountExplicitly(androidAccount, "", bundle);
            }
        }
    }

    @Override
    public boolean deleteAccount(CitrusAccount citrusAccount) {
        return super.deleteAccount(citrusAccount);
    }

    /**
     * Goes through getAllAccounts, so every account is decrypted and parsed before the
     * case-insensitive UUID match. Returns null for an empty uuid, no accounts, or no match.
     */
    public CitrusAccount getAccountWithUUID(String uuid) {
        List<CitrusAccount> citrusAccountList = getAllAccounts();

        if (!TextUtils.isEmpty(uuid) && citrusAccountList != null && !citrusAccountList.isEmpty()) {
            CitrusAccount citrusAccount;

            for (CitrusAccount account : citrusAccountList) {
                citrusAccount = account;
                if (uuid.equalsIgnoreCase(citrusAccount.getUuid())) {
                    return citrusAccount;
                }
            }
        }

        return null;
    }

    @Override
    public List<CitrusAccount> getAllAccounts() {
        Account[] androidAccountArray = mAccountManager.getAccountsByType("com.fenrorio.sdk.citrusAccount");

        List<CitrusAccount> citrusAccountList = null;

        if (androidAccountArray != null) {
            for (Account account : androidAccountArray) {
                if (citrusAccountList == null) {
                    citrusAccountList = new ArrayList<>(androidAccountArray.length);
                }

                CitrusAccount citrusAccount = getAccountDetails(account);
                citrusAccountList.add(citrusAccount);
            }
        }

        return citrusAccountList;
    }

    @Override
    public synchronized String getDeviceIdForMagicLogin() {
        String deviceID = "";
        List<CitrusAccount> list = getAllAccounts();

        if (list != null) {
            for (CitrusAccount citrusAccount : list) {
                if (citrusAccount.getDeviceToken() != null) {
                    deviceID = citrusAccount.getDeviceToken().getDeviceIdentifier();
                    break;
                }
            }
        }

        return deviceID;
    }

    @Override
    public boolean isMagicLoginAvailable() {
        return true;
    }

}
