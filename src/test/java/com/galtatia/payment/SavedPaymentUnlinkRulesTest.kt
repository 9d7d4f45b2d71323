/*
 * Drives one LinkedPaymentsViewModel through an update-then-remove round for each of its four
 * saved lists (wallets, UPI IDs, cards, Pluxee cards) and checks which entries survive. Every
 * entry comes from the option helper, which always attaches a saved-information block with a
 * CardInfo, so the card id and source id can be read even on wallet and UPI entries.
 */
package com.galtatia.payment

import com.galtatia.payment.accounts.LinkedPaymentsViewModel
import com.galtatia.ponchopayments.models.GetOptionsApi.CardInfo
import com.galtatia.ponchopayments.models.GetOptionsApi.SavedInformation
import com.galtatia.ponchopayments.models.PaymentOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What an unlink leaves on the saved payments screen: wallets go by code, UPI IDs by label, cards by card id, Pluxee cards by source id. */
@RunWith(RobolectricTestRunner::class)
class SavedPaymentUnlinkRulesTest {
    /**
     * The label defaults to the code, so a wallet built from its code alone carries the same
     * string in both fields; cardId and sourceId stay null unless given.
     */
    private fun option(code: String, label: String = code, cardId: String? = null, sourceId: String? = null) = PaymentOption().apply {
        this.code = code
        this.label = label
        saved_information = SavedInformation().apply { cards_info = CardInfo().apply { setCardId(cardId); setSourceId(sourceId) } }
    }

    @Test
    fun unlinkRemovesOnlyTheMatchingEntries() {
        val model = LinkedPaymentsViewModel()
        model.removeWalletOption("WAL106")
        // A remove before any update is expected to leave the list's value null rather than an
        // empty list.
        assertNull(model.getWalletOptions().value)

        // WAL106 appears twice, and the check below expects both copies gone, so the remove must
        // drop every match, not just the first.
        model.updateWalletOption(arrayListOf(option("WAL106"), option("WAL104"), option("WAL106")))
        model.removeWalletOption("WAL106")
        assertEquals(listOf("WAL104"), model.getWalletOptions().value!!.map { it.code })

        model.updateVpaOption(arrayListOf(option("SAVED_ICICI_UPI", "a@bank"), option("SAVED_ICICI_UPI", "b@bank")))
        // A new option object with equal code and label is passed, so the match cannot rest on
        // object identity; both IDs share one code, so only the label tells them apart.
        model.removeVpaOption(option("SAVED_ICICI_UPI", "a@bank"))
        assertEquals(listOf("b@bank"), model.getVpaOptions().value!!.map { it.label })

        model.updateCardOption(arrayListOf(option("paytm_card", cardId = "c1"), option("paytm_card", cardId = "c2")))
        model.removeCardListOption(option("paytm_card", cardId = "c2"))
        assertEquals(listOf("c1"), model.getCardOptions().value!!.map { it.saved_information.cards_info.cardId })

        model.updateSodexoOption(arrayListOf(option("PLUXEE", sourceId = "s1"), option("PLUXEE", sourceId = "s2")))
        model.removeSodexoOption(option("PLUXEE", sourceId = "s1"))
        assertEquals(listOf("s2"), model.getSodexoOptions().value!!.map { it.saved_information.cards_info.sourceId })
    }
}
