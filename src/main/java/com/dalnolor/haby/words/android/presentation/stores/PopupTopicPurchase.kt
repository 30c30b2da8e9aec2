/*
 * Shows a full-screen dialog that the user cannot cancel, offering to unlock one topic with coins,
 * through a subscription popup or through a subscribe request, and reports success through
 * onResultListener. The caller must set topic before showing it. onViewCreated then posts a shown
 * event, registers observers that fill the labels, toggle the loading layer and close the dialog
 * after a purchase, and starts loading the price. Each of the three action buttons also posts a
 * tracking event with the topic's current lesson id and the number of topics in the runtime
 * repository. A paywall lookup can also turn the footer text into an underlined link that opens a
 * benefits bottom sheet.
 */
package com.dalnolor.haby.words.android.presentation.stores

import com.dalnolor.haby.words.android.presentation.stores.subscriptions.BenefitsBottomSheet
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.selnodex.Selnodex
import com.adcolony.sdk.j0_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import com.dalnolor.haby.words.android.data.networking.model.currentLessonId
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.custom.BaseDialogFragment

import app.binding.ExerciseLayoutBinding

import com.dalnolor.haby.words.android.presentation.extension.observe

import org.koin.androidx.viewmodel.ext.android.viewModel

class PopupTopicPurchase : BaseDialogFragment() {
    /**
     * Provided by Koin; besides its own streams, it gives access to the user and topic
     * repositories whose values fill the labels and the event payloads.
     */
    private val viewModel: TopicPurchaseViewModel by viewModel()

    /**
     * Must be set before the dialog is shown. If it is unset, as after the system recreates the
     * fragment, the dialog closes itself without reading it.
     */
    lateinit var topic: TopicSchema
    /**
     * Every call in this class passes true, so a caller learns of no purchase only because the
     * dialog closed without a call.
     */
    var onResultListener: ((hasBeenPurchased: Boolean) -> Unit)? = null

