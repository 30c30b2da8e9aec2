/*
 * Declares the store and purchase calls as a Retrofit interface whose suspend methods must run
 * inside a coroutine. Reads fetch the store catalog, the avatar products and the freeze products.
 * Writes post purchases of products, avatars, items and topics, and use a freeze. Paths are
 * relative, so each resolves against the base URL of the Retrofit instance that creates this
 * service.
 */
package com.dalnolor.haby.words.android.data.networking.api

import com.dalnolor.haby.words.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.words.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.words.android.data.networking.model.FreezeItemSchema
import com.dalnolor.haby.words.android.data.networking.model.PurchaseProductRequest
import com.dalnolor.haby.words.android.data.networking.model.PurchaseProductResponse
import com.dalnolor.haby.words.android.data.networking.model.PurchaseTopicRequest
import com.dalnolor.haby.words.android.data.networking.model.PurchasedProductRequestBody
import com.dalnolor.haby.words.android.data.networking.model.StoreProductsSchema
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PurchaseAPI {

    /**
     * Unlike purchaseAvatar and purchaseItem, this takes its own body type and returns a
     * PurchaseProductResponse instead of ApiSuccessResponse.
     */
    @POST("purchase-product")
    suspend fun purchaseProduct(
        @Body request: PurchasedProductRequestBody
    ): PurchaseProductResponse

    @GET("store-products")
    suspend fun getStoreProducts() : StoreProductsSchema

    @GET("avatar-products")
    suspend fun getAvatarProducts() : List<AvatarItemSchema>

    /**
     * The singular path still yields a list.
     */
    @GET("freeze-product")
    suspend fun getFreezeProduct() : List<FreezeItemSchema>

    @POST("purchase-avatar")
    suspend fun purchaseAvatar(
        @Body request: PurchaseProductRequest
    ): ApiSuccessResponse

    @POST("purchase-item")
    suspend fun purchaseItem(
        @Body request: PurchaseProductRequest
    ): ApiSuccessResponse

    @POST("purchase-topic")
    suspend fun purchaseTopic(
        @Body request: PurchaseTopicRequest
    ): ApiSuccessResponse

    @GET("use-freeze")
    suspend fun useFreeze(): ApiSuccessResponse
}
