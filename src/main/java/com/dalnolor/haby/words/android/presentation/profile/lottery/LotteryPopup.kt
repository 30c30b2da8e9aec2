/*
 * Shows the daily lottery as a full-screen dialog fragment and plays it out in three stages. In
 * `onViewCreated`, the lottery state decides between an enabled "win now" button and a locked
 * screen. Clicking that button asks the view model for a draw, and a non-null result goes to
 * `startLottery`. That method fills the coin views and arms a shake detector. A shake calls
 * `revealLotteryResult`, which vibrates and animates the gift and coins, then replaces the button
 * handler so a second click claims the selected reward. The error, result and statistics observers
 * all end by dismissing the dialog.
 */
package com.dalnolor.haby.words.android.presentation.profile.lottery

import com.dalnolor.haby.words.android.presentation.extension.observe
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Path
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.lifecycle.lifecycleScope
import com.adcolony.sdk.o
import com.google.gson.Gson
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LotteryItemSchema
import com.dalnolor.haby.words.android.data.networking.model.LotteryItemType
import com.dalnolor.haby.words.android.data.networking.model.LotteryResponse
import com.dalnolor.haby.words.android.data.networking.model.LotteryState
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.words.android.presentation.custom.ElasticInterpolator
import com.dalnolor.haby.words.android.presentation.extension.setStartMargin
import com.dalnolor.haby.words.android.presentation.extension.setTopMargin
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.squareup.seismic.ShakeDetector
import app.binding.LotteryPopupBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import util.dpToPx
import util.dpToPxInt

class LotteryPopup : BaseDialogFragment() {

    /**
     * Assigned in `onCreateView`; the companion reaches the views through this field, so it must
     * not be read before the view exists.
     */
    lateinit var binding: LotteryPopupBinding

    private val viewModel: LotteryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `DialogFragment` reads the style when it builds the dialog, so it has to be set here in
        // `onCreate`, before the dialog exists.
        setStyle(STYLE_NORMAL, R.style.LotteryPopupTheme)

        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LotteryPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Created only by `startLottery` and stopped on reveal or dismiss, so the shake sensor does
     * not stay registered after the popup closes.
     */
    private var shakeDetector: ShakeDetector? = null

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the shake listener even when the popup closes before any shake, such as from the
        // close button.
        shakeDetector?.stop()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // The coin animator repeats forever, so it is cancelled here to stop it from driving a
        // view whose hierarchy is being torn down.
        coinAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Turns on `CHANGING` transitions so the margin and visibility changes made during the
        // lottery animate the container's bounds.
        binding.root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.closeLayout.setOnClickListener { dismissAllowingStateLoss() }

