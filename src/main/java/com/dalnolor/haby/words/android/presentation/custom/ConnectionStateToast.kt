/*
 * Shows a top-anchored dialog that reports either a connection error or a restored connection,
 * chosen by isError at construction. onCreateView builds the binding. onViewCreated then picks the
 * icon, background, shadow colour and message for that case, and onStart sizes and styles the
 * window. The window is not touch-modal, so the rest of the screen stays usable. Only the error
 * variant closes itself on a timer; the success variant stays until tapped or dismissed elsewhere.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import app.binding.ShadowImageBinding

class ConnectionStateToast(private val isError: Boolean = false) : DialogFragment() {
    lateinit var binding: ShadowImageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_connection_state_toast, container, false)
        // missingId tracks the current lookup, so the exception names the first missing view;
        // main_layout is only checked for presence, while the other three go into the binding.
        var missingId = com.selnodex.R.id.image
        val image = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (image != null) {
            missingId = R.id.main_layout
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                missingId = R.id.shadow_layout
                val shadowLayout = ViewBindings.findChildViewById<ShadowLayout>(view, missingId)
                if (shadowLayout != null) {
                    missingId = R.id.label
                    val label = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (label != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        val root = view as ConstraintLayout
                        binding = ShadowImageBinding(root, image, shadowLayout, label)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()

        // Multiplying by 1.0f keeps the full display width; the transparent background, cleared
        // dim and top gravity make the dialog float over the screen without darkening it.
        val width = (resources.displayMetrics.widthPixels * 1.0f).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window on to the windows behind it.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        // Tapping the content dismisses the dialog in either variant, without throwing if the
        // host's state is already saved.
        view?.setOnClickListener { dismissAllowingStateLoss() }

        // The error toast closes after startTimer(4000) fires in the view lifecycle's scope; the
        // success toast sets no timer.
        if (isError) {
            viewLifecycleOwner.lifecycleScope.startTimer(4000) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val wlp: WindowManager.LayoutParams? = dialog?.window?.attributes
        wlp?.windowAnimations = R.style.Animation_FloatingToast

        // Both branches set the same four properties, so the image, background, shadow colour and
        // label are styled in either case.
        if (isError) {
            binding.image.setImageResource(R.drawable.ic_toast_error)
            binding.shadowLayout.setBackgroundResource(R.drawable.bg_toast_error)
            binding.shadowLayout.shadow_color = resources.getColor(R.color.rusty_red_alt)
            binding.label.text = resources.getString(R.string.connection_error_toast_message)
        } else {
            binding.image.setImageResource(R.drawable.ic_toast_success)
            binding.shadowLayout.setBackgroundResource(R.drawable.bg_toast)
            binding.shadowLayout.shadow_color = resources.getColor(R.color.powder_blue)
            binding.label.text = resources.getString(R.string.reestablishing_state_toast_message)
        }
    }

    /**
     * Committing with state loss allowed lets show run after the host saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
