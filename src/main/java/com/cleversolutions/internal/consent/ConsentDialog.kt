/*
 * Builds a consent prompt as a bottom sheet on the main thread and passes the user's choice to a
 * save task. The class is itself the Runnable posted to the main thread. run() builds the sheet
 * with createDialog(), registers itself as the dismiss listener, shows the sheet and stores it. A
 * click on either button disables that button and clears the dismiss listener before dismissing.
 * It then posts ConsentSaveTask with the choice. Any other dismissal reaches onDismiss, which asks
 * ConsentManager to show the prompt again, so the sheet keeps returning until a button is pressed.
 */
package com.cleversolutions.internal.consent

import android.app.Activity
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatDialog
import com.selnodex.R
import com.cleversolutions.basement.TaskRunner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Helpers
import kotlin.reflect.o_2

/** @suppress */
internal class ConsentDialog(
    val activity: Activity
) : View.OnClickListener, Runnable, DialogInterface.OnDismissListener {

    /**
     * Assigned only after show() returns in run(), so it stays null if creating or showing the
     * sheet threw. onClick reads it to dismiss the sheet.
     */
    private var dialog: AppCompatDialog? = null

    @MainThread
    private fun createDialog(): AppCompatDialog {
        val activity = activity
        // The material BottomSheetDialog is used when the probe finds its class. Any Throwable,
        // including ClassNotFoundException from the probe or a failure while configuring, switches
        // to FallbackDialog with the same settings.
        val dialog: AppCompatDialog = try {
            // Throws if the class doesn't exist
            Class.forName("com.google.android.material.bottomsheet.BottomSheetDialog")
            BottomSheetDialog(activity).also {
                // Not cancelable, so back press and outside touches don't close the sheet.
                it.setCancelable(false)
                it.setDismissWithAnimation(true)
                it.setContentView(R.layout.cas_dialog_consent)
                it.behavior.isDraggable = false
                // Immediately set dialog to full screen mode
                it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } catch (e: Throwable) {
            FallbackDialog(activity).also {
                it.setCancelable(false)
                it.dismissWithAnimation = true
                it.setContentView(R.layout.cas_dialog_consent)
                it.behavior.isDraggable = false
                // Immediately set dialog to full screen mode
                it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        val typedValue = TypedValue()
        // A theme without colorPrimary makes resolveAttribute return false, and a null theme also
        // gives false. Either case selects the fixed fallback color and the non-tint button
        // styling below.
        val hasAccent = activity.theme?.resolveAttribute(
            R.attr.colorPrimary, typedValue, true
        ) ?: false
        val accentColor = if (hasAccent) typedValue.data
        else Color.rgb(25, 118, 210)

        // Each view lookup is null-safe, so a layout lacking one of these ids just skips that
        // step.
        dialog.findViewById<ImageView>(R.id.image)?.setColorFilter(
            accentColor, PorterDuff.Mode.SRC_IN
        )
        dialog.findViewById<TextView>(R.id.text)?.let {
            it.text = createDescription()
            // LinkMovementMethod makes the anchor in the description respond to taps, not just
            // render as a link.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.setLinkTextColor(accentColor)
        }
        dialog.findViewById<Button>(R.id.positive_button)?.let {
            it.setOnClickListener(this)
            // Themed buttons get a tint list. Otherwise the whole background is replaced by a
            // PaintDrawable with a 100px corner radius.
            if (hasAccent) {
                // Material Button
                it.backgroundTintList = ColorStateList.valueOf(accentColor)
            } else {
                // Old Button
                it.background = PaintDrawable(accentColor).apply {
                    setCornerRadius(100f)
                }
            }
            // Brightness in the 0..1 range picks the text color. On API 24+ Color.luminance
            // linearizes the channels first, while the older branch weights the raw channel
            // fractions. Example: pure red (255,0,0) gives 0.2126 and white text; white
            // (255,255,255) gives 1.0 and black text.
            val brightness: Float = if (Build.VERSION.SDK_INT >= 24) {
                Color.luminance(accentColor)
            } else {
                // Counting the perceptive luminance - human eye favors green color...
                (0.2126 * (Color.red(accentColor) / 255.0) + 0.7152 *
                        (Color.green(accentColor) / 255.0) + 0.0722 *
                        (Color.blue(accentColor) / 255.0)).toFloat()
            }
            it.setTextColor(if (brightness < 0.5) Color.WHITE else Color.BLACK)
        }
        dialog.findViewById<TextView>(R.id.negative_button)?.setOnClickListener(this)

        // Rows are appended after any children the layout already has in this container: two
        // always, and the age row only under the stated condition.
        dialog.findViewById<LinearLayout>(R.id.benefits)?.let {
            it.addBenefitRow("You would like a personalized ad experience",
                R.drawable.ic_ads_click_black_24dp)
            it.addBenefitRow("You help to keep our content free and accessible for everyone.",
                R.drawable.ic_cleveradssolutions_24px)
            // The age row is added only when consentState equals 2.
            if (Helpers.consentState == 2) {
                it.addBenefitRow("You are over the age 13", R.drawable.ic_cake_black_24dp)
            }
        }
        return dialog
    }

    /**
     * Adds a black text row with the icon at the start edge, which is relative, so it flips in RTL
     * layouts. The gap is 5dp converted with the screen density and truncated by toInt; for
     * example, density 2.75 gives 13.75, which becomes 13px.
     */
    private fun LinearLayout.addBenefitRow(text: String, @DrawableRes icon: Int) {
        TextView(context).also {
            it.text = text
            it.setTextColor(Color.BLACK)
            it.compoundDrawablePadding = (5 * context.resources.displayMetrics.density).toInt()
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            addView(it)
        }
    }

    /**
     * The app label starts the text and the anchor sits inside plain sentences. Html.fromHtml then
     * turns the anchor into a clickable span.
     */
    private fun createDescription(): Spanned {
        val activity = activity
        val description = buildString {
            append(activity.packageManager.getApplicationLabel(activity.applicationInfo))
            append(" personalizes your advertising experience by showing you ads")
            append(" that our partners believe are more relevant and useful to you. ")
            append("Refer to our ")

            append("<a href=\"")
            append("https://privacy.example/policy.html")
            append("\">Privacy Policy</a>")

            append(" for details.")
        }
        // FROM_HTML_MODE_COMPACT exists only from API 24; older versions use the deprecated
        // one-argument overload.
        return if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(description)
        }
    }

    override fun onClick(v: View?) {
        // Clicks from any other view return before anything changes.
        val accepted = when (v?.id) {
            R.id.positive_button -> true
            R.id.negative_button -> false
            else -> return
        }
        // Disabling the pressed button stops a second tap from posting another save task while the
        // sheet animates out.
        v?.isEnabled = false

        val dialog = dialog
        if (dialog != null) {
            // Clearing the listener first keeps this deliberate dismiss from reaching onDismiss,
            // which would show the prompt again.
            dialog.setOnDismissListener(null)
            dialog.dismiss()
        }

        TaskRunner.postWork(ConsentSaveTask(accepted, this))
    }

    override fun onDismiss(di: DialogInterface?) {
        // Reached only when the sheet closes without a button press. ConsentManager builds a new
        // dialog for whatever activity it gets then, or waits for the next resumed one.
        ConsentManager.showConsentDialog()
    }

    override fun run() {
        try {
            if (activity.isFinishing) {
                // Retry with the current Activity
                ConsentManager.showConsentDialog()
            } else {
                val dialog = createDialog()
                // The listener is attached before show(), so a dismissal right after showing is
                // still caught.
                dialog.setOnDismissListener(this)
                dialog.show()
                this.dialog = dialog
            }
        } catch (e: Throwable) {
            o_2.V0(e, o_2.S0("Create GDPR dialog failed", ": "), e)
        }
    }
}
