/*
 * Shows a row of coloured flag icons for a practice session, with a progress or motivation text
 * under them. The init block inflates the layout and checks that each required child exists before
 * it builds the binding. setFlagsCount must run first: it fills the flow layout with pending
 * flags, capped by a remote-config daily limit unless checklistCard is true. setActiveId then
 * recolours those flags and rewrites the text. checklistCard is shared state that changes both the
 * cap and the text, so set it before either call.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.binding.FlowItemBinding
import util.dp
import com.google.firebase.remoteconfig.ktx.get
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.domain.RemoteConfigHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.nex3z.flowlayout.FlowLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PracticeSessionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    KoinComponent {

    val binding: FlowItemBinding

    companion object {
        /**
         * Parallel to pendingFlagIcons: index k picks the same colour in both lists, cycling every
         * four flags through k % size, so the fifth flag (k = 4) is blue again.
         */
        val completedFlagIcons = listOf(
            R.drawable.ic_blue_flag_2,
            R.drawable.ic_orange_flag_2,
            R.drawable.ic_yellow_flag_2,
            R.drawable.ic_purple_flag_2,
        )

        val pendingFlagIcons = listOf(
            R.drawable.ic_blue_pending_flag_2,
            R.drawable.ic_orange_pending_flag_2,
            R.drawable.ic_yellow_pending_flag_2,
            R.drawable.ic_purple_pending_flag_2,
        )
    }

    /**
     * Resolved through Koin only on the first read of firebaseRemoteConfigManager, and only
     * setFlagsCount reads it.
     */
    private val remoteConfigManager: Lazy<RemoteConfigHolder> = inject()
    private val firebaseRemoteConfigManager: RemoteConfigHolder
        get() = remoteConfigManager.value

    /**
     * When true, setFlagsCount adds exactly flagsCount flags with no remote cap, and setActiveId
     * never shows the all-done state and uses the test variant of the progress text.
     */
    var checklistCard: Boolean = false

    init {
        LayoutInflater.from(context).inflate(2131558727, this, true)
        // Every view of the layout must be present; the first missing one is reported by its id.
        var missingId = 2131362455
        // Each lookup is nested so that missingId always holds the id of the first view not found;
        // some views are only checked for presence and are not kept in the binding.
        binding = run {
            if (ViewBindings.findChildViewById<RoundedImageView>(this, 2131362455) != null) {
                missingId = 2131362465
                val image = ViewBindings.findChildViewById<ImageView>(this, 2131362465)
                if (image != null) {
                    missingId = 2131362505
                    if (ViewBindings.findChildViewById<ImageView>(this, 2131362505) != null) {
                        missingId = 2131362511
                        val frame = ViewBindings.findChildViewById<FrameLayout>(this, 2131362511)
                        if (frame != null) {
                            missingId = 2131362616
                            val flowLayout = ViewBindings.findChildViewById<FlowLayout>(this, 2131362616)
                            if (flowLayout != null) {
                                missingId = 2131362689
                                if (ViewBindings.findChildViewById<LinearLayout>(this, 2131362689) != null) {
                                    missingId = 2131363103
                                    if (ViewBindings.findChildViewById<ShadowLayout>(this, 2131363103) != null) {
                                        missingId = 2131363218
                                        val textOne = ViewBindings.findChildViewById<TextView>(this, 2131363218)
                                        if (textOne != null) {
                                            missingId = 2131363298
                                            val textTwo = ViewBindings.findChildViewById<TextView>(this, 2131363298)
                                            if (textTwo != null) {
                                                return@run FlowItemBinding(
                                                    this,
                                                    image,
                                                    frame,
                                                    flowLayout,
                                                    textOne,
                                                    textTwo
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the numeric id into
            // a readable resource name for the message.
            throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(missingId)
            )
        }
    }

    /**
     * Flags with an index below activeId get the completed icon and the rest get the pending icon.
     * For example, with 3 flags and activeId 2, flags 0 and 1 are completed and flag 2 stays
     * pending. Every child is cast to ImageView, which matches what setFlagsCount adds.
     */
    fun setActiveId(activeId: Int) {
        val flagsTotal = binding.flowLayout.childCount
        var countFlags = 0
        for (k in 0 until flagsTotal) {
            if (k < activeId) {
                (binding.flowLayout.getChildAt(k) as ImageView).setImageResource(
                    completedFlagIcons[k % completedFlagIcons.size]
                )
                // Ends as min(activeId, childCount) when activeId is positive, otherwise 0; e.g.
                // activeId 7 with 3 flags gives 3.
                countFlags = k + 1
            } else {
                (binding.flowLayout.getChildAt(k) as ImageView).setImageResource(
                    pendingFlagIcons[k % pendingFlagIcons.size]
                )
            }
        }

        val flagsCompleted = countFlags
        val description = if (checklistCard) R.string.practice_session_motivation_test
        else R.string.practice_session_motivation
        // With every flag completed outside checklist mode, the text switches to the memorise
        // message and the frame shows a drawable. With no flags at all, 0 equals 0, so this branch
        // is taken too.
        if (flagsCompleted == binding.flowLayout.childCount && !checklistCard) {
            binding.textOne.text = resources.getString(
                R.string.memorise_card_motivation
            )
            binding.frame.visibility = View.VISIBLE
            // The drawable is resolved from the flagAnimation attribute of the context's theme;
            // the TypedArray is recycled after reading.
            val typedArray: TypedArray = context.obtainStyledAttributes(intArrayOf(R.attr.flagAnimation))
            binding.image.setImageDrawable(typedArray.getDrawable(0))
            typedArray.recycle()
        } else {
            val descriptionRes = resources.getString(description)
            // The format string takes two integers, completed and total, e.g. 2 and 3.
            binding.textOne.text = String.format(
                descriptionRes,
                flagsCompleted,
                binding.flowLayout.childCount
            )
        }
    }

    /**
     * Replaces all existing flags, so calling it again resets any progress set by setActiveId to
     * all pending.
     */
    fun setFlagsCount(flagsCount: Int) {
        binding.flowLayout.removeAllViews()

        // The fallback of 3 applies whenever the chain yields null, such as when getRemoteConfig()
        // returns null.
        val limit =
            if (checklistCard) flagsCount
            else firebaseRemoteConfigManager.getRemoteConfig()?.get("repetition_daily_limit")?.asLong()?.toInt()
                ?: 3
        // The count is the smaller of the request and the limit: flagsCount 5 with limit 3 gives 3
        // flags, and 2 gives 2. A zero or negative count adds none.
        val flagsTotal =
            if (flagsCount > limit) limit
            else flagsCount
        for (k in 0 until flagsTotal) {
            val imageView = ImageView(context).apply {
                setImageResource(
                    pendingFlagIcons[k % pendingFlagIcons.size]
                )
                // Each flag is a fixed 24 by 24 square, sized through the dp extension.
                layoutParams = ViewGroup.LayoutParams(24.dp, 24.dp)
            }
            binding.flowLayout.addView(imageView)
        }
    }
}
