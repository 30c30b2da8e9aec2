/*
 * Shows one bitmap in a borderless, undimmed dialog pinned to the top centre of the screen. The
 * caller sets bitmap, windowSize and yOffset before showing it. onStart then applies them to the
 * window, hides the mark overlay and dismisses on a tap of the root. onDismiss then fires
 * onDismissCallback.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.captcha

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalnolor.haby.words.android.R
import app.binding.RoundedImageGridBinding

class CaptchaDialogFragment : DialogFragment() {

    var onDismissCallback: (() -> Unit)? = null

    var bitmap: Bitmap? = null
    /**
     * Used as both width and height in setLayout, so the window is square; it is read only in
     * onStart.
     */
    var windowSize: Int = DEFAULT_VALUE
    /**
     * Becomes the window's y attribute, measured down from the top edge because gravity is TOP.
     */
    var yOffset: Int = DEFAULT_VALUE

    private lateinit var binding: RoundedImageGridBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RoundedImageGridBinding.bind(inflater.inflate(R.layout.rounded_image_grid, container, false))

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(windowSize, windowSize)
        // Colour 0 is fully transparent, so only the rounded image shows, with no default dialog
        // frame behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)

        val wmlp = dialog?.window?.attributes
        wmlp?.y = yOffset

        dialog?.window?.attributes = wmlp

        binding.rootLayout.setOnClickListener {
            dismiss()
        }

        binding.imageMark.visibility = View.GONE
        // A null bitmap leaves the image view empty.
        binding.roundedImage.setImageBitmap(bitmap)
    }

    /**
     * Commits with commitAllowingStateLoss, so showing after the host saved its state does not
     * throw, but the dialog can be lost on restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
