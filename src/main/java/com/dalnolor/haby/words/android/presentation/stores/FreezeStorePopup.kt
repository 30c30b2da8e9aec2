/*
 * Shows a bottom sheet where the user buys a streak freeze with coins or spends one to keep a
 * streak, driven by the view model's statistics, product, purchase and use streams. onCreateView
 * builds the binding by hand. onViewCreated posts tracking events, registers observers and starts
 * the product fetch. Each statistics update may pick one of the four States, and then
 * updateVisibility shows that state's views before updateActionButton sets the single action
 * button's label and click handler. A purchase made in BUY_FREEZE goes straight into useFreeze,
 * and the use result then closes the sheet.
 */
package com.dalnolor.haby.words.android.presentation.stores

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.FreezeStoreBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.extension.applySpans
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.extension.setEndMargin
import com.dalnolor.haby.words.android.presentation.extension.setPaddingBottom
import com.dalnolor.haby.words.android.presentation.extension.setPaddingTop
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.dpToPx

class FreezeStorePopup : BaseBottomSheetDialogFragment() {
    val viewModel: FreezeStoreViewModel by viewModel()
    /**
     * Stays SHOP until the statistics observer picks a state; the observers, the close handler and
     * both update methods all branch on this value.
     */
    var state = States.SHOP

    /**
     * Commits with state loss allowed, so showing after onSaveInstanceState does not throw, but
     * the added fragment may not survive a state restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@FreezeStorePopup, tag)
            commitAllowingStateLoss()
        }
    }

    /**
     * Assigned in onCreateView; any access before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FreezeStoreBinding

    /**
     * Read in onViewCreated and the statistics observer, so callers must set it before the view is
     * created; true gives the SHOP/FILLED flow, false gives the BUY_FREEZE/USE_FREEZE flow.
     */
    var isPremium = false
    /**
     * Lets the non-premium flow choose its state once, so later statistics updates don't move it
     * mid-flow.
     */
    var stateInitialized = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupBottomSheet(
            view,
            savedInstanceState,
            viewModel,
            binding.disableLayer
        )

