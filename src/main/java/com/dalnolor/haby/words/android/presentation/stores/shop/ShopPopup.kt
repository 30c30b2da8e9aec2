/*
 * Shows a full-screen shop dialog that lists gem packs, a daily free chest, a subscription card
 * and a freeze-purchase panel. The view is built by hand from child-view lookups and wrapped in a
 * ListScreenBinding, which onViewCreated then wires up. There it reads the last chest claim from
 * preferences, observes repository and view-model state to refresh coins, freezes, loading and
 * subscription visibility, and fetches paywalls from Selnodex to fill the gem list. Opening and
 * dismissing each post a tracking event, and clicks are handed to repository callbacks or child
 * popups.
 */
package com.dalnolor.haby.words.android.presentation.stores.shop

import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.selnodex.Selnodex
import com.adcolony.sdk.j0_2
import com.google.firebase.inappmessaging.display.ktx.R
import com.google.gson.Gson
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.PaywallCoinItemRemoteConfig
import com.dalnolor.haby.words.android.data.networking.model.PaywallCoinRemoteConfig
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView
import com.dalnolor.haby.words.android.presentation.stores.FreezeStorePopup
import com.dalnolor.haby.words.android.presentation.stores.PaywallCoinAdapter
import app.binding.ButtonGridBinding
import app.binding.ButtonPanelBinding
import app.binding.FrameButtonPairBinding
import app.binding.ListScreenBinding
import com.dalnolor.haby.words.android.presentation.extension.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopPopup : BaseDialogFragment() {

    companion object {
        private const val ZERO_FLAG = 0
    }

    /**
     * Invoked by the overlay panel's action button; the dialog does not dismiss itself when it
     * fires.
     */
    var onCloseListener: (() -> Unit)? = null

    private val viewModel: ShopViewModel by viewModel()

    private lateinit var binding: ListScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses style flag 0 with a fixed theme resource, and this must be set in onCreate before
        // the dialog is built.
        setStyle(ZERO_FLAG, 2132083066)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558720, container, false)

        // Looks up a required child view and fails with its resource name when it is absent
        fun <T : View> requireView(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

        val frameTop = requireView<FrameLayout>(view, 2131362079)
        val actionButton = requireView<CustomButton>(view, 2131362139)
        val cardSubscription = requireView<ConstraintLayout>(view, 2131362156)
        val chestView = requireView<View>(view, 2131362181)
        // Several lookups keep no result and serve only to require that the view exists in the
        // layout.
        requireView<ImageView>(chestView, 2131362007)
        val chestButton = requireView<CustomButton>(chestView, R.id.button)
        requireView<ImageView>(chestView, 2131362177)
        val chestFrame = requireView<FrameLayout>(chestView, 2131362465)
        requireView<ImageView>(chestView, R.id.image_view)
        requireView<TextView>(chestView, 2131363218)
        requireView<TextView>(chestView, 2131363298)
        // The chest root is cast to FrameLayout, so the layout must declare it as one or the cast
        // throws.
        val chestContainer = FrameButtonPairBinding(chestView as FrameLayout, chestButton, chestFrame)
        requireView<LinearLayout>(view, 2131362198)
        val footerView = ButtonPanelBinding.bind(requireView(view, 2131362405))
        val overlayView = ButtonGridBinding.bind(requireView(view, 2131362422))
        requireView<ImageView>(view, com.selnodex.R.id.image)
        requireView<ImageView>(view, 2131362469)
        val layoutDisableLayer = requireView<FrameLayout>(view, 2131362612)
        val itemList = requireView<CustomRecyclerView>(view, 2131363034)
        val textChestTitle = requireView<TextView>(view, 2131363209)
        val subtitleText = requireView<TextView>(view, 2131363210)
        val textGems = requireView<TextView>(view, 2131363239)
        requireView<TextView>(view, 2131363293)

        binding = ListScreenBinding(
            view as FrameLayout,
            frameTop,
            actionButton,
            cardSubscription,
            chestContainer,
            footerView,
            overlayView,
            layoutDisableLayer,
            itemList,
            textChestTitle,
            subtitleText,
            textGems
        )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The close event is posted before super.onDismiss, while the view model is still
        // reachable.
        viewModel.postEvent(EventTrackRequestBody(eventName = EventName.SHOP_CLOSE.stringValue), true)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing the same flag as both value and mask sets FLAG_FULLSCREEN and leaves other
        // window flags unchanged.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog?.window?.attributes?.windowAnimations = 2132083920
        viewModel.postEvent(EventTrackRequestBody(eventName = EventName.SHOP_OPEN.stringValue), true)

        binding.run {
            // The preference holds the last chest claim in seconds and is multiplied by 1000 for
            // DateUtils, which expects milliseconds. The default 0 never counts as today, so the
            // chest shows until a claim is stored, and it hides for the rest of the day after one.
            chestContainer.root.isVisible = !DateUtils.isToday(
                viewModel.userRepository.preferences.getLong(
                    "38.the.app.gem.for.ad",
                    0
                ) * 1000
            )
            // The title repeats the same check so it hides and shows together with the chest.
            textChestTitle.isVisible = !DateUtils.isToday(
                viewModel.userRepository.preferences.getLong(
                    "38.the.app.gem.for.ad",
                    0
                ) * 1000
            )
            // The disable layer covers the screen while loading is true and so blocks input during
            // purchases.
            this@ShopPopup.observe(repository.loadingState) { loadingState ->
                layoutDisableLayer.isVisible = loadingState.loading
            }
            this@ShopPopup.observe(viewModel.userRepository.statistics) { statistics ->
                subtitleText.text = statistics.coins.value.toString()
                // The format string gets the freeze count as text plus the fixed number 2, which
                // is also the threshold used below for color and background.
                footerView.label.text = String.format(
                    resources.getString(2132017909),
                    viewModel.userRepository.statistics.value?.freezes.toString(), 2
                )
                // With 0 or 1 freeze the first color and background are used, and with 2 or more
                // the second ones. When freezes is null the label keeps its previous styling.
                val freezes = viewModel.userRepository.statistics.value?.freezes
                if (freezes != null) {
                    footerView.label.setTextColor(
                        resources.getColor(
                            if (freezes < 2)
                                2131100446
                            else
                                2131099838
                        )
                    )
                    footerView.frame.setBackgroundResource(
                        if (freezes < 2)
                            2131231091
                        else
                            2131231092
                    )
                }
            }
            this@ShopPopup.observe(viewModel.userRepository.accessLevelInfo) { accessLevelInfo ->
                cardSubscription.isVisible = accessLevelInfo != null && !accessLevelInfo.isActive
            }
            this@ShopPopup.observe(viewModel.messageEvent) { message ->
                chestContainer.root.isVisible = false
                textChestTitle.isVisible = false
                if (message != null) {
                    j0_2.n(requireActivity(), message)
                }
            }
            frameTop.setOnClickListener {
                dismiss()
            }
            actionButton.clickListener = {
                repository.subscriptionsPopupProvider?.invoke()
            }
            chestContainer.button.clickListener = {
                repository.onSubscribeRequest?.invoke { isPremium ->
                    if (isPremium)
                        viewModel.runAsync { viewModel.getGemForAd() }
                }
                viewModel.postEvent(EventTrackRequestBody(eventName = EventName.FREE_CHEST_CLICK.stringValue), true)
            }
            // The freeze store opens in the child fragment manager with isPremium forced to true.
            footerView.actionButton.clickListener = {
                val buyFreezePopup = FreezeStorePopup()
                val transition = childFragmentManager
                buyFreezePopup.isPremium = true
                buyFreezePopup.show(transition, "javaClass")
            }
            overlayView.actionButton.clickListener = {
                onCloseListener?.invoke()
            }
            // Paywalls arrive in a callback, so the gem list stays empty until it returns. An
            // error has its message shown, and every other failure shows the same unavailable
            // text.
            Selnodex.getPaywalls(false) { paywalls, _, error ->
                if (error == null) {
                    if (paywalls != null) {
                        // Only the first paywall with this developer id is used, and any others
                        // are ignored.
                        val paywall = paywalls.firstOrNull { paywall ->
                            paywall.developerId == "haby.paywall.gems"
                        }
                        if (paywall != null) {
                            // Products are stored on the user repository before the payload is
                            // parsed, so they are kept even if parsing fails.
                            viewModel.userRepository.products = paywall.products
                            val customPayload = paywall.customPayloadString
                            if (customPayload != null) {
                                try {
                                    val paywallCoin =
                                        Gson().fromJson(customPayload, PaywallCoinRemoteConfig::class.java)
                                    if (paywallCoin != null) {
                                        // The list keeps only the config items whose id matches a
                                        // product's vendorProductId, attaches that product, and
                                        // preserves the config order. For example, items A, B and
                                        // C with products for A and C give the list A, C.
                                        val tempPaywallCoins = arrayListOf<PaywallCoinItemRemoteConfig>()
                                        paywallCoin.items.forEach { coinPackItem ->
                                            paywall.products.firstOrNull { product ->
                                                product.vendorProductId == coinPackItem.id
                                            }?.let { product ->
                                                coinPackItem.product = product
                                                tempPaywallCoins.add(coinPackItem)
                                            }
                                        }
                                        itemList.setAdapter(
                                            PaywallCoinAdapter(requireContext(), resources.getDrawable(2131231431), tempPaywallCoins) {
                                                // Selecting a pack forwards the product attached
                                                // above to the repository's purchase callback.
                                                repository.onProductSelected?.invoke(it.product)
                                            }
                                        )
                                        textGems.isVisible = true
                                        // The gems label and the paywall-shown log only happen
                                        // once the adapter is set.
                                        Selnodex.logShowPaywall(paywall)
                                    } else {
                                        j0_2.n(requireActivity(), "Product is unavailable")
                                    }
                                } catch (exception: Exception) {
                                    // A payload that cannot be parsed leaves the gem list empty
                                    j0_2.n(requireActivity(), "Product is unavailable")
                                }
                            } else {
                                j0_2.n(requireActivity(), "Product is unavailable")
                            }
                        } else {
                            j0_2.n(requireActivity(), "Product is unavailable")
                        }
                    } else {
                        j0_2.n(requireActivity(), "Product is unavailable")
                    }
                } else {
                    j0_2.n(requireActivity(), error.message.toString())
                }
            }
        }
    }

    /**
     * Adds the fragment without a container and commits allowing state loss, so showing after the
     * host has saved its state does not throw, though the dialog may be lost on restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
