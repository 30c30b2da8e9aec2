/*
 * Shows a full-screen dialog after a subscription is activated, choosing one of five UI states
 * from the cached access level and, for access that is not an active lifetime one, from a
 * subscription-state response the view model fetches. onViewCreated reads accessLevelInfo and
 * dismisses the dialog at once when it is null. Otherwise it registers observers for
 * subscriptionState and errorEvent before calling getSubscriptionState. Each callback picks a
 * UIStates value and passes it to updateState, which fills the texts and wires the dismiss
 * listeners. The binding is set in onCreateView and must exist before updateState runs.
 */
package com.dalnolor.haby.words.android.presentation.stores.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.selnodex.models.AccessLevelInfoModel
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.extension.applySpans
import com.dalnolor.haby.words.android.presentation.extension.setBoldMarkup
import app.binding.ProgressButtonBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionActivatedPopup : DialogFragment() {

    /**
     * Resolved lazily through Koin; its userRepository supplies both the cached access level and
     * the paywall products used for the price line.
     */
    private val viewModel: SubscriptionViewModel by viewModel()

    /**
     * Assigned in onCreateView and read by updateState, whose every call comes from onViewCreated
     * or from observers tied to viewLifecycleOwner, so the view exists by then.
     */
    lateinit var binding: ProgressButtonBinding

    /**
     * Only the ordinals matter here, because response.paymentState is compared with
     * FREE_TRIAL.ordinal, so reordering these entries changes which responses count as a free
     * trial; PENDING and PURCHASED fall into the else branch.
     */
    enum class SubscriptionPaymentStates {
        PENDING,
        PURCHASED,
        FREE_TRIAL
    }

    /**
     * Each value selects the heading and info-line text in updateState; LIFETIME also hides the
     * continue button.
     */
    enum class UIStates {
        FREE_TRIAL,
        FREE_TRIAL_CANCELED,
        LIFETIME,
        AUTO_RENEWAL,
        CANCELED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it runs here rather than in
        // a later callback.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the DialogFragment places the returned root view itself.
        binding = ProgressButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog window exists by now, so the full-screen flags, the slide animation and the
        // match-parent size are applied here; each call is skipped if the dialog or its window is
        // null.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog?.window?.attributes?.windowAnimations = R.style.AppTheme_SlideAnimation
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Active lifetime access goes straight to LIFETIME with no fetch; any other access level
        // waits for the view model's response.
        viewModel.userRepository.accessLevelInfo.value?.also { subscription ->
            if (subscription.isActive && subscription.isLifetime) {
                updateState(UIStates.LIFETIME, subscription)
            } else {
                // Free-trial responses split on the response's autoRenewing flag, while every
                // other payment state, and a null response, split on the access level's willRenew
                // instead. For example, paymentState 2 with autoRenewing false gives
                // FREE_TRIAL_CANCELED, and paymentState 1 with willRenew true gives AUTO_RENEWAL.
                viewModel.subscriptionState.observe(viewLifecycleOwner) { response ->
                    if (response != null) {
                        // paymentState holds an ordinal of SubscriptionPaymentStates
                        when (response.paymentState) {
                            SubscriptionPaymentStates.FREE_TRIAL.ordinal -> {
                                if (response.autoRenewing) {
                                    updateState(UIStates.FREE_TRIAL, subscription)
                                } else {
                                    updateState(UIStates.FREE_TRIAL_CANCELED, subscription)
                                }
                            }

                            else -> {
                                if (subscription.willRenew) {
                                    updateState(UIStates.AUTO_RENEWAL, subscription)
                                } else {
                                    updateState(UIStates.CANCELED, subscription)
                                }
                            }
                        }
                    } else if (subscription.willRenew) {
                        updateState(UIStates.AUTO_RENEWAL, subscription)
                    } else {
                        updateState(UIStates.CANCELED, subscription)
                    }
                }
                // On an error the dialog still settles on a state, using willRenew the same way as
                // a null response, so the loader is replaced rather than left showing.
                viewModel.errorEvent.observe(viewLifecycleOwner) {
                    if (subscription.willRenew) {
                        updateState(UIStates.AUTO_RENEWAL, subscription)
                    } else {
                        updateState(UIStates.CANCELED, subscription)
                    }
                }
                // Starts the fetch whose outcome reaches the two observers registered above.
                viewModel.getSubscriptionState()
            }

        } ?: dismissAllowingStateLoss()
    }

    /**
     * Swaps the loader for the content, then sets the heading and, for states other than LIFETIME,
     * an info line with the expiry date in bold. The info line stays hidden when formatExpiryDate
     * returns null or any step throws. This can run more than once if both observers fire, and
     * each run overwrites the texts and listeners.
     */
    private fun updateState(state: UIStates, accessLevel: AccessLevelInfoModel) {
        with(binding) {
            layoutContainer.isVisible = true
            loader.isVisible = false
            when (state) {
                UIStates.FREE_TRIAL -> {
                    textFreeTrailMessage.setBoldMarkup(resources.getString(R.string.sub_activated_freetrial_description))
                    try {
                        viewModel.formatExpiryDate()?.let {
                            // The product whose vendorProductId matches the access level supplies
                            // the price and the period. Only letters are kept from the period, so
                            // a period of "1 month" with a price of "$4.99" gives "$4.99/month".
                            val productDetails =
                                viewModel.userRepository
                                    .paywallModel
                                    ?.products?.find {
                                        it.vendorProductId == accessLevel.vendorProductId
                                    }
                            val period =
                                productDetails?.localizedSubscriptionPeriod?.filter { it.isLetter() }
                            val priceWithPeriod = "${productDetails?.localizedPrice}/$period"
                            val date =
                                String.format(
                                    resources.getString(R.string.sub_freetrial_info),
                                    it,
                                    priceWithPeriod
                                )
                            // Each bold range starts at the first occurrence of its value in the
                            // formatted text and spans the value's length, so a date at index 10
                            // with length 8 gives the range 10 to 18.
                            val dateBoldFirst = date.indexOf(it)
                            val priceWithPeriodFirst = date.indexOf(priceWithPeriod)
                            textInfoMessage.applySpans(
                                str = date,
                                boldList = listOf(
                                    dateBoldFirst to dateBoldFirst + it.length,
                                    priceWithPeriodFirst to priceWithPeriodFirst + priceWithPeriod.length
                                )
                            )
                            textInfoMessage.isVisible = true
                        }
                    } catch (e: Exception) {
                        // the info line stays hidden
                    }
                }

                UIStates.FREE_TRIAL_CANCELED -> {
                    textFreeTrailMessage.setBoldMarkup(resources.getString(R.string.sub_activated_freetrial_description))
                    try {
                        viewModel.formatExpiryDate()?.let {
                            val date = String.format(
                                resources.getString(R.string.sub_freetrial_without_renewal_info),
                                it
                            )
                            val dateBoldFirst = date.indexOf(it)
                            textInfoMessage.applySpans(
                                str = date,
                                boldList = listOf(dateBoldFirst to dateBoldFirst + it.length)
                            )
                            textInfoMessage.isVisible = true
                        }
                    } catch (e: Exception) {
                        // the info line stays hidden
                    }
                }

                UIStates.LIFETIME -> {
                    textFreeTrailMessage.setBoldMarkup(resources.getString(R.string.sub_activated_lifetime_description))
                    // Lifetime access has no expiry line and no continue button; tapping the
                    // centre frame still closes the dialog.
                    buttonContinue.isVisible = false
                }

                UIStates.AUTO_RENEWAL -> {
                    textFreeTrailMessage.setBoldMarkup(resources.getString(R.string.sub_activated_description))
                    try {
                        viewModel.formatExpiryDate()?.let {
                            val date = String.format(
                                resources.getString(R.string.sub_info),
                                it
                            )
                            val dateBoldFirst = date.indexOf(it)
                            textInfoMessage.applySpans(
                                str = date,
                                boldList = listOf(dateBoldFirst to dateBoldFirst + it.length)
                            )
                            textInfoMessage.isVisible = true
                        }
                    } catch (e: Exception) {
                        // the info line stays hidden
                    }
                }

                UIStates.CANCELED -> {
                    textFreeTrailMessage.setBoldMarkup(resources.getString(R.string.sub_activated_description))
                    try {
                        viewModel.formatExpiryDate()?.let {
                            val date = String.format(
                                resources.getString(R.string.sub_without_renewal_info),
                                it
                            )
                            val dateBoldFirst = date.indexOf(it)
                            textInfoMessage.applySpans(
                                str = date,
                                boldList = listOf(dateBoldFirst to dateBoldFirst + it.length)
                            )
                            textInfoMessage.isVisible = true
                        }
                    } catch (e: Exception) {
                        // the info line stays hidden
                    }
                }
            }

            // Both the centre frame and the continue button close the dialog with the
            // state-loss-tolerant dismiss, matching how show commits.
            centerFrame.setOnClickListener {
                dismissAllowingStateLoss()
            }

            buttonContinue.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Replaces the base show so the transaction uses commitAllowingStateLoss, which avoids the
     * exception a plain commit throws after the host has saved its state. The fragment is added
     * with a tag and no container, as a dialog.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
