/*
 * Shows a two-button dialog that steps the stored font size up or down by 2, kept between 14 and
 * 48. onCreateView builds the binding; onStart sizes and places the window, loads the saved size
 * from UserRepository, clamps it and installs the button listeners. Each tap changes the size,
 * re-enables the opposite button if it was disabled, clamps, then saves the result. At a bound the
 * button that would pass it is disabled and given the inactive background, and its paired text
 * turns grey. Any dismissal reports through dismissCallback.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UserRepository
import app.binding.TwoButtonBinding
import org.koin.android.ext.android.inject

class FontResizerPopup: DialogFragment() {
    /**
     * Set in onCreateView; the limit methods and onStart read it, so they must not run before the
     * view exists.
     */
    lateinit var binding: TwoButtonBinding
    private val userRepository: UserRepository by inject()
    var dismissCallback:(() -> Unit)? = null
    /**
     * Used only while the repository returns no saved size.
     */
    var fontSize = 15f

    /**
     * Clamps and disables the increase button; it never re-enables anything, which the decrease
     * listener does. Example: 47 + 2 = 49 is clamped to 48, and 48 is saved.
     */
    private fun limitMaxFontSize() {
        if (this.fontSize >= 48f) {
            this.fontSize = 48f
            binding.subtitleText.setTextColor(resources.getColor(R.color.inactiveColorButtonPrimary))
            binding.primaryButton.setButtonEnabled(false)
            binding.primaryButton.setButtonBackgroundResourceId(R.drawable.button_primary_inactive_background)
        }
    }

    /**
     * Mirror of the upper bound: 15 - 2 = 13 is clamped to 14 and the decrease button is disabled.
     */
    private fun limitMinFontSize() {
        if (this.fontSize <= 14f) {
            this.fontSize = 14f
            binding.titleText.setTextColor(resources.getColor(R.color.inactiveColorButtonPrimary))
            binding.secondaryButton.setButtonEnabled(false)
            binding.secondaryButton.setButtonBackgroundResourceId(R.drawable.button_primary_inactive_background)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.two_button, container, false)
        // Reports the first required child that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
            ?: missingView(R.id.title_text)
        val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle_text)
            ?: missingView(R.id.subtitle_text)
        val primaryButton = ViewBindings.findChildViewById<CustomButton>(view, R.id.primary_button)
            ?: missingView(R.id.primary_button)
        val secondaryButton = ViewBindings.findChildViewById<CustomButton>(view, R.id.secondary_button)
            ?: missingView(R.id.secondary_button)
        val root = view as ConstraintLayout
        binding = TwoButtonBinding(root, titleText, subtitleText, primaryButton, secondaryButton)
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Window is 75% of the screen width, e.g. 1080 px gives 810, placed top-centre with a
        // transparent background and no dimming behind it.
        val width = (resources.displayMetrics.widthPixels * 0.75f).toInt()
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        // A saved value of 48 disables the increase button as soon as the dialog opens; with
        // nothing saved, 15 is kept and both buttons stay as laid out.
        this.userRepository.getFontSize()?.let {
            this.fontSize = it.toFloat()
            this.limitMaxFontSize()
            this.limitMinFontSize()
        }

        // The decrease button is re-enabled before clamping, so one step up from 14 makes it
        // usable again; saving after the clamp keeps the stored value at most 48.
        binding.primaryButton.clickListener = {
            this.fontSize += 2f
            if (!binding.secondaryButton.getButtonEnabled()) {
                binding.secondaryButton.setButtonEnabled(true)
                binding.titleText.setTextColor(resources.getColor(R.color.mainFontColor))
                binding.secondaryButton.setButtonBackgroundResourceId(R.drawable.button_primary_background)
            }
            this.limitMaxFontSize()
            this.userRepository.setFontSize(this.fontSize)
        }

        // Same order as the increase listener, so the stored value never drops below 14.
        binding.secondaryButton.clickListener = {
            this.fontSize -= 2f
            if (!binding.primaryButton.getButtonEnabled()) {
                binding.primaryButton.setButtonEnabled(true)
                binding.subtitleText.setTextColor(resources.getColor(R.color.mainFontColor))
                binding.primaryButton.setButtonBackgroundResourceId(R.drawable.button_primary_background)
            }
            this.limitMinFontSize()
            this.userRepository.setFontSize(this.fontSize)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // commitAllowingStateLoss lets the dialog be added even after the host saved its state,
        // instead of throwing.
        transaction.commitAllowingStateLoss()
    }
}