        // For an `HttpException`, the body is parsed as `BadRequestApiResponse`, and its message
        // is preferred. If the body is missing, unparsable or has no message, the exception's
        // `toString()` is used. Any exception thrown while building or passing the text is
        // swallowed, and in every case the button is re-enabled and the dialog dismissed.
        observe(viewModel.errorEvent) {
            try {
                if (it is HttpException) {
                    val context = requireContext()
                    val errorBody = it.response()?.errorBody()?.charStream()?.readText()
                    val errorResponse: BadRequestApiResponse? = if (errorBody != null) {
                        try {
                            Gson().fromJson(errorBody, BadRequestApiResponse::class.java)
                        } catch (exception: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                    val errorText = errorResponse?.message ?: it.toString()

                    context.o(errorText)
                } else {
                    requireContext().o(it.message.toString())
                }
            } catch (e: Exception) {
                // No handling
            }
            binding.buttonContinue.setButtonEnabled(true)
            dismissAllowingStateLoss()
        }

        // A non-null draw starts the shake stage, while a null result closes the popup with no
        // lottery.
        observe(viewModel.lotteryResult) {
            if (it != null) {
                startLottery(it)
            } else {
                dismissAllowingStateLoss()
            }
        }

        // Any emission of statistics closes the popup, whatever its value.
        observe(viewModel.statistics) {
            dismissAllowingStateLoss()
        }

        // First-stage handler: the button is disabled before the request so repeated taps cannot
        // fire several `getLottery` calls. The reveal later swaps this handler for the
        // reward-claim one.
        binding.buttonContinue.clickListener = {
            onWinNowClick?.invoke()
            binding.buttonContinue.setButtonEnabled(false)

            viewModel.runAsync { viewModel.getLottery() }

            viewModel.postEvent(EventTrackRequestBody(eventName = EventName.WIN_NOW_CLICK.stringValue), false)
        }

        // Animations --------------
        val path = Path().apply {
            // Both control points lie 6 dp above the start, at ±25 dp on either side, and the
            // curve ends back at (0,0). Each 2-second pass therefore sweeps the top gift image
            // sideways and back to where it began.
            cubicTo(25f.dpToPx(), (-6f).dpToPx(), (-25f).dpToPx(), (-6f).dpToPx(), 0f, 0f)
        }

        // `View.X` and `View.Y` take the path's x and y as absolute coordinates within the parent.
        // `RESTART` jumps back to the path start after each 2000 ms cycle.
        coinAnimator = ObjectAnimator.ofFloat(binding.imageGiftTop, View.X, View.Y, path).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART

            start()
        }

        // The comparison uses `stringValue`, so a null or unknown state falls to the locked
        // branch, which disables the button and shows the lock image.
        when (viewModel.userRepository.lotteryState.value?.stringValue) {
            LotteryState.ELIGIBLE.stringValue -> {
                binding.buttonContinue.setLabelResourceId(R.string.daily_lottery_btn_win_now)
                binding.textTitle.text = resources.getString(R.string.daily_lottery_subtitle)
                binding.textSubtitle.text = resources.getString(R.string.lottery_ready_text)
            }
            else -> {
                binding.buttonContinue.setButtonEnabled(false)
                binding.imageLock.visibility = View.VISIBLE
                binding.textTitle.text = resources.getString(R.string.friends_note_1)
                binding.textSubtitle.text = resources.getString(R.string.add_friends_note)
            }
        }
    }

    // Animations --------------
    private var coinAnimator: ObjectAnimator? = null

    /**
     * Entered only when the view model emits a non-null draw after the first button click; it
     * prepares the shake stage without revealing anything.
     */
    private fun startLottery(lotteryResponse: LotteryResponse) {
        viewModel.postEvent(EventTrackRequestBody(
            eventName = EventName.DAILY_LOTTERY_START.stringValue), false)

        // Each coin view shows the item at its own index
        binding.layoutCoinsContainer.children.forEach { giftCoinView ->
            giftCoinView as GiftCoinView
            // Coin k gets `items[k]`; when the response has fewer items than coin views, the extra
            // coins get null.
            giftCoinView.setItem(
                lotteryResponse.items.getOrNull(binding.layoutCoinsContainer.children.indexOf(giftCoinView))
            )
        }

        val vibrator = ContextCompat.getSystemService(requireContext(), Vibrator::class.java)

        val sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The detector is only built here; it starts listening in the posted block below. Each
        // detected shake calls the companion's reveal with this fragment and the vibrator, which
        // may be null.
        shakeDetector = ShakeDetector { revealLotteryResult(this, vibrator, lotteryResponse) }.apply {
            setSensitivity(11)
        }

        // The looping gift animation is stopped before the gift images are hidden for the shake
        // stage.
        coinAnimator?.cancel()

        binding.textTitle.text = resources.getString(R.string.reveal_lottery_text)
        binding.textSubtitle.text = resources.getString(R.string.shake_it)

        setStartMargin(8.dpToPxInt(), binding.layoutGiftContainer)

        binding.imageGiftBottom.visibility = View.GONE
        binding.imageGiftTop.visibility = View.GONE
        binding.buttonContinue.visibility = View.INVISIBLE
        binding.imageHaby.visibility = View.VISIBLE

        // Posting onto `imageHaby`'s message queue lets the visibility changes above be processed
        // before shakes are listened for.
        binding.imageHaby.post {
            shakeDetector?.start(sensorManager, 30)
        }
    }

