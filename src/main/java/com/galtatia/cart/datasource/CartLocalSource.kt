/*
 * Converts between product objects and cart_json rows with Gson. Writes serialize each whole
 * product and key it by its id. Reads parse the stored strings back. The observed list also
 * derives each product's type from its first size and sorts on it. The one-shot read keeps the
 * query's row order, and whole-cart updates go through the DAO's transactional clear-and-insert.
 */
package com.galtatia.cart.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.google.gson.Gson
import com.galtatia.cart.Result
import com.galtatia.cart.database.CartDao
import com.galtatia.cart.database.CartJson
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SProduct

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CartLocalSource(private val cartDao: CartDao) {
    val gson: Gson = Gson()

    /**
     * Rebuilds and re-sorts the whole list on every table change, parsing each stored string
     * inside map.
     */
    fun observeCartList(): LiveData<List<SProduct>> = cartDao.observeCartProducts().map {
        var sProducts = ArrayList<SProduct>()
        for (i in it) {
            val product = gson.fromJson(i.sProduct, SProduct ::class.java)
            sProducts.add(product)
        }

        for (i in sProducts) {
            // Products with a null or empty size list keep the productType they were stored with.
            if (i.productSizes != null && i.productSizes.isNotEmpty()) {
                // Menu items get a "1" prefix so they sort ahead of other product types
                if (i.productSizes.get(0).menu_item_type.equals("mi", true) || i.productSizes.get(0).menu_item_type.equals("MenuItem", true)) {
                    // For example, "MenuItem" becomes "1MenuItem"; since '1' orders below every
                    // letter, it precedes any type that starts with a letter.
                    i.productType = "1" + i.productSizes.get(0).menu_item_type
                }
                else {
                    i.productType = i.productSizes.get(0).menu_item_type
                }

            }

        }

        // Products with equal productType are ordered by id, and a null productType sorts first
        // under compareBy.
        sProducts.sortWith(compareBy({it.productType}, {it.id}))

        return@map sProducts
    }

    suspend fun getCartList(): List<SProduct> = withContext(Dispatchers.IO) {
        val cartProducts = cartDao.getCartProducts()
        val sProducts = ArrayList<SProduct>()
        for (i in cartProducts) {
            val product = gson.fromJson(i.sProduct, SProduct ::class.java)
            sProducts.add(product)
        }
        return@withContext sProducts
    }

    /**
     * The given list fully replaces the stored cart, and the returned Result echoes that list
     * alongside an empty Cart.
     */
    suspend fun updateCart(cartList: List<SProduct>): Result = withContext(Dispatchers.IO) {
        val cartJsons = ArrayList<CartJson>(cartList.size)
        for (i in cartList.indices) {
            val cartJson = CartJson(
                productId = cartList[i].id,
                comparableId = cartList[i].comparableIds,
                sProduct = gson.toJson(cartList[i])
            )
            cartJsons.add(cartJson)
        }

        cartDao.clearCartAndInsertNewValues(cartJsons)
        val result = Result(Cart(), cartList, null)
        return@withContext result
    }

    /**
     * Because insert uses REPLACE on the product_id key, this overwrites the row for the same
     * product id or adds a new one.
     */
    suspend fun updateProduct(sProduct: SProduct) = withContext(Dispatchers.IO) {
        val cartJson = CartJson(
            productId = sProduct.id,
            comparableId = sProduct.comparableIds,
            sProduct = gson.toJson(sProduct)
        )
         cartDao.insertProduct(cartJson)
    }

    suspend fun clearCart() {
        cartDao.deleteCart()
    }

    suspend fun deleteProductById(id: Int) {
        cartDao.deleteProductById(id)
    }

    suspend fun deleteProductVariant(comparableId: String) {
        cartDao.deleteProductVariant(comparableId)
    }
}
