/*
 * Keeps a single signed-in account in private SharedPreferences: each token is encrypted with the
 * device's key and Base64-encoded, while the uuid and user JSON are stored as plain strings.
 * getManager creates one instance for the whole process. It first tries the reflective magic-login
 * subclass when config enables it, and otherwise falls back to this class. addAccount stamps
 * expiry times and writes the entries, and getAccount and getToken read and decrypt them back.
 * signOut and deleteAccount wipe the whole preferences file.
 */
package com.belretia.sdk.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.analytics.AnalyticsEvent;
import com.belretia.sdk.crypto.CryptoHelper;
import com.belretia.sdk.device.DeviceAppInfo;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.CitrusConfig;
import com.belretia.sdk.logger.CitrusLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.List;

public class BaseAccountManager {

	private static final String SHARED_PREFERENCES_NAME = "UserInfo";
	protected static final String LIMITED_SCOPE_TOKEN = TokenType.LIMITED_SCOPE_TOKEN.name();
	protected static final String FULL_SCOPE_TOKEN = TokenType.FULL_SCOPE_TOKEN.name();
	protected static final String UUID = "UUID";
	protected static final String CITRUS_USER = "CITRUS_USER";
	/**
	 * The shared instance that getManager creates once and returns on every call.
	 */
	private static BaseAccountManager adapter;
	protected Context mContext = null;
	private SharedPreferences mTokenPrefs;
	protected DeviceAppInfo mDeviceAppInfo = null;
	protected CryptoHelper mCrypto = null;

	protected BaseAccountManager(Context context) {
		mContext = context;
		mTokenPrefs = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		mDeviceAppInfo = DeviceAppInfo.getInstance(context);
		mCrypto = CryptoHelper.getInstance();
	}

	private String getDeviceInfo() {
		// Joins model, manufacturer, OS version and device id with underscores, giving a string of
		// the form model_maker_os_id.
		return mDeviceAppInfo.getDeviceModel() + "_" + mDeviceAppInfo.getDeviceManufacturer() + "_"
				+ mDeviceAppInfo.getOsVersion() + "_" + mDeviceAppInfo.getDeviceId();
	}

