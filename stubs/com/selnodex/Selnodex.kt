// Stand-in for the subscriptions SDK (com.selnodex is not served): the calls the app makes.
// It keeps the user's profile and paywalls on the device and has no store behind it, so every
// purchase fails as unavailable and the user holds no access level: the app runs unpaid.
package com.selnodex

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.selnodex.errors.SelnodexError
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.listeners.OnPurchaserInfoUpdatedListener
import com.selnodex.models.AccessLevelInfoModel
import com.selnodex.models.AttributionType
import com.selnodex.models.PaywallModel
import com.selnodex.models.ProductModel
import com.selnodex.models.PurchaserInfoModel
import com.selnodex.utils.ProfileParameterBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.json.JSONArray

object Selnodex {

    private var context: Context? = null
    private var customerUserId: String? = null
    private val profile = LinkedHashMap<String, String?>()
    private val attributions = LinkedHashMap<AttributionType, Map<String, Any>>()
    private var paywalls: List<PaywallModel> = emptyList()
    private val shownPaywalls = ArrayList<String>()
    private val accessLevels = LinkedHashMap<String, AccessLevelInfoModel>()
    private val ownedPurchases = ArrayList<Purchase>()
    private var purchaserInfoListener: OnPurchaserInfoUpdatedListener? = null
    private var consumeCallback: ((Purchase) -> Unit)? = null

    private val notActivated = SelnodexError(SelnodexErrorCode.BILLING_ERROR, "Selnodex is not activated")

    fun activate(context: Context, publicSdkKey: String, customerUserId: String?, observerMode: Boolean) {
        this.context = context.applicationContext
        this.customerUserId = customerUserId
        paywalls = readPaywalls()
    }

    fun identify(customerUserId: String, callback: (SelnodexError?) -> Unit) {
        if (context == null) return callback(notActivated)
        this.customerUserId = customerUserId
        callback(null)
    }

    fun updateProfile(params: ProfileParameterBuilder, callback: (SelnodexError?) -> Unit) {
        if (context == null) return callback(notActivated)
        profile.putAll(params.parameters)
        callback(null)
    }

    fun updateAttribution(
        attribution: Map<String, Any>,
        source: AttributionType,
        networkUserId: String?,
        callback: (SelnodexError?) -> Unit
    ) {
        attributions[source] = attribution + ("networkUserId" to (networkUserId ?: ""))
        callback(null)
    }

    fun logout(callback: (SelnodexError?) -> Unit) {
        customerUserId = null
        profile.clear()
        accessLevels.clear()
        callback(null)
    }

    fun getPaywalls(forceUpdate: Boolean = false, callback: (List<PaywallModel>?, List<ProductModel>?, SelnodexError?) -> Unit) {
        if (context == null) return callback(null, null, notActivated)
        callback(paywalls, paywalls.flatMap { it.products }, null)
    }

    fun logShowPaywall(paywall: PaywallModel) {
        shownPaywalls.add(paywall.developerId)
    }

    fun getPurchaserInfo(callback: (PurchaserInfoModel?, SelnodexError?) -> Unit) {
        if (context == null) return callback(null, notActivated)
        callback(PurchaserInfoModel(LinkedHashMap(accessLevels)), null)
    }

    fun setOnPurchaserInfoUpdatedListener(listener: OnPurchaserInfoUpdatedListener) {
        purchaserInfoListener = listener
    }

    fun setOnConsumeCallback(callback: (Purchase) -> Unit) {
        consumeCallback = callback
    }

    // No store is reachable from here, so no purchase can be made.
    fun makePurchase(
        activity: Activity,
        product: ProductModel,
        customerUserId: String,
        callback: (PurchaserInfoModel?, String?, Purchase?, ProductModel?, SelnodexError?) -> Unit
    ) {
        callback(null, null, null, product, SelnodexError(SelnodexErrorCode.BILLING_UNAVAILABLE, "Billing is unavailable"))
    }

    fun restorePurchases(callback: (PurchaserInfoModel?, String?, SelnodexError?) -> Unit) {
        if (context == null) return callback(null, null, notActivated)
        callback(PurchaserInfoModel(LinkedHashMap(accessLevels)), null, null)
    }

    fun consumePurchase(purchase: Purchase) {
        ownedPurchases.remove(purchase)
    }

    val purchases: Flow<List<Purchase>>
        @JvmName("purchasesFlow") get() = flowOf(ownedPurchases.filter { it.skus.none { sku -> isSubscription(sku) } })

    fun getPurchases(): Flow<List<Purchase>> = purchases

    fun getSubscriptionsPurchases(): Flow<List<Purchase>> =
        flowOf(ownedPurchases.filter { it.skus.any { sku -> isSubscription(sku) } })

    private fun isSubscription(sku: String) =
        paywalls.flatMap { it.products }.find { it.vendorProductId == sku }?.localizedSubscriptionPeriod != null

    // The paywalls configured for this app, shipped beside this stand-in.
    private fun readPaywalls(): List<PaywallModel> {
        val text = Selnodex::class.java.getResourceAsStream("paywalls.json")?.bufferedReader()?.readText()
            ?: return emptyList()
        val array = JSONArray(text)
        return (0 until array.length()).map { i ->
            val paywall = array.getJSONObject(i)
            val products = paywall.getJSONArray("products")
            PaywallModel(
                paywall.getString("developerId"),
                paywall.getString("name"),
                (0 until products.length()).map { j ->
                    val sku = products.getJSONObject(j)
                    ProductModel(
                        sku.getString("productId"),
                        sku.getLong("price_amount_micros") / 1_000_000.0,
                        sku.getString("price"),
                        sku.optString("subscriptionPeriod").ifEmpty { null },
                        SkuDetails(sku.toString())
                    )
                },
                paywall.optJSONObject("customPayload")?.toString()
            )
        }
    }
}
