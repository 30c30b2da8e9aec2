/*
 * Shows a full-width dialog with a description card, and on back press it plays an animated
 * dismissal. That animation runs only while a counter stored in preferences stays positive. Each
 * animated run lowers the counter by one, and once it reaches zero the dialog just closes. The
 * binding is created in onCreateView, filled and wired in onViewCreated, and then read by
 * startDismissAnimation. The overridden dialog routes back presses there, and onDismiss passes the
 * close to onDismissListener.
 */
package com.dalnolor.haby.words.android.presentation.mechanics

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import util.DimensionUtils
import app.binding.StreakCardBinding
import app.ui.ClickHandler
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.ActionClickListener
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import org.koin.android.ext.android.inject

/**
 * This preferences key holds the remaining count of animated dismissals, and it reads as 10 when
 * the key is absent.
 */
private const val ANIMATION_COUNTER_KEY = "38.the.app.condition.animation.counter"

class ExplanationBottomSheetFragment(
    val description: String = ""

) :
    DialogFragment() {

    /**
     * This listener is invoked after the framework's dismissal handling, on every dismiss path.
     */
    var onDismissListener: (() -> Unit)? = null



    /**
     * The binding stays null until onCreateView runs.
     */
    var binding: StreakCardBinding? = null

    private val userRepository: UserRepository by inject()
    /**
     * This flag stops a second back press from restarting the running animation.
     */
    private var animationStarted = false

    fun startDismissAnimation() {

        // The animated dismissal is only shown a limited number of times
        if (userRepository.preferences.getInt(ANIMATION_COUNTER_KEY, 10) > 0) {

            // On the first call, the key is absent, so 10 is read and 9 is stored.
            userRepository.preferences.edit()
                .putInt(ANIMATION_COUNTER_KEY, userRepository.preferences.getInt(ANIMATION_COUNTER_KEY, 10) - 1)
                .apply()

            if (!animationStarted) {
                animationStarted = true

                binding?.apply {
                    subtitleText.visibility = View.INVISIBLE
                    titleText.visibility = View.INVISIBLE
                    shadowCard.visibility = View.VISIBLE
                    iconImage.visibility = View.INVISIBLE
                }

                // The horizontal target is half the root width minus 30 dp.
                val targetX = binding!!.rootLayout.width * 0.5f - DimensionUtils.dpToPixel(30)
                // The vertical distance is the grandparent fragment's view height, minus
                // topLayout's height, plus 8 dp, minus that view's top padding, with missing views
                // counting as 0. For example, 2000 − 300 + 24 − 50 gives 1674 px, which is applied
                // upward as −dX.
                val dX = (parentFragment?.parentFragment?.view?.height ?: 0) -
                        binding!!.topLayout.height + DimensionUtils.dpToPixel(8) -
                        (parentFragment?.parentFragment?.view?.paddingTop ?: 0)

                // The fade starts when the 400 ms move ends and lasts 100 ms, so the card is gone
                // at 500 ms.
                val fadeAnim = AlphaAnimation(1.0f, 0.0f).apply {
                    startOffset = 400L
                    duration = 100L
                    fillAfter = true
                }

                val moveAnim = TranslateAnimation(0f, targetX, 0f, -dX).apply {
                    duration = 400L
                    fillAfter = true
                }

                // Passing true shares one interpolator across the fade and the move.
                val animSet = AnimationSet(true).apply {
                    addAnimation(fadeAnim)
                    addAnimation(moveAnim)
                    fillAfter = true
                }

                binding?.shadowCard?.startAnimation(animSet)

                // A separate animation with the same values moves bottomLayout in step with
                // shadowCard.
                val moveAnimBottom = TranslateAnimation(0f, targetX, 0f, -dX).apply {
                    duration = 400L
                    fillAfter = true
                }

                binding?.bottomLayout?.startAnimation(moveAnimBottom)

                val alphaAnimTop = AlphaAnimation(1.0f, 0.0f).apply {
                    duration = 400L
                    fillAfter = true
                }

                // The top layout shrinks to nothing around a pivot at its horizontal centre and
                // 15% of its height. The shrink takes 200 ms while the fade takes 400 ms.
                val scaleAnimTop = ScaleAnimation(
                    1.0f, 0.0f,
                    1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.15f
                ).apply {
                    duration = 200L
                }

                val animSetTop = AnimationSet(true).apply {
                    addAnimation(scaleAnimTop)
                    addAnimation(alphaAnimTop)
                    fillAfter = true
                }

                binding?.topLayout?.startAnimation(animSetTop)


                // The dialog closes at 550 ms, just after the 500 ms card animation has finished.
                viewLifecycleOwner.lifecycleScope.startTimer(550L) {
                    dismissAllowingStateLoss()
                }
            }
        } else dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Back presses skip the default cancel and start the animated dismissal instead.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity()) {
            override fun onBackPressed() {
                startDismissAnimation()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept so that later callbacks and the animation can reach its views.
        return (StreakCardBinding.inflate(inflater, container, false).also {
            binding = it
        }).root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dialog window animation style
        dialog?.window?.attributes?.windowAnimations = 2132083920
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )


        // The window spans the full device width and the parent's height, sits at the bottom
        // centre and has a transparent background, so only the card's own drawing shows.
        val displayMetrics = resources.displayMetrics
        val deviceWidth = displayMetrics.widthPixels
        dialog?.window?.setLayout(deviceWidth, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Touches outside and the default cancel path cannot close the dialog, which leaves
        // dismissal to the back handler and the click listeners.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding?.titleText?.text = description

        // Each listener receives this fragment along with the numeric argument its class expects.
        binding?.subtitleText?.setOnClickListener(ActionClickListener (this, 4))
        binding?.contentFrame?.setOnClickListener(ClickHandler (this, 8))
        binding?.rootLayout?.setOnClickListener(ExplanationSheetClickListener(this))

    }

    /**
     * Committing with state loss allowed lets the dialog be shown even after the host has saved
     * its state, where a plain commit would throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
