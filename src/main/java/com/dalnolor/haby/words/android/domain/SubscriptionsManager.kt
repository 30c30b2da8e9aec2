/*
 * Runs in-app purchases for coin packs and the premium subscription through the Selnodex billing
 * SDK and shows the result to the user as bottom-sheet dialogs. initialize() is the entry point:
 * it registers the Selnodex consume callback, replays unprocessed purchases, loads the premium
 * access level and the paywalls, and installs the purchase and popup hooks on UiEvents. A coin
 * purchase is checked by the backend through PurchaseAPI. The balance is then refreshed through
 * AccountAPI, and the purchase is consumed only after the server answers. Subscription purchases
 * store the product in pendingProduct so a failure dialog can retry it, and success clears it
 * again.
 */
package com.dalnolor.haby.words.android.domain

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.listeners.OnPurchaserInfoUpdatedListener
import com.selnodex.models.ProductModel
import com.selnodex.models.PurchaserInfoModel
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.util.Log
import com.google.gson.Gson
import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.api.PurchaseAPI
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.words.android.data.networking.model.PurchasedProductRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.SubscriptionActivatedPopup
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.SubscriptionViewModel
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.SubscriptionsPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds the activity for dialogs and fragment managers, the view model for user state and
 * analytics, and the UiEvents repository whose hooks and loading indicator it drives.
 */