    companion object {

        /**
         * Kept in the companion, so every view and field is reached through `popup`.
         */
        fun revealLotteryResult(popup: LotteryPopup, vibrator: Vibrator?, lotteryResponse: LotteryResponse) {
            // Stopping first means the shakes that follow do not call this method again while the
            // reveal runs.
            popup.shakeDetector?.stop()

            // Waveform timings alternate off and on in milliseconds, starting with off: no wait,
            // 250 on, then two 40-off/120-on pulses, then 40 off and 800 on. A repeat index of -1
            // plays the pattern once.
            val pattern = longArrayOf(
                0, 250, 40,
                120, 40, 120, 40, 800
            )

            vibrator?.run {

                // `VibrationEffect` exists only from API 26 (O); older devices take the deprecated
                // array overload with the same pattern.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate(
                        VibrationEffect.createWaveform(pattern, -1)
                    )
                } else {
                    @Suppress("DEPRECATION")
                    vibrate(pattern, -1)
                }
            }

            setTopMargin(16.dpToPxInt(), popup.binding.layoutGiftContainer)

            popup.binding.imageHaby.visibility = View.GONE
            popup.binding.textTitle.visibility = View.GONE
            popup.binding.textSubtitle.visibility = View.GONE
            popup.binding.buttonContinue.visibility = View.GONE
            popup.binding.closeLayout.visibility = View.GONE

            popup.binding.layoutCoinsContainer.visibility = View.VISIBLE
            popup.binding.imageGiftBottom.visibility = View.VISIBLE
            popup.binding.imageGiftTop.visibility = View.VISIBLE
            popup.binding.imageStars.visibility = View.VISIBLE


            // The path's first control point is at the origin, its second 120 dp up, and it ends
            // 110 dp up, so the lid rises and settles near -110 dp. `ElasticInterpolator(0.6f)`
            // adds the bounce over 2800 ms.
            val gravity = Path().apply {
                cubicTo(0f, 0f, 0f, (-120f).dpToPx(), 0f, (-110f).dpToPx())
            }

            ObjectAnimator
                .ofFloat(popup.binding.imageGiftTop, View.X, View.Y, gravity)
                .apply {
                    duration = 2800
                    interpolator = ElasticInterpolator(0.6f)
                    start()
                }

            // Runs alongside the lift with the same duration and interpolator, tilting the lid to
            // -7 degrees.
            ObjectAnimator
                .ofFloat(popup.binding.imageGiftTop, "rotation", -7f)
                .apply {
                    duration = 2800
                    interpolator = ElasticInterpolator(0.6f)
                    start()
                }

            // Gift coins animations -------
            popup.binding.layoutCoinsContainer.children.forEach { view ->
                val set = AnimationSet(true).apply { fillAfter = true; startOffset = popup.binding.layoutCoinsContainer.children.indexOf(view) * 150L }

                // Each coin grows from nothing, pivoting on its bottom centre. `fillAfter` keeps
                // the final state, and the start is staggered by 150 ms per index, so the fourth
                // coin (index 3) starts at 450 ms.
                val scale = ScaleAnimation(
                    0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 1f
                ).apply { duration = 750 }
                set.addAnimation(scale)

                val initialStartMargin = view.marginStart
                val initialEndMargin = view.marginEnd
                val initialTopMargin = view.marginTop
                val initialBottomMargin = view.marginBottom

                // Each coin starts shifted back by its own margin and lands at its laid-out spot.
                // For example, with a 12 dp start margin, a zero top margin and an 8 dp bottom
                // margin, it travels from (-12 dp, 8 dp + 30 dp) to (0, 0). The extra 30 dp makes
                // every coin rise from below.
                val translate = TranslateAnimation(
                    when {
                        initialStartMargin != 0 -> { -initialStartMargin.toFloat() }
                        else -> { initialEndMargin.toFloat() }
                    },
                    0f,
                    when {
                        initialTopMargin != 0 -> { -initialTopMargin.toFloat() }
                        else -> { initialBottomMargin.toFloat() }
                    } + 30f.dpToPx(),

                    0f
                ).apply { duration = 1000 }
                set.addAnimation(translate)

                view.startAnimation(set)

                // The listener is attached after the set has been started; `CoinBounceListener`
                // gets the popup and the coin view.
                translate.setAnimationListener(CoinBounceListener(popup, view))
            }

