/*
 * Shows a full-screen subscription paywall dialog that cannot be cancelled, and runs the purchase
 * and restore flows through the Selnodex SDK. When the view is created it fetches paywalls, picks
 * the one with a fixed developer id, parses its custom JSON payload into a PaywallRemoteConfig,
 * attaches matching products to the config items and passes the result to bindPaywall, which
 * builds the list adapter and wires the buttons. The product field holds the current choice: list
 * taps, makePurchase and restorePurchases read or write it, and each one toggles the same disable
 * layer and loading indicator around its asynchronous call. Any failure to get a usable config
 * ends in dismissAllowingStateLoss.
 */
package com.dalnolor.haby.words.android.presentation.stores.subscriptions

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.binding.RecyclerPanelBinding
import com.selnodex.Selnodex
import com.selnodex.models.ProductModel
import com.adcolony.sdk.j0_2
import com.google.gson.Gson
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.words.android.presentation.custom.ElasticInterpolator
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.dp

class SubscriptionsPopup : BaseDialogFragment() {
    
    /**
     * Assigned in onCreateView; the companion functions read it through the popup, so they must
     * only run after the view exists.
     */
    lateinit var binding: RecyclerPanelBinding
    /**
     * The product the main button buys; null sends makePurchase down the free-version branch,
     * which logs an event and dismisses.
     */
    private var product: ProductModel? = null
    /**
     * Runs after the base class has handled the dismiss, on every dismissal path, including
     * successful purchases and load failures.
     */
    var onDismissListener: (() -> Unit)? = null
    
    private val viewModel: SubscriptionViewModel by viewModel()
    
