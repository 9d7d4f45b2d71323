/*
 * Room access to the cart_json table: inserts that replace on conflict, full and filtered deletes,
 * a one-shot read, and a LiveData read that emits again whenever the table changes.
 */
package com.galtatia.cart.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface CartDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProduct(cartJson: CartJson)

    @Query("SELECT * FROM cart_json")
    suspend fun getCartProducts() : List<CartJson>

    @Query("DELETE FROM cart_json")
    suspend fun deleteCart()

    @Query("DELETE FROM cart_json WHERE comparable_id=:variant")
    suspend fun deleteProductVariant(variant: String)

    @Query("DELETE FROM cart_json WHERE product_id=:productId")
    suspend fun deleteProductById(productId: Int)

    /**
     * Running the delete and the inserts as one transaction means a failure partway rolls back to
     * the previous cart, not an empty or half-filled one.
     */
    @Transaction
    suspend fun clearCartAndInsertNewValues(cartJsons: List<CartJson>) {
        deleteCart()
        for (cartJson in cartJsons) {
            insertProduct(cartJson)
        }
    }

    @Query("SELECT * FROM cart_json")
    fun observeCartProducts(): LiveData<List<CartJson>>
}
