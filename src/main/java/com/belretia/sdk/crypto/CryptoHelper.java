/*
 * encrypt returns raw bytes while decrypt takes them Base64-encoded, so callers must encode
 * between the two. Both hash the key string with SHA-256 on every call, giving a 256-bit AES key.
 * The GCM tag makes decryption fail rather than return altered data.
 */
package com.belretia.sdk.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a key hashed from the given key string; the output is the 12-byte IV followed by
 * the cipher text.
 */
public class CryptoHelper {

    private static final CryptoHelper INSTANCE = new CryptoHelper();
    private static final int IV_LENGTH = 12;

    /**
     * One SecureRandom is shared by the singleton for all IVs.
     */
    private final SecureRandom random = new SecureRandom();

    private CryptoHelper() {
    }

    public static CryptoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Null when it can't encrypt.
     */
    public byte[] encrypt(String payload, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV per call, since GCM must not reuse an IV under one key; the same
            // text therefore encrypts differently each time.
            random.nextBytes(iv);
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            byte[] sealed = cipher.doFinal(payload.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return out;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Takes encrypt's output in Base64; null when it is not that, or was sealed with another key.
     */
    public byte[] decrypt(String data, String key) {
        try {
            byte[] in = Base64.decode(data, Base64.DEFAULT);
            // Input no longer than the IV is refused at once; anything shorter than IV plus tag
            // still fails in doFinal and is caught.
            if (in.length <= IV_LENGTH) {
                return null;
            }
            byte[] iv = new byte[IV_LENGTH];
            System.arraycopy(in, 0, iv, 0, IV_LENGTH);
            return cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A 128-bit tag adds 16 bytes, so a 10-byte payload encrypts to 12 + 10 + 16 = 38 bytes.
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
