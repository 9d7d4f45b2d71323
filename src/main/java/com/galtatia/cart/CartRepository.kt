/*
 * Keeps the cart in a local store in step with a remote cart service and publishes the outcome as
 * LiveData. Most remote calls follow one path: call the remote source, overwrite the local cart
 * with the returned product list on a Result, then post the status and returned Cart to private
 * MutableLiveData. Mediators relay those values to observers. Local-only edits set a DataStore
 * flag that refreshCart reads to decide whether to pull the remote list.
 */
package com.galtatia.cart

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.fr.settings.AppSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.analytics.Events
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.session.DataStoreController
import com.galtatia.util.CartUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class CartRepository constructor(
    internal val remoteCartSource: CartRemoteSource,
    internal val localCartSource: CartLocalSource,
    private val appContext: Context
) {

    /**
     * Written from background threads with postValue. Observers see it only through
     * cartOperationLiveData.
     */
    private val _cartOperationLiveData = MutableLiveData<CartOperationStatus?>()
    private val cartOperationLiveData =
        MediatorLiveData<CartOperationStatus?>()

    /**
     * Fed only by putCartToApi, so its outcome stays apart from the post, delete and tip statuses.
     */
    private val _cartOperationPutCartLiveData = MutableLiveData<CartOperationStatus?>()
    private val cartOperationPutCartLiveData =
        MediatorLiveData<CartOperationStatus?>()

    private val _cartLiveData = MutableLiveData<Cart?>()
    private val cartLiveData =
        MediatorLiveData<Cart?>()

    /**
     * Reads the stored products on the IO dispatcher. postCartToApi uses it to build the request.
     */
    private suspend fun getCartList(): List<SProduct> =
        withContext(Dispatchers.IO) {
            return@withContext localCartSource.getCartList()
        }

    fun getCartListLiveData(): LiveData<List<SProduct>> = localCartSource.observeCartList()

    init {
        // Operation statuses are emitted once and then reset so observers don't replay them
        cartOperationLiveData.addSource(_cartOperationLiveData) {
            cartOperationLiveData.setValue(it)
            // Both setValue calls run in one callback, so an active observer gets the status and
            // then null. A late observer finds only null, so observers must ignore null.
            cartOperationLiveData.setValue(null)
        }

        cartOperationPutCartLiveData.addSource(_cartOperationPutCartLiveData) {
            cartOperationPutCartLiveData.setValue(it)
            cartOperationPutCartLiveData.setValue(null)
        }

        // Not reset like the status streams, so an observer that attaches later still gets the
        // last cart, including a posted null.
        cartLiveData.addSource(_cartLiveData) {
            cartLiveData.setValue(it)
        }
    }

    suspend fun deleteCart() {
        val response = remoteCartSource.clearRemoteCart()
        // The local cart is cleared only on a Result. The status and a null cart are posted
        // whatever the response is.
        if (response is Result) {
            // onSuccess
            localCartSource.clearCart()
        }

        _cartOperationLiveData.postValue(response)
        _cartLiveData.postValue(null)
    }

    suspend fun clearCart() {
        localCartSource.clearCart()
        _cartLiveData.postValue(null)
    }

    suspend fun refreshCart() {
        val localProducts = localCartSource.getCartList()
        // True when the local cart belongs to a different outlet than the selected one
        val localOutletId = localProducts.firstOrNull()?.let {
            // The outlet is the part of comparableIds before the first "-". For example, "12-345"
            // gives "12", which differs from the default "1", so the remote list is fetched.
            AppSettings.getValue(appContext, "PREF_OUTLET_ID", "1") !=
                it.comparableIds.split("-").firstOrNull()
        } ?: false

        val isCartUpdatedLocally = DataStoreController.isCartUpdatedLocally()
        // Posts nothing to LiveData. The fetched list reaches observers through
        // getCartListLiveData only.
        if (localOutletId || isCartUpdatedLocally) {
            withContext(Dispatchers.IO) {
                val productsFromPutCart = remoteCartSource.getCartList()
                if (productsFromPutCart is Result) {
                    localCartSource.updateCart(productsFromPutCart.productList)
                }
            }
        }
    }

    suspend fun updateProductsFromApiCall(cart: Cart) {
        // NonCancellable lets the payables write, product fetch, local update and cart post finish
        // together even if the caller is cancelled.
        withContext(Dispatchers.IO + NonCancellable) {
            CartUtils.writeCartPayables(appContext, cart)
            val products = remoteCartSource.getProductsFromCartApi(cart)
            localCartSource.updateCart(products)
            _cartLiveData.postValue(cart)
        }
    }

    suspend fun postCartToApi(tipAmount: String, outletServiceType: String) {
        withContext(Dispatchers.IO) {
            val productList = getCartList()
            // The empty list is still sent to the remote. The event and the recorded exception
            // only log the case.
            if (productList.isEmpty()) {
                //crashlytics
                Events.emptyCartEvent(hashMapOf("method_name" to "cart_repo - empty_local_list"))
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Cart getting Null (Invalid Parameter)"))
            }

            val updateCartResult = remoteCartSource.updateCart(
                productList,
                tipAmount,
                outletServiceType
            )

            if (updateCartResult is Result) {
                localCartSource.updateCart(updateCartResult.productList)
            }

            _cartOperationLiveData.postValue(updateCartResult)
            // Any non-Result response posts a null cart, which getCartLiveData observers receive.
            _cartLiveData.postValue(if (updateCartResult is Result) updateCartResult.cart else null)
        }
    }

    /**
     * Same flow as postCartToApi, but with a caller-supplied list and no empty-list check.
     */
    suspend fun postCart(
        productList: List<SProduct>,
        tipAmount: String,
        outletServiceType: String
    ) {
        withContext(Dispatchers.IO) {
            val updateCartResult = remoteCartSource.updateCart(
                productList,
                tipAmount,
                outletServiceType
            )

            if (updateCartResult is Result) {
                localCartSource.updateCart(updateCartResult.productList)
            }

            _cartOperationLiveData.postValue(updateCartResult)
            _cartLiveData.postValue(if (updateCartResult is Result) updateCartResult.cart else null)
        }
    }

    suspend fun putCartToApi(putCartData: HashMap<String, String>) {
        withContext(Dispatchers.IO) {
            val response = remoteCartSource.updateExistingCart(putCartData)
            if (response is Result) {
                localCartSource.updateCart(response.productList)
            }

            // Reported on the separate put-cart stream. The cart stream still gets null on a
            // non-Result.
            _cartOperationPutCartLiveData.postValue(response)
            _cartLiveData.postValue(if (response is Result) response.cart else null)
        }
    }

    suspend fun postTipValue(tipAmount: Int) {
        withContext(Dispatchers.IO) {
            val tipUpdateRes = remoteCartSource.addTip(tipAmount)
            // A Failure posts only its status, so the local cart and cart LiveData keep their
            // previous values. A response that is neither Failure nor Result posts nothing.
            if (tipUpdateRes is Failure) {
                _cartOperationLiveData.postValue(tipUpdateRes)
            } else if (tipUpdateRes is Result) {
                localCartSource.updateCart(tipUpdateRes.productList)
                _cartLiveData.postValue(tipUpdateRes.cart)
            }
        }
    }

    suspend fun removeTipValue() {
        withContext(Dispatchers.IO) {
            val tipUpdateRes = remoteCartSource.removeTip()
            if (tipUpdateRes is Failure) {
                _cartOperationLiveData.postValue(tipUpdateRes)
            } else if (tipUpdateRes is Result) {
                localCartSource.updateCart(tipUpdateRes.productList)
                _cartLiveData.postValue(tipUpdateRes.cart)
            }
        }
    }

    /**
     * Each local-only edit sets the flag, so the next refreshCart fetches the remote list.
     */
    suspend fun updateProduct(product: SProduct) {
        localCartSource.updateProduct(product)
        DataStoreController.setCartUpdatedLocally(true)
    }

    suspend fun deleteProductVariant(variantId: String) {
        localCartSource.deleteProductVariant(variantId)
        DataStoreController.setCartUpdatedLocally(true)
    }

    suspend fun deleteProductById(product: SProduct) {
        localCartSource.deleteProductById(product.id)
        DataStoreController.setCartUpdatedLocally(true)
    }

    /**
     * Returns the mediator rather than the MutableLiveData, so callers can observe but not post.
     */
    fun getCartOpLiveData(): LiveData<CartOperationStatus?> {
        return cartOperationLiveData
    }

    fun getCartOpPutCartLiveData(): LiveData<CartOperationStatus?> {
        return cartOperationPutCartLiveData
    }

    @Suppress("UNCHECKED_CAST")
    fun getCartLiveData(): LiveData<Cart> {
        return cartLiveData as LiveData<Cart>
    }
}