    /**
     * Assigned in onCreateView. BenefitsClickListener reads the buy button's text through it from
     * outside the instance.
     */
    lateinit var binding: ExerciseLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Popup)

        // Back presses and outside touches do not close the dialog. It closes only on a tap on
        // frame or through the dismiss calls in this class.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExerciseLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Matches the early exit in onViewCreated, so a recreated fragment closes without posting
        // a close event and without reading topic, which would throw.
        if (!::topic.isInitialized) return
        viewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.CTA_OPEN_TOPIC_CLOSE.stringValue,
                eventPayload = EventPayload(
                    currentLessonId = topic.currentLessonId,
                    topicsCount = viewModel.topicsRuntimeRepository.topicsById.size
                )
            ),
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        if (!::topic.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.CTA_OPEN_TOPIC_SHOWN.stringValue,
                eventPayload = EventPayload(
                    currentLessonId = topic.currentLessonId,
                    topicsCount = viewModel.topicsRuntimeRepository.topicsById.size
                )
            ),
            true
        )

        // The root is made visible here as well as in the price observer, so an error still shows
        // the dialog. The buy button is hidden only when no price ever arrived.
        observe(viewModel.errorEvent) {
            binding.root.isVisible = true
            if (viewModel.topicPrice.value == null) {
                binding.buttonBuy.isVisible = false
            }
        }

        observe(viewModel.userRepository.statistics) {
            // Reads the current statistics value rather than the emitted one and shows the coin
            // balance in the title.
            binding.titleText.text = viewModel.userRepository.statistics.value?.coins?.value.toString()
        }

        // Allowing state loss lets the dialog close after a purchase even if the host state is
        // already saved.
        observe(viewModel.purchaseCompleted) {
            onResultListener?.invoke(true)
            dismissAllowingStateLoss()
        }

        observe(viewModel.purchaseError) {
            j0_2.n(requireActivity(), it)
        }

        observe(viewModel.topicPrice) {
            // The price fills the placeholder of get_remaining_lessons. requestLayout measures the
            // label again for text of a new length.
            binding.label.text = String.format(resources.getString(R.string.get_remaining_lessons), it)
            binding.label.requestLayout()
            binding.root.isVisible = true
        }

        // The disable layer is visible only while the loading state reports loading.
        observe(repository.loadingState) {
            binding.layoutDisableLayer.isVisible = it.loading
        }

        // Runs after every observer is registered, so the price result reaches the topicPrice
        // observer.
        viewModel.runAsync { viewModel.getTopicPrice(topic.id) }

        // Counts as dark only when the night bits equal UI_MODE_NIGHT_YES. Undefined or no night
        // mode keeps the light image.
        val isDarkTheme =
            (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        binding.image.setImageResource(
            if (isDarkTheme) {
                R.drawable.modal_image_coins_dark
            } else {
                R.drawable.modal_image_coins
            }
        )

        // emoji holds a hexadecimal code point, so "1F600" parses to 128512 and Character.toChars
        // gives its surrogate pair. A malformed or out-of-range value throws, becomes null, and
        // only the title is shown.
        val emoji = topic.emoji?.let {
            try {
                String((Character.toChars(Integer.parseInt(it, 16))))
            } catch (e: Exception) {
                null
            }
        }

        binding.subtitleText.text =
            "\"${emoji ?: ""} ${topic.title}\""

        // An error or a null list leaves the footer untouched. Only the paywall with developer id
        // "haby.test.subscriptions" is used, its custom payload is parsed as PaywallRemoteConfig
        // JSON, and parse exceptions are swallowed.
        Selnodex.getPaywalls { paywalls, _, error ->
            if (error != null || paywalls == null) return@getPaywalls

            paywalls.find {
                it.developerId == "haby.test.subscriptions"
            }?.let { paywallModel ->
                paywallModel.customPayloadString?.let { customPayload ->
                    try {
                        val remoteConfig = Gson().fromJson(
                            customPayload,
                            PaywallRemoteConfig::class.java
                        )

                        remoteConfig?.let { config ->
                            binding.footerText.apply {
                                // Or-ing in the flag keeps the paint flags already set.
                                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                                setOnClickListener(BenefitsClickListener(this@PopupTopicPurchase, config))
                            }
                        }
                    } catch (e: Exception) {
                        null
                    }
                }

            }
        }

        // An empty listener makes container clickable, so it takes its own taps rather than
        // letting them count as taps on frame.
        binding.container.setOnClickListener { }

        binding.frame.setOnClickListener {
            dismiss()
        }

        binding.secondaryButton.setOnClickListener {
            // The factory is called with false. After the popup it returns is dismissed, only an
            // active access level counts as success. If the factory is null, nothing opens, but
            // the click event is still posted.
            repository.subscriptionsPopupFactory?.invoke(false)?.onDismissListener = {
                if (viewModel.userRepository.accessLevelInfo.value?.isActive == true) {
                    onResultListener?.invoke(true)
                    dismissAllowingStateLoss()
                }
            }

            viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.CTA_OPEN_TOPIC_SUBSCRIBE_CLICK.stringValue,
                    eventPayload = EventPayload(
                        currentLessonId = topic.currentLessonId,
                        topicsCount = viewModel.topicsRuntimeRepository.topicsById.size
                    )
                ),
                true
            )
        }

        // With 30 coins and a price of 50, the coin store opens. With 50 and 50, the purchase
        // runs, because the check is strictly less than. With no price yet, the price counts as 0.
        // The event is posted in both branches.
        binding.buttonBuy.clickListener = {
            val coins = viewModel.userRepository.statistics.value?.coins
            // Without known coin statistics the purchase is attempted directly
            if (coins != null && coins.value < (viewModel.topicPrice.value ?: 0)) {
                CoinsStorePopup().show(childFragmentManager, "javaClass")
            } else {
                viewModel.runAsync { viewModel.purchaseTopic(topic) }
            }

            viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.CTA_OPEN_TOPIC_BUY_FOR_COINS_CLICK.stringValue,
                    eventPayload = EventPayload(
                        currentLessonId = topic.currentLessonId,
                        topicsCount = viewModel.topicsRuntimeRepository.topicsById.size
                    )
                ),
                true
            )
        }

        binding.tertiaryButton.clickListener = {
            repository.onSubscribeRequest?.invoke {
                if (it) {
                    onResultListener?.invoke(true)
                    dismissAllowingStateLoss()
                }
            }

            viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.CTA_OPEN_TOPIC_WATCH_AD_CLICK.stringValue,
                    eventPayload = EventPayload(
                        currentLessonId = topic.currentLessonId,
                        topicsCount = viewModel.topicsRuntimeRepository.topicsById.size
                    )
                ),
                true
            )
        }
    }

    /**
     * Commits with state loss allowed, so showing the dialog after the host has saved its state
     * does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Holds the config parsed when the listener was set, so every tap uses that paywall
     * configuration.
     */
    private class BenefitsClickListener(
        private val dialogFragment: PopupTopicPurchase,
        private val remoteConfig: PaywallRemoteConfig
    ) :
        View.OnClickListener {

        override fun onClick(v: View) {
            // Keeps one sheet at a time: if any BottomSheetDialogFragment is already a child
            // fragment, the tap does nothing.
            dialogFragment.childFragmentManager.fragments.forEach {
                if (it is BottomSheetDialogFragment) {
                    return
                }
            }

            val bottomSheet = BenefitsBottomSheet()
            // The buy button's current text goes to the sheet. Any failure, including a null
            // benefitsConfig failing the !! check, is caught, and the tap then opens nothing.
            try {
                bottomSheet.show(
                    dialogFragment.childFragmentManager,
                    remoteConfig.benefitsConfig!!,
                    dialogFragment.binding.buttonBuy.binding.textButton.text.toString()
                )
            } catch (_: Exception) {
            }
        }
    }
}
