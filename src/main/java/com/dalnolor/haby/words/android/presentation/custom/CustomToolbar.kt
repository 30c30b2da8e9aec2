/*
 * A toolbar view that inflates its own layout, binds its child views by hand and switches between
 * default, game and onboarding setups. Each optional action is a ToolbarButton, and its onClick
 * setter shows, enables and wires the frame, then calls updateTitleLayout so the title padding
 * follows which buttons are visible. The navController setter drives the back frame the same way,
 * but it also reads mode. Calling setDefaultMode or setGameMode after setting navController
 * therefore leaves the progress bar margin as it was computed for the earlier mode.
 * startConditionButtonAnimation starts a highlight only if buttonCondition.onClick was set first.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.extension.setPaddingEnd
import com.dalnolor.haby.words.android.presentation.extension.setPaddingStart
import com.dalnolor.haby.words.android.presentation.extension.setStartMargin
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import app.binding.ProgressCardBinding
import kotlinx.coroutines.Job
import util.DimensionUtils

class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Assigned once in init from views found by id, and any missing child throws there, so a
     * constructed toolbar holds every child view.
     */
    val binding: ProgressCardBinding

    /**
     * Kept so a later call can cancel the running highlight timer before starting another.
     */
    var conditionHighlighterJob: Job? = null

    init {
        // With attachToRoot set to true, the layout's children become children of this
        // LinearLayout, so the lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.view_custom_toolbar, this, true)

        // Looks up every required child view; missingId keeps the id being looked up
        var missingId = R.id.buttonBack
        // The labeled run returns null at the first lookup that fails and leaves missingId at that
        // id, so when several views are missing the order of lookups decides which one is
        // reported.
        val boundViews = run bind@{
            val buttonBack = ViewBindings.findChildViewById<FrameLayout>(this, missingId) ?: return@bind null
            missingId = R.id.buttonClose
            val buttonClose = ViewBindings.findChildViewById<FrameLayout>(this, missingId) ?: return@bind null
            missingId = R.id.buttonCondition
            val buttonCondition = ViewBindings.findChildViewById<FrameLayout>(this, missingId) ?: return@bind null
            missingId = R.id.buttonFontSize
            val buttonFontSize = ViewBindings.findChildViewById<FrameLayout>(this, missingId) ?: return@bind null
            missingId = R.id.buttonInfo
            val buttonInfo = ViewBindings.findChildViewById<FrameLayout>(this, missingId) ?: return@bind null
            missingId = R.id.buttonLogout
            val buttonLogout = ViewBindings.findChildViewById<FrameLayout>(this, missingId) ?: return@bind null
            missingId = R.id.buttonSkip
            val buttonSkip = ViewBindings.findChildViewById<FrameLayout>(this, missingId) ?: return@bind null
            missingId = R.id.containerOnBoardingStep
            val containerOnBoardingStep =
                ViewBindings.findChildViewById<FrameLayout>(this, missingId) ?: return@bind null
            missingId = R.id.imageClose
            val imageClose = ViewBindings.findChildViewById<AppCompatImageView>(this, missingId) ?: return@bind null
            missingId = R.id.imageCondition
            val imageCondition = ViewBindings.findChildViewById<ImageView>(this, missingId) ?: return@bind null
            missingId = R.id.imageFontSize
            val imageFontSize =
                ViewBindings.findChildViewById<AppCompatImageView>(this, missingId) ?: return@bind null
            missingId = R.id.imageInfo
            val imageInfo = ViewBindings.findChildViewById<AppCompatImageView>(this, missingId) ?: return@bind null
            missingId = R.id.layoutTextTitleContainer
            val layoutTextTitleContainer =
                ViewBindings.findChildViewById<FrameLayout>(this, missingId) ?: return@bind null
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(this, missingId) ?: return@bind null
            missingId = R.id.textOnBoardingStep
            val textOnBoardingStep = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@bind null
            missingId = R.id.textTitle
            val textTitle = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@bind null

            // The toolbar itself is passed as the root view.
            ProgressCardBinding(
                this,
                buttonBack,
                buttonClose,
                buttonCondition,
                buttonFontSize,
                buttonInfo,
                buttonLogout,
                buttonSkip,
                containerOnBoardingStep,
                imageClose,
                imageCondition,
                imageFontSize,
                imageInfo,
                layoutTextTitleContainer,
                progressBar,
                textOnBoardingStep,
                textTitle
            )
        }
        // The exception message carries the resource name of the id that ended the lookup.
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        // This is deferred through runOnceOnLayout, so CHANGING transitions animate later size
        // changes of children but not the first layout.
        runOnceOnLayout {
            binding.root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    /**
     * Any previous timer and animation are cleared first, so repeated calls never stack
     * highlights. A new timer starts only when the condition button has a click handler, with an
     * initial delay of 5_000 and a period of 7_100 passed to startTimer.
     */
    fun startConditionButtonAnimation(lifecycleScope: LifecycleCoroutineScope) {
        conditionHighlighterJob?.cancel()
        binding.imageCondition.clearAnimation()

        if (buttonCondition.onClick != null) {
            conditionHighlighterJob = lifecycleScope.startTimer(
                initialDelay = 5_000L,
                period = 7_100L
            ) {
                // Scales from 1.0 to 1.2 on both axes around the view's centre, with pivot 0.5
                // relative to itself. At 300 ms per pass, repeatCount 7 in REVERSE mode gives 8
                // passes, growing and shrinking four times each in about 2.4 s, and it ends back
                // at scale 1.0.
                val animation = ScaleAnimation(
                    1.0f,
                    1.2f,
                    1.0f,
                    1.2f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    duration = 300
                    repeatCount = 7
                    repeatMode = Animation.REVERSE
                }

                binding.imageCondition.startAnimation(animation)
            }
        }
    }

    // Toolbar Mode
    enum class ModeTypes { DEFAULT, GAME, ON_BOARDING }

    /**
     * Stays ON_BOARDING until setDefaultMode or setGameMode runs; within this class only the
     * navController setter reads it.
     */
    var mode: ModeTypes = ModeTypes.ON_BOARDING

    // Title
    var title: String? = null
        set(value) {
            field = value
            binding.textTitle.text = value
        }

    // Back Button
    var navController: NavController? = null
        set(value) {
            field = value
            // The back frame shows only while a controller is set. The listener is replaced on
            // every set and navigates up on that controller, or does nothing when it is null.
            binding.buttonBack.isVisible = value != null
            binding.buttonBack.setOnClickListener { value?.navigateUp() }

            // In onboarding mode the progress bar gets a 16 dp start margin when the back frame is
            // hidden, and no margin when the back frame is shown.
            if (mode == ModeTypes.ON_BOARDING) {
                val padding = if (binding.buttonBack.isVisible) {
                    0
                } else {
                    DimensionUtils.dpToPx(16)
                }
                setStartMargin(padding, binding.progressBar)
            }

            // Back visibility has just changed, so the title padding is recomputed.
            updateTitleLayout()
        }

    // Condition Button
    val buttonCondition: ToolbarButton by lazy {
        ToolbarButton(binding.buttonCondition)
    }

    // Button Skip
    val buttonSkip: ToolbarButton by lazy {
        ToolbarButton(binding.buttonSkip)
    }

    // Button Back
    val buttonBack: ToolbarButton by lazy {
        ToolbarButton(binding.buttonBack)
    }

    val buttonClose: ToolbarButton by lazy {
        ToolbarButton(binding.buttonClose)
    }

    val buttonFontSize: ToolbarButton by lazy {
        ToolbarButton(binding.buttonFontSize)
    }

    val buttonInfo: ToolbarButton by lazy {
        ToolbarButton(binding.buttonInfo)
    }

    val buttonLogout: ToolbarButton by lazy {
        ToolbarButton(binding.buttonLogout)
    }

    /**
     * Wraps one button frame so that the frame is visible and enabled exactly while onClick is
     * non-null.
     */
    inner class ToolbarButton(
        frame: FrameLayout,
    ) {
        val view: View = frame

        var onClick: (() -> Unit)? = null
            set(value) {
                field = value
                view.isVisible = value != null
                view.isEnabled = value != null
                // The listener invokes the value captured at set time, and assigning onClick again
                // replaces it.
                view.setOnClickListener { value?.invoke() }
                updateTitleLayout()
            }
    }

    // Pads the title depending on which toolbar buttons are visible
    fun updateTitleLayout() {
        val buttons = listOf(
            buttonCondition,
            buttonSkip,
            buttonBack,
            buttonClose,
            buttonFontSize,
            buttonInfo,
            buttonLogout
        )

        // Only buttons other than back count here; the back frame's own visibility is checked
        // separately below.
        var hasButton = false

        buttons.forEach { button ->
            if (button.view != binding.buttonBack && button.view.isVisible) {
                hasButton = true
            }
        }

        val titleView = binding.textTitle

        // Traced cases: only back visible gives start 0 and end space_48; no frame visible gives
        // 16 dp on both sides; another button visible without back gives start space_48 and end 0.
        if (hasButton) {
            if (binding.buttonBack.isVisible) {
                setPaddingStart(DimensionUtils.dpToPx(0), titleView)
                titleView.setPaddingEnd(DimensionUtils.dpToPx(0))
            } else {
                setPaddingStart(resources.getDimension(R.dimen.space_48).toInt(), titleView)
                titleView.setPaddingEnd(DimensionUtils.dpToPx(0))
            }
        } else {
            if (binding.buttonBack.isVisible) {
                setPaddingStart(DimensionUtils.dpToPx(0), titleView)
                titleView.setPaddingEnd(resources.getDimension(R.dimen.space_48).toInt())
            } else {
                setPaddingStart(DimensionUtils.dpToPx(16), titleView)
                titleView.setPaddingEnd(DimensionUtils.dpToPx(16))
            }
        }
    }

    /**
     * Clears every optional button except back, which stays under navController, and each cleared
     * onClick recomputes the title padding. It then shows the title, hides the progress bar,
     * resets both icons to their false state and sets the close icon to home.
     */
    fun setDefaultMode() {
        mode = ModeTypes.DEFAULT
        binding.containerOnBoardingStep.isVisible = false
        buttonCondition.onClick = null
        buttonSkip.onClick = null
        buttonClose.onClick = null
        buttonFontSize.onClick = null
        buttonInfo.onClick = null
        buttonLogout.onClick = null

        binding.layoutTextTitleContainer.isVisible = true
        binding.progressBar.isVisible = false

        setFontSizeButtonState(false)
        setInfoButtonState(false)

        binding.imageClose.setImageResource(R.drawable.ic_tabs_home)
    }

    fun setGameMode() {
        mode = ModeTypes.GAME
        binding.layoutTextTitleContainer.isVisible = false

        binding.containerOnBoardingStep.isVisible = false

        binding.progressBar.isVisible = true

        // The condition frame is shown directly without an onClick, so its isEnabled and listener
        // keep their earlier values and buttonSkip is not touched. Because the frame is shown
        // before the resets below, the title layout they recompute counts it as a visible button.
        binding.buttonCondition.isVisible = true

        buttonFontSize.onClick = null
        buttonInfo.onClick = null
        buttonClose.onClick = null
        buttonLogout.onClick = null

        setFontSizeButtonState(false)
        setInfoButtonState(false)

        binding.imageClose.setImageResource(R.drawable.ic_back)
    }


    /**
     * Only the icon changes: true gives ic_arrows and false gives ic_diamond, and the click
     * handler is left as it is.
     */
    fun setFontSizeButtonState(state: Boolean) {
        val icon = when (state) {
            true -> R.drawable.ic_arrows
            false -> R.drawable.ic_diamond
        }
        binding.imageFontSize.setImageResource(icon)
    }

    /**
     * Only the icon changes: true gives ic_coin and false gives ic_heart.
     */
    fun setInfoButtonState(state: Boolean) {
        val icon = when (state) {
            true -> R.drawable.ic_coin
            false -> R.drawable.ic_heart
        }
        binding.imageInfo.setImageResource(icon)
    }

    fun setProgress(progress: Int) {
        // Values above 100 are capped at 100, and lower values, negatives included, pass through;
        // ProgressBar itself clamps them to its own min and max.
        binding.progressBar.progress = when {
            progress > 100 -> 100
            else -> progress
        }
    }
}
