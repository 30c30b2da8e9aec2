/*
 * Shows a bottom sheet listing coin packs for purchase, together with the user's current coin
 * balance. onCreateView inflates the layout and checks every required child before it builds the
 * binding. onViewCreated then makes the sheet's background transparent, expands the sheet, binds
 * the balance from userRepository.statistics and asks Selnodex for its paywalls. The paywall named
 * "haby.paywall.gems" supplies the products, which are stored on userRepository, and a JSON
 * payload that picks the visible products and the title. Tapping an item hands its product to
 * storeRepository.onProductSelected and closes the sheet; every error or missing-data branch also
 * closes it.
 */
package com.dalnolor.haby.words.android.presentation.stores

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.selnodex.Selnodex
import com.adcolony.sdk.j0_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.PaywallCoinItemRemoteConfig
import com.dalnolor.haby.words.android.data.networking.model.PaywallCoinRemoteConfig
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.CustomButton

import app.binding.RecyclerListBinding

import com.dalnolor.haby.words.android.presentation.extension.observe

import org.koin.android.ext.android.inject

class CoinsStorePopup : BottomSheetDialogFragment() {

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    companion object {
        val initialIndex = 0
    }

    /**
     * Set only in onCreateView, and only once every child lookup has succeeded; onViewCreated and
     * the paywall callback read it, so they depend on onCreateView having returned normally.
     */
    private lateinit var binding: RecyclerListBinding
    private val userRepository: UserRepository by inject()
    private val storeRepository: UiEvents by inject()

    private fun log(message: String) = Log.d("CoinsStorePopup", message)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        val view = inflater.inflate(2131558710, container, false)
        // Every required child must be present; otherwise the id of the first missing one is reported
        var missingId = 2131362079
        // The ConstraintLayout and ImageView looked up next are only checked for presence and are
        // not passed to the binding, unlike the button, recycler, frame and two texts.
        val button = ViewBindings.findChildViewById<CustomButton>(view, missingId)
        if (button != null) {
            missingId = 2131362198
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                missingId = 2131362469
                if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                    missingId = 2131363034
                    val recycler = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (recycler != null) {
                        missingId = com.selnodex.R.id.scrollView
                        val scrollView = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
                        if (scrollView != null) {
                            missingId = 2131363210
                            val textFirst = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (textFirst != null) {
                                missingId = 2131363293
                                val textSecond = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (textSecond != null) {
                                    // The inflated root is cast to ConstraintLayout and becomes
                                    // the binding's root.
                                    val root = view as ConstraintLayout
                                    binding = RecyclerListBinding(root, button, recycler, scrollView, textFirst, textSecond)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the remembered id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content view sits inside a parent container; clearing that parent's tint mode, tint
        // list and colour leaves its background transparent.
        val parent: View = (view.parent) as View

        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parent.setBackgroundColor(Color.TRANSPARENT)

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Rewrites the coin count from each statistics value that observe delivers.
        observe(userRepository.statistics) {
            binding.textFirst.text = it.coins.value.toString()
        }

        // The callback gets either an error or paywall data. Each failing or missing-data branch
        // below passes a message and the activity to j0_2.n, or just closes, and always ends with
        // dismissAllowingStateLoss.
        Selnodex.getPaywalls { paywalls, products, error ->
            if (error == null) {
                if (paywalls != null) {
                    // Only the paywall whose developerId equals "haby.paywall.gems" is used; if
                    // none matches, the sheet closes.
                    val paywall = paywalls.find { it.developerId == "haby.paywall.gems" }
                    if (paywall != null) {

                        log("PAYWALL $paywall")

                        log("PAYWALL CONFIG ${paywall.customPayloadString}")

                        paywall.products.forEach {
                            log("PAYWALL PRODUCT $it")
                        }

                        var currentIndex = initialIndex
                        // All of the paywall's products are stored before the payload is parsed,
                        // so they stay stored even when parsing fails and the sheet closes.
                        userRepository.products = paywall.products

                        // A null payload gives a null config, which is handled by the else branch.
                        // Malformed JSON throws, closes the sheet and returns from the callback at
                        // once.
                        val config = try {
                            if (paywall.customPayloadString != null) Gson().fromJson(
                                paywall.customPayloadString,
                                PaywallCoinRemoteConfig::class.java
                            ) else null
                        } catch (e: Exception) {
                            dismissAllowingStateLoss()
                            return@getPaywalls
                        }

                        if (config != null) {
                            try {
                                // Keeps payload items in payload order, but only those whose id
                                // matches a product's vendorProductId, and attaches that product
                                // to each. For example, items a, b and c with products for a and c
                                // give the list a, c; b is dropped silently.
                                val items: ArrayList<PaywallCoinItemRemoteConfig> = arrayListOf()
                                config.items.forEach {
                                    val product = paywall.products.find { p ->
                                        p.vendorProductId == it.id
                                    }
                                    if (product != null) {
                                        it.product = product
                                        items.add(it)
                                    }
                                }

                                // Every row shares one coin drawable. A click forwards the item's
                                // product to the handler stored in onProductSelected, does nothing
                                // there when no handler is set, and then closes the sheet.
                                binding.recycler.adapter = PaywallCoinAdapter(
                                    requireContext(),
                                    resources.getDrawable(R.drawable.ic_coin_3),
                                    items,
                                    onItemClicked = {
                                        storeRepository.onProductSelected?.invoke(it.product)
                                        dismissAllowingStateLoss()
                                    }
                                )

                                binding.textSecond.text = config.title

                                // Reported only after the adapter and title are set, so any
                                // failure in those steps skips it.
                                Selnodex.logShowPaywall(paywall)
                            } catch (e: Exception) {
                                dismissAllowingStateLoss()
                            }
                        } else {
                            j0_2.n(requireActivity(), "Product is unavailable")
                            dismissAllowingStateLoss()
                        }
                    } else {
                        j0_2.n(requireActivity(), "Product is unavailable")
                        dismissAllowingStateLoss()
                    }
                } else {
                    j0_2.n(requireActivity(), "Product is unavailable")
                    dismissAllowingStateLoss()
                }
            } else {
                // If error.message is null, toString yields the text "null".
                j0_2.n(requireActivity(), error.message.toString())
                dismissAllowingStateLoss()
            }
        }

        // The close button dismisses without saving state, the same way every other exit here
        // does.
        binding.button.clickListener = { dismissAllowingStateLoss() }
    }

    /**
     * Adds the fragment with commitAllowingStateLoss rather than commit. Showing it after the host
     * has saved its state therefore does not throw IllegalStateException.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
