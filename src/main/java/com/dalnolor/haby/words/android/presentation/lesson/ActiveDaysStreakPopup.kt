/*
 * Shows a full-screen dialog that announces the active-day streak, plays a fire GIF once and then
 * brings in the title, an image, a shadow layout and a start button one after another. Callers
 * must set dayCount before the view is created, because onViewCreated reads it once to format the
 * title and subtitle. The timed animations start inside a layout callback, because the title
 * offset and the slide distance come from measured sizes. Tapping the button or the frame
 * dismisses the dialog, and onDismiss then runs onDismissListener.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalnolor.haby.words.android.R
import app.binding.ScrollCardBinding
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.presentation.extension.topMargin
import util.DimensionUtils

class ActiveDaysStreakPopup : DialogFragment() {

    /**
     * Read only in onViewCreated, so changing it later does not update the text that is already
     * shown.
     */
    var dayCount: Int = 0
    /**
     * Called after the superclass handles the dismissal; when it is null, nothing extra runs.
     */
    var onDismissListener: (() -> Unit)? = null
    private lateinit var binding :ScrollCardBinding

    companion object{
        /**
         * Passed as the style argument to setStyle, where 0 matches DialogFragment.STYLE_NORMAL.
         */
        const val NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(NONE, R.style.AppTheme_BottomSheetDialogTheme)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns the lateinit binding, which every later step in onViewCreated depends on.
        binding = ScrollCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Masks uiMode so that only the night bits are compared, then uses the result to choose
        // the dark GIF variant.
        val isNightMode = (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        // The listener limits the GIF to one loop. The cross-fade lasts 300 ms.
        Glide
            .with(this)
            .asGif()
            .load(if(isNightMode) R.raw.animation_fire_dark else R.raw.animation_fire)
            .listener(ResourceReadyListener())
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.animationFire)

        // For example, a dayCount of 5 passes the string "5" into the format placeholder of each
        // resource string.
        binding.subtitle.text = resources.getString(R.string.active_day_streak_message).format(dayCount.toString())
        binding.textTitle.text = resources.getString(R.string.active_day_streak_title).format(dayCount.toString())

        // Everything in this block reads measured sizes, such as animationFire.height and
        // root.width, so it has to run after layout.
        binding.animationFire.runOnceOnLayout {
            binding.animationFire.alpha = 1F

            // For example, a fire view 400 px tall gives a 340 px top margin, so the title
            // overlaps the lower part of the fire.
            binding.textTitle.topMargin = (binding.animationFire.height * 0.85F).toInt()
            // The true argument makes the children share one interpolator. fillAfter keeps the
            // final state, and the 700 ms duration applies to both children.
            val animationSet = AnimationSet(true)
            animationSet.fillAfter = true
            animationSet.duration = 700

            // Shrinks from 1.2x to 1.0x around the bottom-centre point while rising from 40 dp
            // below into place.
            animationSet.addAnimation(ScaleAnimation(1.2F, 1.0F, 1.2F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 1.0F))
            animationSet.addAnimation(TranslateAnimation(0F,  0F, DimensionUtils.dpToPx(40).toFloat(), 0F))
            binding.textTitle.startAnimation(animationSet)
            // The image fades in from 2000 ms to 2500 ms, which is when the shadow slide starts.
            binding.image.animate().alpha(1F).setStartDelay(2000).setDuration(500).start()

            // Slides the shadow layout in from one full root width to the right, running from 2500
            // ms to 3000 ms.
            val animation = TranslateAnimation(
                binding.root.width.toFloat(), // fromXDelta
                0F, // toXDelta
                0F,  // fromYDelta
                0F)
            animation.setDuration(500);
            animation.setStartOffset(2500);
            animation.fillAfter = true
            binding.shadowLayout.startAnimation(animation);

            // Fires at 3000 ms, when the shadow slide ends, and reveals the start button.
            viewLifecycleOwner.lifecycleScope.startTimer(3000){
                binding.buttonStart.visibility = View.VISIBLE
                binding.buttonStart.animate().alpha(1F).setDuration(500).start()
            }
        }

        // dismissAllowingStateLoss avoids an exception when the state is already saved. Both tap
        // targets end in onDismiss.
        binding.buttonStart.clickListener = { dismissAllowingStateLoss() }

        binding.frame.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Commits with state loss allowed, so showing the dialog after onSaveInstanceState does not
     * throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    // Plays the loaded GIF a single time.
    private class ResourceReadyListener : RequestListener<GifDrawable> {
        override fun onResourceReady(
            resource: GifDrawable?,
            model: Any?,
            target: Target<GifDrawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            (resource as GifDrawable).setLoopCount(1)
            // Returning false lets Glide still deliver the drawable to the view and run the
            // cross-fade.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false leaves failure handling to Glide's default path.
            return false
        }
    }
}