	public static BaseAccountManager getManager(Context context) {

		// The outer check skips the lock once an instance exists, and the inner check stops a
		// thread that waited on the lock from building a second instance.
		if (adapter == null) {
			synchronized (BaseAccountManager.class) {
				if (adapter == null) {
					if (CitrusConfig.getInstance().isMagicLoginEnabled()) {
						try {
							String className = "com.belretia.sdk.login.magiclogin.MagicAccountManager";
							Class<?> managerClass = Class.forName(className);
							Constructor<?> constructor = managerClass.getDeclaredConstructor(Context.class);
							// Access is opened because the constructor may be non-public, as this
							// class's own constructor is protected.
							constructor.setAccessible(true);
							adapter = (BaseAccountManager) constructor.newInstance(context);
							constructor.setAccessible(false);
							CitrusLogger.i("Initializing MagicAccountManager");
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
					}

					// This branch is also reached when magic login is disabled.
					if (adapter == null) {
						CitrusLogger.i("Did not find MagicAccountManager. Initializing LocalAccountManager.");
						adapter = new BaseAccountManager(context);
					}
				}
			}
		}

		return adapter;
	}

	private void saveInSharedPrefs(final String key, final String value) {
		SharedPreferences.Editor edit = mTokenPrefs.edit();
		edit.putString(key, value);
		// apply writes asynchronously, and each key is applied as its own edit.
		edit.apply();

	}

	public void addAccount(CitrusAccount account) {

		AccessToken savedLimitedScopeToken = account.getLimitedScopeToken();
		AccessToken savedFullScopeToken = account.getFullScopeToken();

		// Expiry is in epoch seconds: with now at 1,000,000 ms and expiresIn at 3600, the expiry
		// is 1000 + 3600 = 4600. The limited-scope token must be non-null here.
		savedLimitedScopeToken.setExpiry((new Date().getTime() / 1000) + savedLimitedScopeToken.getExpiresIn());

		if (savedFullScopeToken != null) {
			savedFullScopeToken.setExpiry((new Date().getTime() / 1000) + savedFullScopeToken.getExpiresIn());
		}

		String limitedScopeToken = encrypt(AccessToken.toJSON(savedLimitedScopeToken));
		saveInSharedPrefs(LIMITED_SCOPE_TOKEN, limitedScopeToken);

		if (savedFullScopeToken != null) {
			String fullScopeToken = encrypt(AccessToken.toJSON(savedFullScopeToken));
			saveInSharedPrefs(FULL_SCOPE_TOKEN, fullScopeToken);
		}

		saveInSharedPrefs(UUID, account.getUuid());
		// The user record is stored as JSON without encryption.
		saveInSharedPrefs(CITRUS_USER, CitrusUser.toJSON(account.getCitrusUser()));
	}

	protected final String decrypt(String data) {
		return decrypt(data, mDeviceAppInfo.getEncryptionKey());
	}

	protected final String decrypt(String data, String encryptionKey) {
		// Returns null for null or empty input, or when decryption yields no bytes; the bytes are
		// decoded with the platform default charset.
		if (!TextUtils.isEmpty(data)) {
			byte[] bytes = mCrypto.decrypt(data, encryptionKey);
			if (bytes != null) {
				return new String(bytes);
			}
		}

		return null;
	}

	public boolean deleteAccount(final CitrusAccount citrusAccount) {
		// Clears every stored key whatever account is passed; commit runs synchronously and
		// reports whether the write succeeded.
		return mTokenPrefs.edit().clear().commit();

	}

	protected final String encrypt(final String payload) {
		return encrypt(payload, mDeviceAppInfo.getEncryptionKey(), Base64.DEFAULT);
	}

	protected final String encrypt(final String payload, final String key, final int base64Type) {

		String encypted = null;
		// A null or empty payload gives null instead of ciphertext.
		if (!TextUtils.isEmpty(payload)) {
			final byte[] encryptedBytes = mCrypto.encrypt(payload, key);
			encypted = Base64.encodeToString(encryptedBytes, base64Type);
		}

		return encypted;
	}

	protected String generateDeviceSpecificKeys() {

		String android_id = Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		// The result is every listed Build field plus ANDROID_ID, concatenated with no separator.
		String keys = Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE + Build.DISPLAY + Build.FINGERPRINT
				+ Build.HOST + Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE +
				Build.USER;
		keys += android_id;
		return keys;
	}

	public final CitrusAccount getAccount() {

		// Returns null unless both tokens and a non-empty uuid are stored, so an account saved
		// without a full-scope token reads back as null.
		AccessToken limitedScopeToken = getToken(TokenType.LIMITED_SCOPE_TOKEN);
		AccessToken fullScopeToken = getToken(TokenType.FULL_SCOPE_TOKEN);
		String uuid = mTokenPrefs.getString(UUID, null);

		CitrusUser citrusUser;
		if (!TextUtils.isEmpty(mTokenPrefs.getString(CITRUS_USER, null))) {
			citrusUser = CitrusUser.fromJSON(mTokenPrefs.getString(CITRUS_USER, null));
		} else {
			// Used when no user JSON is stored; the uuid is then set on this shared default
			// object.
			citrusUser = CitrusUser.DEFAULT_USER;
		}

		citrusUser.setUuid(uuid);

		if (limitedScopeToken != null && fullScopeToken != null && !TextUtils.isEmpty(uuid)) {
			return new CitrusAccount(citrusUser, limitedScopeToken, fullScopeToken);
		}

		return null;
	}

	public List<CitrusAccount> getAllAccounts() {

		return null;
	}

	public final String getAppInfo() {
		// Prefixes the package name and version name to the device info, all separated by
		// underscores.
		return mDeviceAppInfo.getAppPackageName() + "_" + mDeviceAppInfo.getAppVersionName() + "_" + getDeviceInfo();
	}

	public synchronized String getDeviceIdForMagicLogin() {
		return null;
	}

	public final AccessToken getToken(TokenType type) {
		AccessToken citrusAccessToken = null;

		// The lookup key is the enum name, the same key addAccount writes under.
		if (mTokenPrefs.contains(type.toString())) {
			String token = mTokenPrefs.getString(type.toString(), null);

			if (!TextUtils.isEmpty(token)) {
				final String decrypt = decrypt(token);
				if (decrypt != null) {
					citrusAccessToken = AccessToken.fromJSON(decrypt);
				}
			}
		}

		return citrusAccessToken;
	}

	/**
	 * The base class reports that magic login is unavailable.
	 */
	public boolean isMagicLoginAvailable() {
		return false;
	}

	public boolean isSecureCryptoAvailable() {
		return false;
	}

	public void recordAndSubmitEvent(AnalyticsEvent analyticsEvent) {

	}

	public boolean signOut() {

		return mTokenPrefs.edit().clear().commit();
	}

}