class SubscriptionsManager(
    val activity: MainActivity,
    val viewModel: SubscriptionViewModel,
    val globalEventsRepository: UiEvents
) : KoinComponent {

    // Product of the last subscription purchase attempt, used for the retry button
    var pendingProduct: ProductModel? = null

    /**
     * Both APIs are resolved lazily by Koin on first use, which happens only inside
     * consumeCoinsProduct.
     */
    private val purchaseApi: PurchaseAPI by inject()

    private val accountApi: AccountAPI by inject()

    /**
     * The SupervisorJob keeps one failed purchase coroutine from cancelling the others; work runs
     * on the IO dispatcher, so any UI work from here must switch to Main.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Reports one coin purchase to the server, acts on the returned status, and logs a
     * COINS_BUY_CLICK analytics event; both the success and the failure branch end with the
     * loading indicator hidden.
     */
    private suspend fun consumeCoinsProduct(purchase: Purchase) {
        val sku = purchase.skus.firstOrNull()
        // Only the first SKU is checked, and only SKUs containing "coins" are handled; any other
        // purchase just hides the loading indicator.
        if (sku != null && sku.contains("coins")) {
            try {
                val response = purchaseApi.purchaseProduct(PurchasedProductRequestBody(purchase.purchaseToken, sku))
                // The server code is compared with enum ordinals, so 0 means purchased, 1
                // canceled, 2 pending and 3 already used; any other code matches no branch and the
                // purchase is left as it is.
                when (response.code) {
                    PurchaseStatusCode.PURCHASED.ordinal -> {
                        val statistics = accountApi.getStatistics()
                        viewModel.userRepository.statistics.postValue(statistics)
                        // The display name comes from the "name" field of the matching product's
                        // original JSON in the coins paywall products; if no product matches, the
                        // name stays null and the success popup uses its generic title.
                        val product = viewModel.userRepository.products.firstOrNull {
                            it.vendorProductId == purchase.skus.firstOrNull()
                        }
                        val productName = product?.skuDetails?.originalJson?.let {
                            JSONObject(it).get("name").toString()
                        }
                        showInAppPurchaseSuccessPopup(productName, statistics.coins.value.toString())
                        // Consuming comes last, after the server confirmed the grant and the new
                        // balance was posted.
                        Selnodex.consumePurchase(purchase)
                    }
                    // Canceled and already-used purchases are consumed without a popup so they
                    // stop coming back as unprocessed.
                    PurchaseStatusCode.CANCELED.ordinal, PurchaseStatusCode.ALREADY_USED.ordinal -> {
                        Selnodex.consumePurchase(purchase)
                    }
                    // Pending purchases stay unconsumed until they are processed
                    PurchaseStatusCode.PENDING.ordinal -> {
                    }
                }
                // purchaseResult maps the code back to the enum label, so code 1 is logged as
                // "canceled", while an unknown code such as 7 is logged as "7".
                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.COINS_BUY_CLICK.stringValue,
                        eventPayload = EventPayload(
                            productId = sku,
                            purchaseResult = PurchaseStatusCode.values().getOrNull(response.code)?.stringValue
                                ?: response.code.toString(),
                            subscriptionStatus = if (viewModel.userRepository.accessLevelInfo.value?.isActive == true) "active" else "not active"
                        )
                    ),
                    false
                )
            } catch (e: Exception) {
                // A network or parsing failure shows a billing error whose retry button reruns the
                // whole unprocessed-purchase scan, not just this purchase.
                globalEventsRepository.hideLoading()
                showInAppPurchaseErrorPopup(SelnodexErrorCode.BILLING_ERROR, ::consumeUnprocessedPurchases)
                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.COINS_BUY_CLICK.stringValue,
                        eventPayload = EventPayload(
                            productId = purchase.skus[0],
                            purchaseResult = "error $e",
                            subscriptionStatus = if (viewModel.userRepository.accessLevelInfo.value?.isActive == true) "active" else "not active"
                        )
                    ),
                    false
                )
            }
        }
        // Reached on every path, including non-coin SKUs, so a caller that showed the loading
        // indicator can rely on it being hidden.
        globalEventsRepository.hideLoading()
    }

    @OptIn(FlowPreview::class)
    private fun consumeUnprocessedPurchases() {
        val purchasesFlow = Selnodex.purchases
        scope.launch {
            val purchases = purchasesFlow.flatMapConcat { it.asFlow() }.toList()
            for (purchase in purchases) {
                consumeCoinsProduct(purchase)
            }
        }
    }

    /**
     * Everything is gated on a non-empty token, so calling this before login leaves the UiEvents
     * hooks and Selnodex callbacks unset.
     */
    fun initialize() {
        if (!viewModel.userRepository.token.isNullOrEmpty()) {
            // Each purchase the SDK hands over for consumption is processed in its own coroutine
            // on the manager's scope.
            Selnodex.setOnConsumeCallback { purchase ->
                scope.launch { consumeCoinsProduct(purchase) }
            }
            consumeUnprocessedPurchases()
            // Only the "premium" access level is read; when it is missing, the pro status is left
            // untouched.
            Selnodex.getPurchaserInfo { purchaserInfo, error ->
                if (error == null) {
                    purchaserInfo?.accessLevels?.get("premium")?.let {
                        viewModel.setProStatus(it)
                        Log.d("SELNODEX", "getPurchaserInfo $it")
                    }
                    Log.d("SELNODEX", "getPurchaserInfo ${purchaserInfo?.accessLevels}")
                }
                Log.d("SELNODEX", "getPurchaserInfo $error")
            }
            // The token is checked again inside the listener, since updates can arrive after the
            // user has logged out.
            Selnodex.setOnPurchaserInfoUpdatedListener(object : OnPurchaserInfoUpdatedListener {
                override fun onPurchaserInfoReceived(purchaserInfo: PurchaserInfoModel) {
                    if (!viewModel.userRepository.token.isNullOrEmpty()) {
                        purchaserInfo.accessLevels["premium"]?.let {
                            viewModel.setProStatus(it)
                            Log.d("SELNODEX", "setOnPurchaserInfoUpdatedListener $it")
                        }
                    }
                }
            })
            // The subscription paywall is stored together with its remote config, and the coins
            // paywall supplies the products later used to name a bought coin pack.
            Selnodex.getPaywalls { paywalls, _, error ->
                if (error == null) {
                    paywalls?.firstOrNull { it.developerId == "haby.test.subscriptions" }?.let { paywall ->
                        viewModel.userRepository.paywallModel = paywall
                        paywall.customPayloadString?.let {
                            try {
                                // The custom payload is JSON parsed by Gson into
                                // PaywallRemoteConfig; on a parse failure the previous config
                                // stays posted.
                                val config = Gson().fromJson(it, PaywallRemoteConfig::class.java)
                                viewModel.userRepository.paywallConfig.postValue(config)
                            } catch (e: Exception) {
                                // A malformed remote config is ignored
                            }
                        }
                    }
                    paywalls?.firstOrNull { it.developerId == "haby.paywall.coins" }?.let { paywall ->
                        viewModel.userRepository.products = paywall.products
                    }
                }
            }
            // The UiEvents hooks let other screens start purchases and open popups without holding
            // a reference to this manager.
            globalEventsRepository.onProductSelected = { product -> makeInAppPurchase(product) }
            globalEventsRepository.onProductPurchase = { product, callback -> makeSubscriptionPurchase(product, callback) }
            globalEventsRepository.onPurchaseResult = { isSuccess, messageRes, buttonLabelRes, product, callback ->
                showPurchaseResultPopup(isSuccess, messageRes, buttonLabelRes, product, callback)
            }
            globalEventsRepository.subscriptionsPopupFactory = { showUnavailableItems ->
                showSubscriptionsPopup(showUnavailableItems)
            }
            // While the subscription is active this shows the activated popup and returns null;
            // otherwise it returns the subscriptions popup it just showed.
            globalEventsRepository.subscriptionsPopupProvider = {
                if (viewModel.userRepository.accessLevelInfo.value?.isActive == true) {
                    SubscriptionActivatedPopup().show(activity.supportFragmentManager, "javaClass")
                    null
                } else {
                    val popup = SubscriptionsPopup()
                    popup.show(activity.supportFragmentManager, "javaClass")
                    popup
                }
            }
        }
    }

    /**
     * Needs a known positive user id, which is sent to the SDK with the purchase. A null id only
     * hides the loading indicator, and an id of 0 or less does nothing.
     */
    private fun makeInAppPurchase(product: ProductModel) {
        viewModel.userRepository.userId?.let { userId ->
            if (userId > 0) {
                globalEventsRepository.showLoading(false)
                Selnodex.makePurchase(activity, product, userId.toString()) { _, _, _, _, error ->
                    globalEventsRepository.hideLoading()
                    when (error?.selnodexErrorCode) {
                        SelnodexErrorCode.PENDING_PURCHASE -> showInAppPurchaseErrorPopup(SelnodexErrorCode.PENDING_PURCHASE)
                        SelnodexErrorCode.ITEM_ALREADY_OWNED -> showInAppPurchaseErrorPopup(SelnodexErrorCode.ITEM_ALREADY_OWNED)
                        // A user cancel shows no dialog; the loading indicator has already been
                        // hidden above.
                        SelnodexErrorCode.USER_CANCELED -> {
                        }
                        else -> showInAppPurchaseErrorPopup(SelnodexErrorCode.BILLING_ERROR)
                    }
                }
            }
        } ?: globalEventsRepository.hideLoading()
    }

    /**
     * Stores the product as pendingProduct before starting, so the failure dialog's retry can
     * repeat it. The analytics event is posted as soon as the purchase flow is launched, before
     * any result arrives.
     */
    fun makeSubscriptionPurchase(product: ProductModel, callback: ((Boolean) -> Unit)?) {
        val userId = viewModel.userRepository.userId
        if (userId != null) {
            if (userId > 0) {
                pendingProduct = product
                Selnodex.makePurchase(activity, product, userId.toString()) { purchaserInfo, _, _, _, error ->
                    when (error?.selnodexErrorCode) {
                        // Success needs a "premium" level in the returned purchaser info; without
                        // it, neither the popup nor the callback runs.
                        null -> purchaserInfo?.accessLevels?.get("premium")?.let {
                            viewModel.setProStatus(it)
                            showPurchaseResultPopup(true, 2132017812, 2132017982, product, callback)
                            Log.d("SELNODEX", "BOUGT getPurchaserInfo $it")
                        }
                        // Pending and already-owned results use the success layout, so they also
                        // clear pendingProduct and finish with callback(true).
                        SelnodexErrorCode.PENDING_PURCHASE -> showPurchaseResultPopup(true, 2132017810, 2132017982, product, callback)
                        SelnodexErrorCode.ITEM_ALREADY_OWNED -> showPurchaseResultPopup(true, 2132017808, 2132017982, product, callback)
                        // A cancel reports false to the caller and shows nothing.
                        SelnodexErrorCode.USER_CANCELED -> callback?.invoke(false)
                        else -> showPurchaseResultPopup(false, 2132017809, 2132017440, product, callback)
                    }
                    Log.d("SELNODEX", "BOUGT error $error")
                }
                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.SUBSCRIPTION_SCREEN_ACTIVATE.stringValue,
                        eventPayload = EventPayload(
                            lessonsCompleted = viewModel.userRepository.statistics.value?.lessonsCompleted?.value,
                            paywallTitle = viewModel.userRepository.paywallModel?.name,
                            productId = product.vendorProductId
                        )
                    ),
                    false
                )
            }
        }
    }

    /**
     * Builds a non-cancelable result sheet. Success has one button that reports true; failure has
     * a retry button and a close button, and both report false.
     */
    fun showPurchaseResultPopup(
        isSuccess: Boolean,
        messageRes: Int,
        buttonLabelRes: Int?,
        product: ProductModel?,
        callback: ((Boolean) -> Unit)?
    ) {
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(2131558715)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnShowListener { dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        val button = dialog.findViewById<CustomButton>(2131362081)
        val secondButton = dialog.findViewById<CustomButton>(2131362079)
        val title = dialog.findViewById<TextView>(2131363218)
        val image = dialog.findViewById<ImageView>(com.selnodex.R.id.image)
        // Without back or outside dismissal, the dialog can only close through a button, so the
        // callback always runs once the dialog is shown.
        dialog.setCancelable(false)
        title?.text = activity.getString(messageRes)
        image?.setImageResource(if (isSuccess) 2131231323 else 2131231332)
        if (isSuccess) {
            // Clearing the product here means a retry button in a later failure dialog has nothing
            // to repeat until a new purchase sets it.
            pendingProduct = null
            secondButton?.visibility = View.GONE
            // A null label falls back to the default button label.
            buttonLabelRes?.let { button?.setLabelResourceId(it) } ?: button?.setLabelResourceId(2132017277)
            button?.clickListener = {
                callback?.invoke(true)
                dialog.dismiss()
            }
            viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.SUBSCRIPTION_SCREEN_ACTIVATE_SUCCESS.stringValue,
                    eventPayload = EventPayload(
                        productId = product?.vendorProductId,
                        lessonsCompleted = viewModel.userRepository.statistics.value?.lessonsCompleted?.value,
                        paywallTitle = viewModel.userRepository.paywallModel?.name
                    )
                ),
                false
            )
        } else {
            // A retry first reports false, then starts the same purchase again with the same
            // callback, so a caller can get false and later true.
            button?.setLabelResourceId(2132017440)
            // Retry the last subscription purchase
            button?.clickListener = {
                dialog.dismiss()
                callback?.invoke(false)
                pendingProduct?.let { makeSubscriptionPurchase(it, callback) }
            }
            secondButton?.setLabelResourceId(2132017436)
            secondButton?.clickListener = {
                dialog.dismiss()
                callback?.invoke(false)
            }
        }
        dialog.show()
    }

    /**
     * Work is posted to the Main dispatcher because this is also called from the IO scope in
     * consumeCoinsProduct. The error code selects the image and message, and the second button is
     * hidden in every branch.
     */
    private fun showInAppPurchaseErrorPopup(errorCode: SelnodexErrorCode, onRetry: (() -> Unit)? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            val dialog = BottomSheetDialog(activity)
            dialog.setContentView(2131558715)
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.setOnShowListener { dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
            val button = dialog.findViewById<CustomButton>(2131362081)
            val secondButton = dialog.findViewById<CustomButton>(2131362079)
            val title = dialog.findViewById<TextView>(2131363218)
            val image = dialog.findViewById<ImageView>(com.selnodex.R.id.image)
            // Only the fallback branch replaces this default button label.
            var buttonLabelRes = com.tapjoy.sdk.R.string.ok
            val imageRes: Int
            val messageRes: Int
            when (errorCode) {
                SelnodexErrorCode.PENDING_PURCHASE -> {
                    imageRes = 2131231334
                    messageRes = 2132017810
                    secondButton?.visibility = View.GONE
                }
                SelnodexErrorCode.ITEM_ALREADY_OWNED -> {
                    imageRes = 2131231323
                    messageRes = 2132017808
                    secondButton?.visibility = View.GONE
                }
                else -> {
                    imageRes = 2131231332
                    messageRes = 2132017809
                    secondButton?.visibility = View.GONE
                    buttonLabelRes = 2132017436
                }
            }
            title?.text = activity.resources.getString(messageRes)
            image?.setImageResource(imageRes)
            button?.setLabelResourceId(buttonLabelRes)
            // The main button dismisses and then runs onRetry; only the consume-failure path
            // passes one, so in the other cases it only closes the dialog.
            button?.clickListener = {
                dialog.dismiss()
                onRetry?.invoke()
            }
            secondButton?.setLabelResourceId(2132017436)
            secondButton?.clickListener = { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Shows a coin purchase confirmation on the Main dispatcher, with the coins text set to the
     * new balance taken from the refreshed statistics.
     */
    private fun showInAppPurchaseSuccessPopup(productName: String?, coins: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val dialog = BottomSheetDialog(activity)
            dialog.setContentView(2131558719)
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.setOnShowListener { dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
            val button = dialog.findViewById<CustomButton>(2131362081)
            val title = dialog.findViewById<TextView>(2131363218)
            val coinsView = dialog.findViewById<TextView>(2131363210)
            // With a known product name, the name is inserted into a format string; otherwise a
            // generic title is used.
            productName?.let {
                if (title != null) {
                    val string = activity.resources.getString(2132017814)
                    title.text = String.format(string, it)
                }
            } ?: run {
                title?.text = activity.resources.getString(2132017813)
            }
            coinsView?.text = coins
            button?.clickListener = { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Traced cases: with null access info or an inactive one, the popup is shown; only an active
     * subscription returns null.
     */
    fun showSubscriptionsPopup(showUnavailableItems: Boolean): SubscriptionsPopup? {
        val value = viewModel.userRepository.accessLevelInfo.value
        // No popup when the subscription is already active
        if (!(value != null && !value.isActive) && viewModel.userRepository.accessLevelInfo.value != null) {
            return null
        }
        val popup = SubscriptionsPopup()
        val supportFragmentManager = activity.supportFragmentManager
        popup.showUnavailableItems = showUnavailableItems
        popup.show(supportFragmentManager, "javaClass")
        return popup
    }

    /**
     * The declaration order must match the server's numeric codes, because consumeCoinsProduct
     * compares ordinals; stringValue is the label sent in analytics.
     */
    enum class PurchaseStatusCode(val stringValue: String) {
        PURCHASED("purchased"),
        CANCELED("canceled"),
        PENDING("pending"),
        ALREADY_USED("already_used")
    }
}
