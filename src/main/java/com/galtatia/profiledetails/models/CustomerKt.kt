/*
 * Converts the older customer model into this one field by field.
 */
package com.galtatia.profiledetails.models

/**
 * A null old loginType falls back to "manual", matching the constructor default. Other values pass
 * as-is, so both objects share the same currency, subscription, info and wallet-array references.
 */
fun Customer.Companion.fromOld(old: com.galtatia.models.customer.Customer): com.galtatia.profiledetails.models.Customer =
    Customer(
        name = old.name,
        email = old.email,
        phoneNo = old.phone_no,
        verifiedPhone = old.isVerified_phone,
        password = old.password,
        accessToken = old.accessToken,
        loginType = old.loginType ?: "manual",
        id = old.id,
        isVeg = old.is_veg,
        currency = old.currency,
        referralCode = old.referral_code,
        customerId = old.customer_id,
        subscription = old.subscription,
        customerInfo = old.customer_info,
        linkedWallets = old.linked_wallets
    )