            // The block handed to `startTimer` with 5000 ms on the view lifecycle scope switches
            // the popup to the result screen and the reward claim.
            popup.viewLifecycleOwner.lifecycleScope.startTimer(5000L) {
                // Chosen by matching `selectedId` against the item ids. If no id matches, it stays
                // null, the subtitle is hidden and `giftCoin` is given null.
                popup.selectedItem = lotteryResponse.items.firstOrNull { item ->
                    item.id == lotteryResponse.selectedId
                }

                // Second-stage handler: claims the reward and hides the button with `INVISIBLE` so
                // the layout keeps its space. The tracked event carries `numberOfCoins` only for
                // coin rewards, and a null value otherwise.
                popup.binding.buttonContinue.clickListener = {
                    popup.viewModel.runAsync { popup.viewModel.setLotteryReward() }
                    popup.binding.buttonContinue.visibility = View.INVISIBLE

                    popup.viewModel.postEvent(
                        EventTrackRequestBody(
                            eventName = EventName.DAILY_LOTTERY_GET_CLICK.stringValue,
                            eventPayload = EventPayload(
                                numberOfCoins = if (popup.selectedItem?.type == LotteryItemType.COINS.stringValue) {
                                    popup.selectedItem?.value
                                } else {
                                    null
                                },
                                rewardType = popup.selectedItem?.type
                            )
                        ),
                        false
                    )
                }

                popup.binding.imageGiftBottom.visibility = View.GONE
                popup.binding.imageGiftTop.visibility = View.GONE
                popup.binding.imageStars.visibility = View.GONE
                popup.binding.layoutCoinsContainer.visibility = View.GONE

                popup.binding.textTitle.visibility = View.VISIBLE
                popup.binding.textTitle.text = popup.resources.getString(R.string.congrats)

                popup.binding.textSubtitle.visibility =
                    if (popup.selectedItem != null) View.VISIBLE else View.GONE

                // Only the exact value "1" picks the singular coin string; any other value, such
                // as "25", is formatted into the plural message. Unknown types leave the subtitle
                // text unchanged.
                when (popup.selectedItem?.type) {
                    LotteryItemType.COINS.stringValue -> {
                        popup.binding.textSubtitle.text = String.format(
                            popup.resources.getString(
                                when (popup.selectedItem?.value) {
                                    "1" -> R.string.won_1_coin_message
                                    else -> R.string.won_coins_message
                                }
                            ), popup.selectedItem?.value
                        )
                    }
                    LotteryItemType.FREEZE.stringValue -> {
                        popup.binding.textSubtitle.text =
                            popup.resources.getString(R.string.won_freeze_message)
                    }
                    LotteryItemType.POSE.stringValue -> {
                        popup.binding.textSubtitle.text =
                            popup.resources.getString(R.string.won_pose_message)
                    }
                    else -> {}
                }

                // Gift animation
                popup.binding.imageHaby.visibility = View.VISIBLE
                popup.binding.imageHaby.setImageResource(R.mipmap.haby_fail3_square)
                popup.binding.buttonContinue.visibility = View.VISIBLE
                popup.binding.buttonContinue.setButtonEnabled(true)
                popup.binding.buttonContinue.setLabelResourceId(R.string.btn_okay)
                popup.binding.layoutGiftResult.visibility = View.VISIBLE

                // The result gift rises 98 dp and tilts to -15 degrees after a 200 ms delay, with
                // the same 2600 ms elastic timing as the coin scale below.
                popup.binding.imageGift.animate()
                    .translationY(-98f.dpToPx())
                    .rotation(-15f)
                    .setStartDelay(200)
                    .setInterpolator(ElasticInterpolator(0.4f))
                    .setDuration(2600)
                    .start()

                // The scale pivots on the coin's bottom centre, so it grows upward from its base.
                val scale = ScaleAnimation(
                    0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 1f
                )

                scale.duration = 2600
                scale.startOffset = 200
                scale.start()

                scale.interpolator = ElasticInterpolator(0.4f)
                popup.binding.giftCoin.startAnimation(scale)

                // The item is set after the animation starts; a null `selectedItem` is passed
                // through as it is.
                popup.binding.giftCoin.setItem(popup.selectedItem)
            }
        }
    }

    /**
     * Written in the reveal's timer block and read by the reward handler to build the tracking
     * payload.
     */
    internal var selectedItem: LotteryItemSchema? = null

    /**
     * Invoked, if set, on the first click of the continue button, before the lottery request goes
     * out.
     */
    internal var onWinNowClick: (() -> Unit)? = null
}