    /**
     * When false, config items whose id is null are dropped after product matching, so only items
     * with their own vendor id are listed.
     */
    var showUnavailableItems = true
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
        // Back presses and outside touches do not close the dialog, so only the explicit dismiss
        // calls in this class close it.
        isCancelable = false
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerPanelBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is reached through the nullable dialog, so nothing happens when no dialog is
        // attached.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding.textOne.post {
            binding.scrollView.setOnScrollChangeListener { any, scrollX, scrollY, oldScrollX, oldScrollY ->
                Toast.makeText(
                    requireActivity(),
                    "$any $scrollX $scrollY $oldScrollX $oldScrollY",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        Selnodex.getPaywalls { paywalls, products, error ->
            if (error == null) {
                // Stays false when no paywall matches, the payload is null or Gson returns null;
                // any of these falls through to the unavailable branch below.
                var consumed = false

                paywalls?.find { it.developerId == "haby.test.subscriptions" }?.let { paywall ->
                    viewModel.userRepository.paywallModel = paywall
                    paywall.getCustomPayloadString()?.let { json ->
                        try {
                            Gson().fromJson(json, PaywallRemoteConfig::class.java)
                                ?.let { config ->
                                    var items = config.items.mapNotNull {
                                        // An item with a null id matches the first product of the
                                        // paywall. An item whose id matches no vendorProductId is
                                        // dropped by mapNotNull; for example, items ids [a, null,
                                        // x] with products [a, b] keep a→a and null→a and drop x.
                                        paywall.products.find { product ->
                                            product.vendorProductId == it.id || it.id == null
                                        }?.let { product ->
                                            it.product = product
                                            it
                                        }
                                    }

                                    if (!showUnavailableItems) {
                                        items = items.filter { it.id != null }
                                    }

                                    config.items = items
                                    // Binding happens before the config is marked consumed. If
                                    // anything in this block throws, the catch dismisses the
                                    // dialog and the unavailable message is skipped.
                                    bindPaywall(this, config)
                                    Selnodex.logShowPaywall(paywall)
                                    viewModel.postEvent(
                                        EventTrackRequestBody(
                                            eventName = EventName.SUBSCRIPTION_SCREEN_EXPLORATION.stringValue,
                                            eventPayload = EventPayload(
                                                learningProgressSeconds = viewModel.userRepository.statistics.value?.lessonsCompleted?.value,
                                                paywallName = viewModel.userRepository.paywallModel?.getName()
                                            )
                                        ), async = true
                                    )

                                    binding.textOne.setOnClickListener(OpenBenefitsListener(this, config))

                                    consumed = true
                                }
                        } catch (e: java.lang.Exception) {
                            // Parse or binding errors close the dialog without passing anything to
                            // j0_2.n, unlike the other failure paths.
                            dismissAllowingStateLoss()

                            consumed = true
                        }
                    }
                }

                if (!consumed) {
                    // This runs for every success response that produced no bound config, so the
                    // dialog never stays open without a list.
                    j0_2.n(requireActivity(), "Product is unavailable")

                    dismissAllowingStateLoss()
                }
            } else {
                j0_2.n(requireActivity(), "${error.message}")

                dismissAllowingStateLoss()
            }
        }

        // Wired outside the paywall callback, so restore is available even while the paywall is
        // still loading.
        binding.textTwo.setOnClickListener {
            restorePurchases(this)
        }
    }
    
    /**
     * Commits with state loss allowed, so showing the dialog after the host has saved its state
     * does not throw; the transaction is not added to the back stack.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@SubscriptionsPopup, tag)
            commitAllowingStateLoss()
        }
    }
    
    fun makePurchase() {
        // Copied to a local so the smart cast to non-null holds inside the branch.
        val product = product
        if (product != null) {
            binding.layoutDisableLayer.isVisible = true
            binding.loadingIndicatorProfile.isVisible = true

            // The overlay blocks input until the purchase callback reports back; it is hidden
            // whatever the result, and the dialog closes only on success.
            repository.onProductPurchase?.invoke(product) { success ->
                if (success) {
                    dismissAllowingStateLoss()
                }

                binding.layoutDisableLayer.isVisible = false
                binding.loadingIndicatorProfile.isVisible = false
            }
        } else {
            viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.SUBSCRIPTION_FREE_VERSION_CLICK.stringValue,
                    eventPayload = EventPayload(
                        learningProgressSeconds = viewModel.userRepository.statistics.value?.lessonsCompleted?.value,
                    )
                ), async = true
            )

            dismissAllowingStateLoss()
        }
    }

    companion object {
        private val initialIndex = 0

        /**
         * Blocks the UI, asks Selnodex to restore purchases, then hides the overlay in every
         * outcome once the callback runs.
         */
        fun restorePurchases(popup: SubscriptionsPopup) {
            popup.binding.layoutDisableLayer.isVisible = true
            popup.binding.loadingIndicatorProfile.isVisible = true

            Selnodex.restorePurchases { profile, narrative, selnodexError ->
                if (selnodexError == null) {
                    // Only the "premium" access level is considered; a null profile or a missing
                    // level skips both the pro-status update and the event.
                    profile?.accessLevels?.get("premium")?.let { level ->
                        popup.viewModel.setProStatus(level)

                        if (level.isActive) {
                            // Only an active level produces the alert callback, and the dialog is
                            // dismissed from that callback rather than straight away.
                            popup.repository.onPurchaseResult?.invoke(
                                true,
                                R.string.title_restore_purchases_alert,
                                R.string.message_restore_purchases_alert,
                                null
                            ) {
                                popup.dismissAllowingStateLoss()
                            }
                        }
                        popup.viewModel.postEvent(
                            EventTrackRequestBody(
                                eventName = EventName.RESTORE_PURCHASES_RESULT.stringValue,
                                eventPayload = EventPayload(
                                    learningProgressSeconds = popup.viewModel.userRepository.statistics.value?.lessonsCompleted?.value,
                                    paywallName = popup.viewModel.userRepository.paywallModel?.getName(),
                                    productName = if (level.isActive) level.vendorProductId else "null"
                                )
                            ), async = true
                        )
                    }
                } else {
                    j0_2.n(popup.requireActivity(), "${selnodexError.message}")
                }

                popup.binding.layoutDisableLayer.isVisible = false
                popup.binding.loadingIndicatorProfile.isVisible = false
            }
        }

        /**
         * Replaces the adapter with one seeded from config.selectedId and wires the button, close
         * frame and layout-driven hint animation, so it must run after the items have their
         * products attached.
         */
        fun bindPaywall(popup: SubscriptionsPopup, config: PaywallRemoteConfig) {
            popup.binding.recycler.adapter = SubscriptionsAdapter(
                config.items,
                config.selectedId
            ) {
                // Tapping an item with an id that is not yet selected selects it, refreshes the
                // list and starts the purchase straight away if the item has a product. Tapping
                // the item that is already selected changes only the button label.
                it.id?.let { id ->
                    if (id != (popup.binding.recycler.adapter as SubscriptionsAdapter).selectedId) {
                        (popup.binding.recycler.adapter as SubscriptionsAdapter).selectedId = id

                        popup.binding.recycler.adapter?.notifyDataSetChanged()

                        popup.product = it.product

                        it.product?.let { product ->
                            popup.binding.layoutDisableLayer.isVisible = true
                            popup.binding.loadingIndicatorProfile.isVisible = true

                            popup.repository.onProductPurchase?.invoke(product) { result ->
                                if (result) {
                                    popup.dismissAllowingStateLoss()
                                }

                                popup.binding.layoutDisableLayer.isVisible = false
                                popup.binding.loadingIndicatorProfile.isVisible = false
                            }
                        }
                    }
                } ?: run {
                    // A null-id item clears the selection and the pending product, so the next
                    // button press takes the free-version branch of makePurchase.
                    if (it.id != (popup.binding.recycler.adapter as SubscriptionsAdapter).selectedId) {
                        popup.product = null
                        (popup.binding.recycler.adapter as SubscriptionsAdapter).selectedId = null
                        popup.binding.recycler.adapter?.notifyDataSetChanged()
                    }
                }

                // Runs on every tap, even when the selection did not change, and falls back to the
                // continue string when the item has no label.
                popup.binding.button.setLabel(it.buttonLabel ?: popup.resources.getString(R.string.button_continue))
            }

            // Sets the initial product and label from the preselected item; with a null selectedId
            // the first null-id item matches, and its attached product becomes the pending one.
            config.items.find { it.id == config.selectedId }?.let { item ->
                popup.product = item.product
                popup.binding.button.setLabel(item.buttonLabel ?: popup.resources.getString(R.string.button_continue))
            }

            popup.binding.textTwo.paintFlags = popup.binding.textTwo.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            popup.binding.textOne.paintFlags = popup.binding.textOne.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            // Closes the dialog without posting any event.
            popup.binding.frame2.setOnClickListener {
                popup.dismissAllowingStateLoss()
            }

            popup.binding.button.setOnClickListener {
                popup.makePurchase()
            }

            popup.binding.scrollView.runOnceOnLayout {
                // The hint is animated in only when the content fits without scrolling
                if (popup.binding.scrollView.canScrollVertically(1) || popup.binding.scrollView.canScrollVertically(-1)) {
                    popup.binding.layoutDidYouKnow.isVisible = false
                    popup.binding.image.isVisible = false
                } else {
                    // Starting at the container's width and animating translationX back to 0
                    // slides the hint in from the right edge to its laid-out position after a 2 s
                    // delay over 3 s.
                    popup.binding.layoutDidYouKnow.x = popup.binding.constraintContainer.width.toFloat()
                    popup.binding.layoutDidYouKnow.isVisible = true
                    popup.binding.layoutDidYouKnow.animate().run {
                        startDelay = 2000L
                        duration = 3000L
                        interpolator = ElasticInterpolator(0.4f)
                        translationX(0f)
                        start()
                    }

                    val l = IntArray(2)
                    popup.binding.image.getLocationOnScreen(l)
                    // Offsets the image by its on-screen top minus 80 dp, then animates
                    // translationY back to 0 while raising alpha to 1, on the same timing as the
                    // hint.
                    popup.binding.image.y = l[1].toFloat() - 80.dp
                    popup.binding.image.animate().run {
                        startDelay = 2000L
                        duration = 3000L
                        interpolator = ElasticInterpolator(0.4f)
                        alpha(1f)
                        translationY(0f)
                        start()
                    }
                }

                // The content and the unblocked UI are revealed only after this first layout pass,
                // whether or not the hint was shown.
                popup.binding.constraintContainer.isVisible = true
                popup.binding.layoutDisableLayer.isVisible = false
                popup.binding.loadingIndicatorProfile.isVisible = false
            }
        }
    }
}
