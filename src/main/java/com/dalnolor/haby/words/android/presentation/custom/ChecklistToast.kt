/*
 * Shows a short-lived dialog pinned to the top of the screen, with the caller's title and a fixed
 * grammar book message as subtitle. onCreateView builds the binding. onViewCreated fills in the
 * texts and the window animation. onStart then sizes the window and sets up two ways to dismiss
 * it: a tap on the content, or a timer whose length comes from remote config. Every dismissal
 * passes through onDismiss, which calls dismissListener.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.firebase.remoteconfig.ktx.get
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.domain.RemoteConfigHolder
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import app.binding.TitleSubtitleBinding
import org.koin.android.ext.android.inject

class ChecklistToast(private val title: String = "") : DialogFragment() {
    /**
     * Injected lazily on first access, which happens only when onStart reads the timer length.
     */
    private val configProvider: RemoteConfigHolder by inject()
    lateinit var binding: TitleSubtitleBinding
    /**
     * Runs after any dismissal, including the tap and timer paths set up in onStart; null means no
     * callback.
     */
    var dismissListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.custom_checklist_toast, container, false)
        // missingId always holds the id currently being looked up, so the exception names the
        // first missing view. Four of these views are only checked for presence; only title and
        // subtitle go into the binding.
        var missingId = R.id.image_check
        if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
            missingId = R.id.image_background
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                missingId = R.id.main_layout
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                    missingId = R.id.shadow_layout
                    if (ViewBindings.findChildViewById<ShadowLayout>(view, missingId) != null) {
                        missingId = R.id.title
                        val titleView = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (titleView != null) {
                            missingId = R.id.subtitle
                            val subtitleView = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (subtitleView != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws.
                                val root = view as ConstraintLayout
                                binding = TitleSubtitleBinding(root, titleView, subtitleView)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()

        // Multiplying by 1.0f keeps the full display width, e.g. 1080 px gives a 1080 px window;
        // the height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 1.0f).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)

        // Allowing state loss means a tap or timer firing after the host saved its state does not
        // throw.
        view?.setOnClickListener { dismissAllowingStateLoss() }

        // Falls back to 4 only when remoteConfig is null. The value is multiplied by 1000 for
        // startTimer, so 4 becomes 4000, and the timer runs in the view lifecycle's scope.
        val duration =
            configProvider.remoteConfig?.run { this["checklist_toast_duration"].asLong() } ?: 4L
        viewLifecycleOwner.lifecycleScope.startTimer(duration * 1000) { dismissAllowingStateLoss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val wlp: WindowManager.LayoutParams? = dialog?.window?.attributes
        wlp?.windowAnimations = R.style.Animation_FloatingToast

        binding.subtitle.text = resources.getString(R.string.grammar_book_toast_message)
        binding.title.text = title
    }

    /**
     * The state-loss commit lets show be called after the host has saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
