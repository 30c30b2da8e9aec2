/*
 * Renders one piece of a fill-the-gap sentence exercise (either plain sentence text, a gap, or a
 * selectable option) and handles the taps and drag-and-drop between them. updateUI reads the
 * state, label and id from the shared SentenceGapItemEntity, clears the old tap and drag handlers,
 * and installs only those that the current state allows. Long-pressing an enabled option starts a
 * drag whose clip text is the option id. An empty gap's onDrag reads that id back and reports the
 * drop to the listener. Taps on filled gaps or enabled options go to the listener as a returned
 * answer.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.DragShadowBuilder
import android.view.View.OnDragListener
import android.widget.FrameLayout
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.SentenceGapItemEntity
import com.dalnolor.haby.words.android.presentation.extension.setPaddingEnd
import com.dalnolor.haby.words.android.presentation.extension.setPaddingStart
import com.dalnolor.haby.words.android.presentation.extension.setPressAndHoldListener
import com.dalnolor.haby.words.android.presentation.extension.setRippleFillColor
import com.dalnolor.haby.words.android.presentation.extension.setRippleStroke
import com.dalnolor.haby.words.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapViewModel.SentenceGapItemStates
import com.dalnolor.haby.words.android.databinding.FrameTextBinding

class SentenceGapItem(context: Context, val sentenceGapItemEntity: SentenceGapItemEntity, listener: SentenceGapFragment) :

    FrameLayout(context), OnDragListener {

    /**
     * Copied from the entity on each updateUI, so it shows the state as of the last redraw.
     */
    var currentState: SentenceGapItemStates = SentenceGapItemStates.SIMPLE_TEXT

    /**
     * The fragment passed in is kept only through the listener interface, so only onItemDropped
     * and onAnswerReturned are called on it.
     */
    private val listener: SentenceGapItemListener = listener

    val binding: FrameTextBinding

    /**
     * True from the start of a long-press drag until the drag ends or the option is tapped;
     * ACTION_DRAG_ENDED restores the option's look only while it is set.
     */
    var dragging = false

    /**
     * Clears every tap and drag handler first, then lets the state branch add back only what that
     * state allows, so a stale handler from a previous state cannot fire.
     */
    fun updateUI() {
        this.currentState = sentenceGapItemEntity.state
        binding.textLabel.text = sentenceGapItemEntity.label
        isClickable = true
        setPressAndHoldListener(null, null)
        setOnDragListener(null)

        // Default palette, kept by OPTION_RIGHT and ANSWER_RIGHT because their branches change
        // only padding.
        var fillColor = R.color.blackO10
        var borderColor = R.color.blackO30
        var textColor = R.color.black80

        when (sentenceGapItemEntity.state) {
            SentenceGapItemStates.ANSWER_UNCHECKED -> {
                borderColor = R.color.blueCornflower
                fillColor = R.color.auroreUltLavender
                textColor = R.color.blueMurillo
                setPressAndHoldListener(::onClick, null)
                setPaddingEnd(resources.getDimension(R.dimen.x12).toInt())
            }
            SentenceGapItemStates.OPTION_DISABLED -> {
                binding.textLabel.minWidth = 0
                binding.textLabel.minimumWidth = 0
                fillColor = R.color.white
                borderColor = R.color.black40
                textColor = R.color.black40
            }
            SentenceGapItemStates.OPTION_ENABLED -> {
                binding.textLabel.minWidth = 0
                binding.textLabel.minimumWidth = 0
                setPressAndHoldListener(::onClick, ::onLongClick)
                fillColor = R.color.white
                borderColor = R.color.black
                textColor = R.color.black
            }
            SentenceGapItemStates.OPTION_RIGHT -> {
            }
            SentenceGapItemStates.ANSWER_RIGHT -> {
                setPaddingEnd(resources.getDimension(R.dimen.x12).toInt())
            }
            SentenceGapItemStates.ANSWER_WRONG -> {
                borderColor = R.color.red
                fillColor = R.color.redLight
                textColor = R.color.redQuick
                setPaddingEnd(resources.getDimension(R.dimen.x12).toInt())
            }
            SentenceGapItemStates.DISABLE -> {
                binding.textLabel.minWidth = 0
                binding.textLabel.minimumWidth = 0
                fillColor = R.color.white
                borderColor = R.color.black40
                textColor = R.color.black
            }
            SentenceGapItemStates.ANSWER_EMPTY -> {
                fillColor = R.color.black10
                // Only empty gaps listen for drags, which makes them the only drop targets.
                setOnDragListener(this)
                setPaddingEnd(resources.getDimension(R.dimen.x12).toInt())
                borderColor = R.color.black40
                textColor = R.color.black
            }
            // Plain sentence words get a transparent frame and no handlers, so they read as
            // ordinary text.
            SentenceGapItemStates.SIMPLE_TEXT -> {
                binding.textLabel.minWidth = 0
                binding.textLabel.minimumWidth = 0
                setPaddingStart(0, binding.textLabel)
                binding.textLabel.setPaddingEnd(resources.getDimension(R.dimen.x12).toInt())
                binding.textLabel.setTextColorRes(R.color.gray80)
                textColor = R.color.black
                fillColor = R.color.transparent
                borderColor = R.color.transparent
            }
            else -> {
                fillColor = R.color.gray10
                borderColor = R.color.gray30
                textColor = R.color.black
            }
        }
        binding.textLabel.setRippleFillColor(fillColor, null)
        binding.textLabel.setRippleStroke(borderColor, resources.getDimension(R.dimen.x).toInt(), null)
        binding.textLabel.setTextColorRes(textColor)
    }

    /**
     * Returning true for events other than a refused drop (including the drag start) keeps this
     * view receiving events for the current drag.
     */
    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            // The dragged option's id arrives as the clip text
            DragEvent.ACTION_DROP -> if (sentenceGapItemEntity.state == SentenceGapItemStates.ANSWER_EMPTY) {
                if (event.clipData.itemCount > 0) {
                    sentenceGapItemEntity.droppedId = event.clipData.getItemAt(0).text.toString().toInt()
                    listener.onItemDropped(sentenceGapItemEntity)
                }
            } else {
                // Returning false tells the system that this view refused the drop.
                return false
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // Only the option being dragged carries the dragging flag. Here it drops its
                // listener and loses its greyed look.
                if (sentenceGapItemEntity.state == SentenceGapItemStates.OPTION_ENABLED && this.dragging) {
                    setOnDragListener(null)
                    dragging = false
                    binding.textLabel.setRippleFillColor(R.color.white, null)
                    binding.textLabel.setRippleStroke(R.color.black, resources.getDimension(R.dimen.x).toInt(), null)
                    binding.textLabel.setTextColorRes(R.color.black)
                }
                // Runs for every view still listening, so each one redraws from whatever its
                // entity state has become after the drop.
                updateUI()
            }
        }
        return true
    }

    interface SentenceGapItemListener {
        fun onItemDropped(sentenceGapItemEntity: SentenceGapItemEntity)
        fun onAnswerReturned(sentenceGapItemEntity: SentenceGapItemEntity)
    }

    /**
     * Any drag in progress is cancelled first. Only filled gaps and enabled options pass the tap
     * on to the listener.
     */
    private fun onClick() {
        setOnDragListener(null)
        dragging = false
        when (sentenceGapItemEntity.state) {
            SentenceGapItemStates.ANSWER_UNCHECKED, SentenceGapItemStates.OPTION_ENABLED -> listener.onAnswerReturned(sentenceGapItemEntity)
            else -> {
            }
        }
    }

    private fun onLongClick(view: View) {
        when (sentenceGapItemEntity.state) {
            SentenceGapItemStates.OPTION_ENABLED -> {

                // The dragged option listens to its own drag so that it gets ACTION_DRAG_ENDED and
                // can restore itself.
                setOnDragListener(this)

                val data = ClipData.newPlainText(
                    "",
                    sentenceGapItemEntity.id.toString()
                )

                val dragShadow = DragShadowBuilder(view)
                // API levels above N use startDragAndDrop, and older ones use the deprecated
                // startDrag. Both get the same clip, shadow and local state.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, dragShadow, view, 0)
                } else {
                    view.startDrag(data, dragShadow, view, 0)
                }
                dragging = true
                // Grey text and border mark the option as picked up while it is dragged.
                binding.textLabel.setRippleFillColor(R.color.white, null)
                binding.textLabel.setRippleStroke(R.color.black40, resources.getDimension(R.dimen.x).toInt(), null)
                binding.textLabel.setTextColorRes(R.color.black40)
            }
            else -> {
            }
        }
    }

    /**
     * Placed after the property declarations so that listener and currentState are set before
     * updateUI runs. The layout is inflated into this view before binding, because bind needs the
     * inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.frame_text, this, true)
        binding = FrameTextBinding.bind(this)
        updateUI()
    }
}
