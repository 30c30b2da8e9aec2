/*
 * Drives a bar made of a title, a coloured panel, a flag frame and an action button. The
 * constructor inflates the layout into this view, checks that six child views exist, keeps four of
 * them in a binding, and throws if any are missing. setConfig then restyles those four views from
 * a MechanicResultBarConfig. The nullable isSuccess selects one of three looks: success, failure,
 * or neutral with the feedback hidden. The outer visibility is applied last.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.databinding.MechanicResultBarBinding
import com.dalnolor.haby.words.android.R
import kotlin.random.Random

/**
 * attrs has no default, so JvmOverloads generates only the (Context, AttributeSet) and (Context,
 * AttributeSet, Int) constructors.
 */
class MechanicResultBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Assigned once in init; it holds the panel, action button, flag frame and title that
     * setConfig changes.
     */
    val binding: MechanicResultBarBinding

    init {
        // attachToRoot is true, so the inflated children are added to this view, and the lookups
        // below search this view itself.
        LayoutInflater.from(context)
            .inflate(R.layout.mechanic_result_bar, this, true)

        // Look up every required child view, remembering the ID of the first one that is missing
        var missingId = 2131362011
        // missingId moves ahead of each lookup, so a null stops the chain with missingId naming
        // that view. For example, if the panel and button exist but the flag frame does not,
        // result stays null and missingId holds the third ID.
        var result: MechanicResultBarBinding? = null
        val backgroundPanel = ViewBindings.findChildViewById<ShadowLayout>(this, 2131362011)
        if (backgroundPanel != null) {
            missingId = 2131362081
            val actionButton = ViewBindings.findChildViewById<CustomButton>(this, 2131362081)
            if (actionButton != null) {
                missingId = 2131362089
                val buttonFlag = ViewBindings.findChildViewById<FrameLayout>(this, 2131362089)
                if (buttonFlag != null) {
                    missingId = 2131362480
                    // These two views are only checked for presence; they are not passed to the
                    // binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(this, 2131362480) != null) {
                        missingId = 2131362610
                        if (ViewBindings.findChildViewById<ConstraintLayout>(this, 2131362610) != null) {
                            missingId = 2131363293
                            val textTitle = ViewBindings.findChildViewById<TextView>(this, 2131363293)
                            if (textTitle != null) {
                                result = MechanicResultBarBinding(this, backgroundPanel, actionButton, buttonFlag, textTitle)
                            }
                        }
                    }
                }
            }
        }
        // The exception ends construction; getResourceName turns the numeric ID into a readable
        // name for the message.
        binding = result
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Enabled state and label are set before the branch, so they apply whichever look is chosen;
     * label is a string resource ID resolved here.
     */
    fun setConfig(config: MechanicResultBarConfig) {
        binding.actionButton.setButtonEnabled(config.isEnabled)
        binding.actionButton.setLabel(resources.getString(config.label))

        // null falls to else, which hides the panel, flag and title left over from an earlier call
        // and gives the button the black bordered background.
        when (config.isSuccess) {
            true -> {
                binding.backgroundPanel.setBackgroundResource(R.drawable.green_answer_background)
                // nextInt excludes its upper bound, so with nine IDs the index runs from 0 to 8.
                // Each call draws again, so the same config can show different text.
                binding.textTitle.text = resources.getString(successMessageIds[Random.nextInt(0, successMessageIds.size)])
                binding.textTitle.setTextColor(resources.getColor(R.color.colorPromotedUsage))
                binding.actionButton.setButtonBackgroundResourceId(R.drawable.button_bordered_orange)

                binding.buttonFlag.visibility = View.VISIBLE
                binding.backgroundPanel.visibility = View.VISIBLE
                binding.textTitle.visibility = View.VISIBLE
            }
            false -> {
                binding.backgroundPanel.setBackgroundResource(R.drawable.red_answer_background)
                // Same draw over the six failure messages, index 0 to 5.
                binding.textTitle.text = resources.getString(failureMessageIds[Random.nextInt(0, failureMessageIds.size)])
                binding.textTitle.setTextColor(resources.getColor(R.color.colorUnableAdditions))
                binding.actionButton.setButtonBackgroundResourceId(R.drawable.button_red)
                binding.buttonFlag.visibility = View.VISIBLE
                binding.backgroundPanel.visibility = View.VISIBLE
                binding.textTitle.visibility = View.VISIBLE
            }
            else -> {
                binding.actionButton.setButtonBackgroundResourceId(R.drawable.button_border_black)
                binding.buttonFlag.visibility = View.GONE
                binding.backgroundPanel.visibility = View.GONE
                binding.textTitle.visibility = View.GONE
            }
        }

        // Applied independently of the branch: isVisible false hides the whole bar even when
        // isSuccess is set, while the inner views keep the state just given.
        visibility = if (config.isVisible) View.VISIBLE else View.GONE
    }

    /**
     * isSuccess is tri-state: true and false choose success and failure styling, and null the
     * neutral look.
     */
    data class MechanicResultBarConfig(
        val isVisible: Boolean,
        val isEnabled: Boolean,
        val label: Int,
        val isSuccess: Boolean?,
        val scrollDown: Boolean
    )

    companion object {
        /**
         * setConfig indexes by the list size, so IDs can be added or removed here without other
         * changes; JvmField exposes the lists to Java as static fields.
         */
        @JvmField
        val successMessageIds = listOf(
            R.string.char_success_1,
            R.string.char_success_2,
            R.string.char_success_3,
            R.string.char_success_4,
            R.string.char_success_5,
            R.string.char_success_6,
            R.string.char_success_7,
            R.string.char_success_8,
            R.string.char_success_9
        )

        @JvmField
        val failureMessageIds = listOf(
            R.string.char_failure_1,
            R.string.char_failure_2,
            R.string.char_failure_3,
            R.string.char_failure_4,
            R.string.char_failure_5,
            R.string.char_failure_6
        )
    }
}
