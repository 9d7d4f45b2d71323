/*
 * Exposes the SDK's public calls as a thin facade in which each instance method forwards to the
 * singleton returned by SimplSdkManager.getInstance(). The init overloads set up that manager
 * first, one also passing a partner merchant id, and then store a shared Simpl. A Simpl has no
 * instance fields, so the unstored object getInstance returns before init forwards calls to the
 * same manager as the stored one.
 */
package com.lansaro.android.sdk;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lansaro.android.fingerprint.FlagMode;
import com.lansaro.android.sdk.internal.SimplSdkManager;

import vo.SimplApi;

/**
 * Public entry point of the SDK; every call is forwarded to {@link SimplSdkManager}.
 */
@SuppressWarnings("unused")
public final class Simpl implements SimplApi {

    @Keep
    private static final String TAG = Simpl.class.getSimpleName();

    /**
     * Only the init overloads assign this. It stays null until one of them runs, and a later init
     * call replaces it.
     */
    @Nullable
    private static Simpl instance = null;

    private Simpl() {
        // Stub for static creation
    }

    @Keep
    public static Simpl getInstance() {
        // Before init() a fresh, unstored instance is handed out
        return instance == null ? new Simpl() : instance;
    }

    @Keep
    public static void init(@NonNull final Context context) {
        // The manager is initialized before the instance is stored, so if initialize throws,
        // instance keeps its earlier value.
        SimplSdkManager.initialize(context);
        instance = new Simpl();
    }

    @Keep
    public static void init(@NonNull final Context context, @NonNull final String partnerMerchantId) {
        // The partner merchant id goes only to the manager, and Simpl keeps no copy of it.
        SimplSdkManager.initialize(context, partnerMerchantId);
        instance = new Simpl();
    }

    @Keep
    @Override
    public final void addFlags(@NonNull final FlagMode flags) {
        // The manager is looked up again on every call rather than held in a field, as in each
        // method below.
        SimplSdkManager.getInstance().addFlags(flags);
    }

    @Keep
    @Override
    public final void addFlags(@NonNull final String... flags) {
        SimplSdkManager.getInstance().addFlags(flags);
    }

    @Keep
    @Override
    public final SimplAuthorizeTransactionRequest authorizeTransaction(@NonNull final Context context, final long amountInPaise) {
        // The amount passes through unchanged with no range check here. The request builder comes
        // straight from the manager.
        return SimplSdkManager.getInstance().authorizeTransaction(context, amountInPaise);
    }

    @Keep
    @Override
    public final SimplAuthorizeTransactionRequest authorizeTransaction(@NonNull final Context context, final long amountInPaise,
                                                                       @NonNull final SimplUser simplUser) {
        return SimplSdkManager.getInstance().authorizeTransaction(context, amountInPaise, simplUser);
    }

    @Keep
    @Override
    public final boolean isSimplApproved() {
        return SimplSdkManager.getInstance().isSimplApproved();
    }

    @Keep
    @Override
    public final SimplUserApprovalRequest isUserApproved(@NonNull final SimplUser simplUser) {
        return SimplSdkManager.getInstance().isUserApproved(simplUser);
    }

    @Keep
    @Override
    public final void runInSandboxMode() {
        SimplSdkManager.getInstance().runInSandboxMode();
    }

    @Keep
    @Override
    public final void runInStagingMode() {
        SimplSdkManager.getInstance().runInStagingMode();
    }

    @Keep
    @Override
    public final void setMerchantId(@NonNull final String merchantId) {
        SimplSdkManager.getInstance().setMerchantId(merchantId);
    }

}