        // Two freezes count as full, the same maximum passed as 2 to the format calls in
        // updateVisibility; missing statistics count as zero.
        val freezeItemsFilled =
            (viewModel.userRepository.statistics.value?.freezes ?: 0) >= 2
        // Reduces to !isPremium || !freezeItemsFilled, so the show event is skipped only for a
        // premium user who already holds two freezes.
        if ((!freezeItemsFilled && isPremium) || !isPremium) {
            viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.FREEZE_POPUP_SHOW.stringValue
                ),
                false
            )
        }

        binding.coinsValue.text =
            viewModel.userRepository.statistics.value?.coins?.value.toString()

        // A cancel event is posted only from the streak-saving states; closing the shop or the
        // filled view posts nothing.
        binding.buttonClose.clickListener = {
            if (state == States.USE_FREEZE || state == States.BUY_FREEZE)
                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.SAVE_STREAK_CANCEL.stringValue
                    ),
                    false
                )
            dismissAllowingStateLoss()
        }

        // Ends the loading started below and rebuilds the button, because the buy states need a
        // loaded price to set their label.
        observe(viewModel.freezeProducts) {
            binding.buttonBuyFreeze.setLoading(false)
            binding.buttonBuyFreeze.setButtonEnabled(true)
            updateActionButton()
        }

        // In USE_FREEZE the views are redrawn and every button is hidden, then the sheet closes
        // after 1500 ms; in BUY_FREEZE the freeze just bought has been spent, so the sheet closes
        // at once.
        observe(viewModel.useFreezeEvent) {
            when (state) {
                States.USE_FREEZE -> {
                    updateVisibility()
                    binding.buttonBuyFreeze.visibility = View.GONE
                    binding.buttonClose.visibility = View.GONE
                    viewLifecycleOwner.lifecycleScope.startTimer(1500) {
                        dismissAllowingStateLoss()
                    }
                }

                States.BUY_FREEZE -> {
                    dismissAllowingStateLoss()
                }
                else -> { }
            }
        }

        // In BUY_FREEZE a finished purchase chains straight into useFreeze, whose event then
        // dismisses the sheet; in USE_FREEZE the views are redrawn and the sheet closes after 3000
        // ms.
        observe(viewModel.purchaseEvent) {
            when (state) {
                States.USE_FREEZE -> {
                    updateVisibility()
                    viewLifecycleOwner.lifecycleScope.startTimer(3000) {
                        dismissAllowingStateLoss()
                    }
                }

                States.BUY_FREEZE -> {
                    viewModel.useFreeze()
                }
                else -> { }
            }
        }

        observe(viewModel.userRepository.statistics) {
            binding.coinsValue.text = it.coins?.value.toString()

            // The state is picked once in the streak flow, on every update in the shop
            viewModel.userRepository.statistics.value?.freezes?.let { freezeItems ->
                if (isPremium || !stateInitialized) {
                    // For example, premium with 2 freezes gives FILLED, premium with 1 gives SHOP,
                    // non-premium with 0 gives BUY_FREEZE and non-premium with 1 gives USE_FREEZE.
                    state = if (freezeItems >= 2 && isPremium)
                        States.FILLED
                    else if (isPremium)
                        States.SHOP
                    else if (freezeItems == 0)
                        States.BUY_FREEZE
                    else
                        States.USE_FREEZE
                }
            }
            // Runs even when the freeze count is null, so a non-premium user with no count keeps
            // the default SHOP state and never picks again; updateVisibility must run before
            // updateActionButton, because it hides iconBuyFor, which the buy states then show
            // again.
            if (isPremium || !stateInitialized) {
                stateInitialized = true
                updateVisibility()
                updateActionButton()
            }
        }

        // The button starts disabled, loading and blank; either the freezeProducts observer or the
        // direct updateActionButton call below clears that.
        binding.buttonBuyFreeze.setLoading(true)
        binding.buttonBuyFreeze.setButtonEnabled(false)
        binding.actionButtonText.text = ""
        val freezeItems = viewModel
            .userRepository
            .statistics
            .value
            ?.freezes
        // Products are fetched only when a price can be shown: premium with a free slot, or
        // non-premium with exactly zero freezes; a null count for a non-premium user skips the
        // fetch.
        if ((isPremium && !freezeItemsFilled) || (!isPremium && freezeItems == 0)) {
            viewModel.getFreezeProducts()
        } else {
            updateActionButton()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, as onCreateView requires; the fragment attaches the returned
        // root.
        val view = inflater.inflate(R.layout.freeze_store, container, false)

        // Looks up a required child; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val buttonBuyFreeze = findRequired<CustomButton>(R.id.button_buy_freeze)
        val buttonClose = findRequired<CustomButton>(R.id.button_close)
        val coinsContainer = findRequired<ConstraintLayout>(R.id.coins_container)
        val disableLayer = findRequired<FrameLayout>(R.id.disable_layer)
        val freezeContainer = findRequired<FrameLayout>(R.id.freeze_container)
        val iconBuyFor = findRequired<ImageView>(R.id.icon_buy_for)
        // Looked up only to check that it exists; it is not kept in the binding.
        findRequired<ImageView>(R.id.image_coin)
        val imageCristalFirst = findRequired<AppCompatImageView>(R.id.image_cristal_first)
        val imageCristalSecond = findRequired<AppCompatImageView>(R.id.image_cristal_second)
        val actionButtonText = findRequired<TextView>(R.id.action_button_text)
        val layoutFreezes = findRequired<LinearLayout>(R.id.layout_freezes)
        // Looked up only to check that it exists; it is not kept in the binding.
        findRequired<CircularProgressIndicator>(R.id.progress)
        val textCareful = findRequired<TextView>(R.id.text_careful)
        val coinsValue = findRequired<TextView>(R.id.coins_value)
        val textDescription = findRequired<TextView>(R.id.text_description)
        val textEquipped = findRequired<TextView>(R.id.text_equipped)

        // Assumes the layout's root is a FrameLayout; any other root throws ClassCastException.
        val root = view as FrameLayout
        // Arguments are positional and must keep the order of FreezeStoreBinding's constructor.
        binding = FreezeStoreBinding(
            root,
            buttonBuyFreeze,
            buttonClose,
            coinsContainer,
            disableLayer,
            freezeContainer,
            iconBuyFor,
            imageCristalFirst,
            imageCristalSecond,
            actionButtonText,
            layoutFreezes,
            textCareful,
            coinsValue,
            textDescription,
            textEquipped
        )
        return root
    }

    /**
     * Always re-enables the button first; in SHOP or BUY_FREEZE with no price loaded yet it
     * returns there, leaving the label and click handler unchanged until the freezeProducts
     * observer calls it again.
     */
    fun updateActionButton() {
        with(binding) {
            buttonBuyFreeze.setLoading(false)
            buttonBuyFreeze.setButtonEnabled(true)
            when (state) {
                States.SHOP -> {
                    // The price comes from the view model's product stream, and the same value is
                    // later compared with the coin balance in onBuyClicked.
                    val price = viewModel.freezeProducts.value?.price ?: return
                    iconBuyFor.isVisible = true
                    actionButtonText.text = String.format(
                        resources.getString(R.string.buy_freezes),
                        price
                    )
                    buttonBuyFreeze.clickListener = {
                        onBuyClicked()
                        viewModel.postEvent(
                            EventTrackRequestBody(
                                eventName = EventName.BUY_FREEZE_CLICK.stringValue
                            ),
                            false
                        )
                    }
                }

                States.BUY_FREEZE -> {
                    val price = viewModel.freezeProducts.value?.price ?: return
                    iconBuyFor.isVisible = true
                    actionButtonText.text = String.format(
                        resources.getString(R.string.buy_freezes),
                        price
                    )
                    buttonBuyFreeze.clickListener = {
                        onBuyClicked()
                        viewModel.postEvent(
                            EventTrackRequestBody(
                                eventName = EventName.BUY_FREEZE_CLICK.stringValue
                            ),
                            false
                        )
                    }
                }

                States.USE_FREEZE -> {
                    // Using an owned freeze needs no price, so this state does not wait for
                    // products.
                    actionButtonText.text =
                        resources.getString(R.string.save_streak_ok)
                    buttonBuyFreeze.clickListener = {
                        viewModel.useFreeze()
                        viewModel.postEvent(
                            EventTrackRequestBody(
                                eventName = EventName.SAVE_STREAK_CLICK.stringValue
                            ),
                            false
                        )
                    }
                }

                States.FILLED -> {
                    actionButtonText.text =
                        resources.getString(R.string.all_ok)
                    // In the filled state the button only closes the sheet.
                    buttonBuyFreeze.clickListener = {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Hides every view that any state toggles first, so each branch lists only what it shows;
     * iconBuyFor stays hidden until updateActionButton shows it.
     */
    fun updateVisibility() {
        binding.apply {
            textCareful.visibility = View.GONE
            layoutFreezes.visibility = View.GONE
            buttonClose.visibility = View.GONE
            coinsContainer.visibility = View.GONE
            textDescription.visibility = View.GONE
            textEquipped.visibility = View.GONE
            freezeContainer.visibility = View.GONE
            iconBuyFor.visibility = View.GONE
            when (state) {
                States.SHOP -> {
                    coinsContainer.visibility = View.VISIBLE
                    textDescription.visibility = View.VISIBLE
                    textEquipped.visibility = View.VISIBLE
                    layoutFreezes.visibility = View.VISIBLE
                    buttonClose.visibility = View.VISIBLE
                    // The freeze count is formatted with a maximum of 2 and prefixed with a space,
                    // so it can be appended to the shop message.
                    val equipped = String.format(
                        resources.getString(
                            R.string.freezes_equipped
                        ),
                        viewModel.userRepository.statistics.value?.freezes,
                        2
                    ).let { " $it" }
                    val text = resources.getString(
                        R.string.freeze_shop_message
                    ) + equipped
                    // The span starts at text.length - equipped.length, so it covers just the
                    // appended count; for example, a 30-character message plus an 8-character
                    // suffix spans 30 to 38.
                    textEquipped.applySpans(
                        text,
                        listOf(Pair(text.length - equipped.length, text.length)),
                        null
                    )
                    // The first crystal is filled from one freeze and the second from two; for
                    // example, 1 freeze shows filled then unfilled.
                    viewModel.userRepository.statistics.value?.freezes?.let { freezeItems ->
                        binding.imageCristalFirst.setImageResource(
                            if (freezeItems > 0)
                                R.drawable.ic_freeze_item_filled
                            else
                                R.drawable.ic_freeze_item_unfilled
                        )
                        binding.imageCristalSecond.setImageResource(
                            if (freezeItems > 1)
                                R.drawable.ic_freeze_item_filled
                            else
                                R.drawable.ic_freeze_item_unfilled
                        )
                    }
                }

                States.BUY_FREEZE -> {
                    coinsContainer.visibility = View.VISIBLE
                    textCareful.visibility = View.VISIBLE
                    layoutFreezes.visibility = View.VISIBLE
                    // Shows a single filled crystal with no end margin and hides the second; the
                    // other branches never restore that margin or the second crystal's visibility.
                    setEndMargin(0, imageCristalFirst)
                    imageCristalFirst.setImageResource(R.drawable.ic_freeze_item_filled)
                    imageCristalSecond.visibility = View.GONE
                    textCareful.setPaddingTop(0)
                    textCareful.setPaddingBottom(24.dpToPx())
                    buttonClose.visibility = View.VISIBLE
                    textCareful.text = String.format(
                        resources.getString(R.string.be_careful_with_streak),
                        viewModel.userRepository.statistics.value?.lastStreakValue
                    )
                }

                States.USE_FREEZE -> {
                    textCareful.visibility = View.VISIBLE
                    layoutFreezes.visibility = View.VISIBLE
                    buttonClose.visibility = View.VISIBLE
                    // USE_FREEZE pads the warning at the top and shows both crystals for the
                    // current count, redrawn after a use so the spent one appears unfilled.
                    textCareful.setPaddingTop(24.dpToPx())
                    textCareful.text = String.format(
                        resources.getString(R.string.be_careful_with_streak),
                        viewModel.userRepository.statistics.value?.lastStreakValue
                    )
                    viewModel.userRepository.statistics.value?.freezes?.let { freezeItems ->
                        binding.imageCristalFirst.setImageResource(
                            if (freezeItems > 0)
                                R.drawable.ic_freeze_item_filled
                            else
                                R.drawable.ic_freeze_item_unfilled
                        )
                        binding.imageCristalSecond.setImageResource(
                            if (freezeItems > 1)
                                R.drawable.ic_freeze_item_filled
                            else
                                R.drawable.ic_freeze_item_unfilled
                        )
                    }
                }

                States.FILLED -> {
                    textCareful.visibility = View.VISIBLE
                    textCareful.setPaddingTop(16.dpToPx())
                    freezeContainer.visibility = View.VISIBLE
                    val text = String.format(
                        resources.getString(R.string.streak_freeze_count),
                        viewModel.userRepository.statistics.value?.freezes,
                        2
                    )
                    // Colours the last three characters of the formatted text; for example, a
                    // 20-character string spans 17 to 20.
                    textCareful.applySpans(
                        text,
                        listOf(Pair(text.length - 3, text.length)),
                        R.color.secondary
                    )
                    // Posted each time updateVisibility runs in FILLED, including on a later
                    // statistics update for a premium user.
                    viewModel.postEvent(
                        EventTrackRequestBody(
                            eventName = EventName.STREAK_FREEZE_SUCCESS_POPUP_SHOWN.stringValue
                        ),
                        false
                    )
                }
            }
        }
    }

    /**
     * With a known balance below the price it opens the coin store as a child dialog, and
     * otherwise it purchases; when coins or price is null the inner lets yield null, so the elvis
     * branch purchases without a balance check.
     */
    private fun onBuyClicked() {
        viewModel
            .userRepository
            .statistics
            .value
            ?.coins
            ?.value
            ?.let { coins ->
                viewModel.freezeProducts.value?.price?.let { freezePrice ->
                    if (coins < freezePrice) {
                        CoinsStorePopup().show(
                            childFragmentManager,
                            "javaClass"
                        )
                    } else {
                        viewModel.purchaseFreezeProducts()
                    }
                }
            } ?: viewModel.purchaseFreezeProducts()
    }

    /**
     * SHOP and FILLED are chosen only for premium users, and BUY_FREEZE and USE_FREEZE only for
     * others.
     */
    enum class States {
        USE_FREEZE, BUY_FREEZE, SHOP, FILLED
    }
}
