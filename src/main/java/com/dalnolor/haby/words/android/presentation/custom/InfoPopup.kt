package com.dalnolor.haby.words.android.presentation.custom

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import app.binding.ButtonPanelBinding2
import util.dpToPx
import com.selnodex.R as SelnodexR

class InfoPopup: DialogFragment() {
    lateinit var binding: ButtonPanelBinding2
    /**
     * Read only in onStart; changes made after that appear only on the next start.
     */
    var linkText = ""
    var copyright = ""
    var dismissCallback:(() -> Unit)? = null
    /**
     * Called only for a tap on the link text, before the dismissal that later triggers
     * dismissCallback.
     */
    var closeCallback:(() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.button_panel, container, false)
        // Reports the first required child that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val actionButton = ViewBindings.findChildViewById<CustomButton>(view, R.id.action_button)
            ?: missingView(R.id.action_button)
        // The logo, scroll container and title are only checked for presence: a missing one
        // throws, but none is kept in the binding.
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.logo_image)
            ?: missingView(R.id.logo_image)
        ViewBindings.findChildViewById<ConstraintLayout>(view, SelnodexR.id.scrollView)
            ?: missingView(SelnodexR.id.scrollView)
        val primaryText = ViewBindings.findChildViewById<TextView>(view, R.id.primary_text)
            ?: missingView(R.id.primary_text)
        val secondaryText = ViewBindings.findChildViewById<TextView>(view, R.id.secondary_text)
            ?: missingView(R.id.secondary_text)
        ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
            ?: missingView(R.id.title_text)
        val root = view as ConstraintLayout
        binding = ButtonPanelBinding2(primaryText, secondaryText, root, actionButton)
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Width is the screen width less the pixel value dpToPx gives for 32, height wraps the
        // content.
        val width = resources.displayMetrics.widthPixels - 32.dpToPx()
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.primaryText.text = StringBuilder()
            .append('©')
            .append(copyright)
            .toString()
        binding.secondaryText.text = linkText
        // OR keeps the existing paint flags and adds underlining.
        binding.secondaryText.paintFlags = binding.secondaryText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.secondaryText.setOnClickListener {
            this.closeCallback?.invoke()
            // Allowing state loss lets the tap dismiss even after the host has saved its state.
            this.dismissAllowingStateLoss()
        }
        binding.actionButton.clickListener = {
            this.dismissAllowingStateLoss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Committed with state loss allowed, so showing after the host saved its state does not
        // throw.
        transaction.commitAllowingStateLoss()
    }
}
