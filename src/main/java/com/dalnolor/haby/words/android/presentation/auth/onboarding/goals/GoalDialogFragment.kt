/*
 * Shows a full-screen dialog that plays a one-shot GIF chosen by the night-mode setting, with a
 * button and a tappable backdrop. Tapping the button sets result to true before dismissing, while
 * tapping the frame dismisses with result still false. onDismiss then passes result to
 * onDismissListener. show adds the fragment through a transaction committed allowing state loss,
 * and AnimatedImageListener restarts each loaded GIF so it plays once from its first frame.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.goals

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalnolor.haby.words.android.R
import app.binding.ButtonImageBinding

class GoalDialogFragment : DialogFragment() {
    var onDismissListener: ((Boolean) -> Unit)? = null
    /**
     * Stays false unless the button was tapped, so any other dismissal reports false to the
     * listener.
     */
    var result: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NONE, R.style.AppTheme_NoActionBar)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    //-------------------------------------------
    //---------VIEW_BINDER
    //-----------------------------------------------
    private lateinit var binding: ButtonImageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here and must exist before onViewCreated uses it.
        return ButtonImageBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, on every dismiss path, including frame taps.
        onDismissListener?.invoke(result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding.frame.setOnClickListener {
            dismiss()
        }

        binding.button.setOnClickListener {
            result = true
            dismiss()
        }

        // Masking keeps only the night bits; if any link in the chain is null, uiMode is null and
        // the light placeholder is used.
        val uiMode = requireContext().resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        val placeHolder = if (uiMode == Configuration.UI_MODE_NIGHT_YES) R.drawable.streak_placeholder_dark else R.drawable.streak_placeholder
        // The GIF is cached on disk and cross-fades in over 300 ms.
        Glide.with(this)
            .asGif()
            .load(placeHolder)
            .listener(AnimatedImageListener())
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.image)

        // Fades the image to full opacity over 500 ms after a 100 ms delay.
        binding.image.animate().alpha(1f).setStartDelay(100).setDuration(500).start()
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state,
     * where a plain commit would throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        with(manager.beginTransaction()) {
            add(this@GoalDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }

    class AnimatedImageListener : RequestListener<GifDrawable> {
        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Play the animation once, starting from its first frame
            resource.setLoopCount(1)
            // Rewinding before start makes a cached or reused drawable replay from the beginning
            // rather than resume mid-animation.
            resource.startFromFirstFrame()
            resource.start()
            // Returning false lets Glide still deliver the drawable to the image view.
            return false
        }

        /**
         * Returning false leaves failure handling to the target.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<GifDrawable>,
            isFirstResource: Boolean
        ): Boolean = false
    }

    companion object {
        private const val STYLE_NONE = 0
    }
}
