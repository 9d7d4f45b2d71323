/*
 * Holds four separate lists of linked payment options, each in its own LiveData that starts as
 * null, so observers get no list until an update call sets one. Callers replace a whole list
 * through its update method. Each remove method copies the current list without the matching
 * entries and assigns the copy, so observers receive a new list object. Each remove matches on a
 * different key: option code, card source id, label or card id. A remove does nothing while its
 * list is still null.
 */
package com.galtatia.payment.accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galtatia.ponchopayments.models.PaymentOption

class LinkedPaymentsViewModel : ViewModel() {
    private val walletsLiveData  = MutableLiveData<ArrayList<PaymentOption>>(null)
    fun getWalletOptions() : LiveData<ArrayList<PaymentOption>>{
        return walletsLiveData
    }

    fun updateWalletOption(options : ArrayList<PaymentOption>) {
        // LiveData.setValue must run on the main thread, and every update and remove method here
        // assigns value directly.
        walletsLiveData.value = options
    }

    fun removeWalletOption(optionCode : String) {
        val currentItems = walletsLiveData.value ?: return
        val updateOption = arrayListOf<PaymentOption>()
        currentItems.forEach {
            // Every entry whose code equals optionCode is dropped, not just the first one. For
            // example, codes [A, B, A] with A removed leave [B].
            if (it.code.equals(optionCode).not()) {
                updateOption.add(it)
            }
        }
        // A new list is assigned even when nothing matched, so observers are notified on every
        // call that finds a non-null list.
        walletsLiveData.value = updateOption
    }

    private val sodexoLiveData = MutableLiveData<ArrayList<PaymentOption>>(null)
    fun getSodexoOptions() : LiveData<ArrayList<PaymentOption>>{
        return sodexoLiveData
    }

    fun updateSodexoOption(options : ArrayList<PaymentOption>) {
        sodexoLiveData.value = options
    }

    fun removeSodexoOption(option : PaymentOption) {
        val currentItems = sodexoLiveData.value ?: return
        val updateOption = arrayListOf<PaymentOption>()
        currentItems.forEach {
            // Matching is by the card's source id; all entries with the same source id are removed.
            if (it.saved_information.cards_info.sourceId != option.saved_information.cards_info.sourceId) {
                updateOption.add(it)
            }
        }
        sodexoLiveData.value = updateOption
    }

    private val cardsLiveData = MutableLiveData<ArrayList<PaymentOption>>(null)
    fun getCardOptions() : LiveData<ArrayList<PaymentOption>> {
        return cardsLiveData
    }

    fun updateCardOption(options : ArrayList<PaymentOption>) {
        cardsLiveData.value = options
    }

    private val vpasLiveData = MutableLiveData<ArrayList<PaymentOption>>(null)
    fun getVpaOptions() : LiveData<ArrayList<PaymentOption>> {
        return vpasLiveData
    }

    fun updateVpaOption(options : ArrayList<PaymentOption>) {
        vpasLiveData.value = options
    }

    fun removeVpaOption(option : PaymentOption) {
        val currentItems = vpasLiveData.value ?: return
        val updateOption = arrayListOf<PaymentOption>()
        currentItems.forEach {
            // Matching is by label text, so any entries that share the removed option's label go
            // together.
            if (it.label.equals(option.label).not()) {
                updateOption.add(it)
            }
        }
        vpasLiveData.value = updateOption
    }

    fun removeCardListOption(option : PaymentOption) {
        val currentItems = cardsLiveData.value ?: return
        val updateOption = arrayListOf<PaymentOption>()
        currentItems.forEach {
            // Entries are compared by cardId with !=, so every entry with an equal cardId is
            // removed.
            if (it.saved_information.cards_info.cardId != option.saved_information.cards_info.cardId) {
                updateOption.add(it)
            }
        }
        cardsLiveData.value = updateOption
    }
}
