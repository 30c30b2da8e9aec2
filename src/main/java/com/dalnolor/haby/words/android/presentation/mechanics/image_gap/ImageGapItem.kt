/*
 * Draws one tile of the image-gap exercise, either an answer slot or an option cut from the
 * picture, and turns taps and drags into callbacks. updateUI reads entity.state and picks the
 * picture, the border level and which listeners are active. onDrag accepts drops into empty slots
 * and restores an option after its drag ends. A drop sends the dragged option's id as clip text,
 * which comes back as droppedId before dropListener runs.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_gap

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.ImageGapItemEntity
import com.dalnolor.haby.words.android.presentation.extension.setPressAndHoldListener
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel.ImageGapItemStates
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel.ImageGapItemStates.ANSWER_EMPTY
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel.ImageGapItemStates.ANSWER_RIGHT
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel.ImageGapItemStates.ANSWER_UNCHECKED
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel.ImageGapItemStates.ANSWER_WRONG
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel.ImageGapItemStates.DISABLED
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel.ImageGapItemStates.OPTION_DISABLED
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED

import com.dalnolor.haby.words.android.databinding.ListItemImageGapItemBinding

/**
 * View representation of [ImageGapItemEntity].
 *
 * @property entity [ImageGapItemEntity]
 * @property clickListener gets triggered in case state is`ANSWER_UNCHECKED` or`OPTION_ENABLED`.
 * @property dropListener gets triggered in case state is`ANSWER_EMPTY`.
 */
class ImageGapItem(
    context: Context,
    var entity: ImageGapItemEntity,
    private val clickListener: (ImageGapItemEntity) -> Unit,
    private val dropListener: (ImageGapItemEntity) -> Unit
) : FrameLayout(context), View.OnDragListener {

    /**
     * Compared with entity.state in updateUI, so a redraw is skipped when the two match; it starts
     * as DISABLED.
     */
    var currentState: ImageGapItemStates = DISABLED
    /**
     * The layout is inflated straight into this FrameLayout, so the binding is built with this
     * view as its root.
     */
    val binding: ListItemImageGapItemBinding = LayoutInflater.from(context)
        .inflate(R.layout.list_item_image_gap_item, this, true)
        .let { ListItemImageGapItemBinding.bind(this) }
    /**
     * True only from the hold that starts a drag of this option until a tap or ACTION_DRAG_ENDED;
     * it gates the picture restore in onDrag.
     */
    private var dragging = false

    /** [ImageGapItem]'s border states. */
    enum class ImageGapBorderStates {
        /**
         * Each ordinal is passed to setLevel on the image background, so EMPTY=0, UNCHECKED=1,
         * RIGHT=2, WRONG=3; reordering the entries changes the level each state shows.
         */
        EMPTY, UNCHECKED, RIGHT, WRONG
    }

    init {
        updateUI()
    }

    private fun onClick(item: ImageGapItem) {
        // A tap cancels any pending drag state on this view before the state is checked.
        item.setOnDragListener(null)
        item.dragging = false
        when (item.entity.state) {
            ANSWER_UNCHECKED, OPTION_ENABLED -> clickListener(entity)
            else -> {
                // No need to handle other states.
            }
        }
    }

    /** Updates visual states of image gap item. */
    fun updateUI() {
        if (entity.state == currentState) {
            return
        }
        if (entity.image != null) {
            binding.roundedImage.setImageBitmap(entity.image)
        }

        // Listeners are reset first so that a tile which changes state keeps no handler from its
        // old state.
        isClickable = true
        setPressAndHoldListener(null, null)
        setOnDragListener(null)
        when (entity.state) {
            ANSWER_EMPTY -> {
                binding.roundedImage.setImageResource(R.drawable.shape_transparent)
                binding.image.background.setLevel(ImageGapBorderStates.EMPTY.ordinal)
                setOnDragListener(this)
            }
            ANSWER_UNCHECKED -> {
                binding.image.background.setLevel(ImageGapBorderStates.UNCHECKED.ordinal)
                setPressAndHoldListener({ onClick(this) }, null)
            }
            OPTION_ENABLED -> {
                // The first lambda routes to onClick; the second receives a view as it and starts
                // a drag from it, checking the state again because it may have changed since this
                // listener was set.
                setPressAndHoldListener({ onClick(this) }) {
                    when (entity.state) {
                        OPTION_ENABLED -> {
                            setOnDragListener(this@ImageGapItem)
                            // The clip carries only the option id as text, which the target parses
                            // back into droppedId; the held view serves as both local state and
                            // shadow source.
                            val data = ClipData.newPlainText("", entity.id.toString())
                            val shadowBuilder = View.DragShadowBuilder(it)
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                                it.startDragAndDrop(
                                    data,
                                    shadowBuilder,
                                    it,
                                    0
                                )
                            } else {
                                it.startDrag(data, shadowBuilder, it, 0)
                            }
                            dragging = true
                            // The option shows a placeholder shape while it is being dragged,
                            // until ACTION_DRAG_ENDED restores its picture.
                            binding.roundedImage.setImageResource(R.drawable.shape_dropping)
                        }
                        else -> {
                            // No need to handle other states.
                        }
                    }
                }
            }
            OPTION_DISABLED -> binding.roundedImage
                .setImageResource(R.drawable.shape_transparent)
            ANSWER_RIGHT -> {
                binding.image.background.setLevel(ImageGapBorderStates.RIGHT.ordinal)
            }
            ANSWER_WRONG -> {
                binding.image.background.setLevel(ImageGapBorderStates.WRONG.ordinal)
            }
            else -> {
                // No need to handle other states.
            }
        }
    }

    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DROP -> {
                if (entity.state != ANSWER_EMPTY) {
                    return false
                }
                if (event.clipData.itemCount > 0) {
                    // Non-numeric clip text makes toInt throw here; an empty clip is ignored and
                    // dropListener is not called.
                    entity.droppedId = event.clipData.getItemAt(0).text.toString().toInt()
                    dropListener(entity)
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // Only the option that started the drag, and is still OPTION_ENABLED, gets its
                // picture back here.
                if (entity.state == OPTION_ENABLED && entity.image != null && dragging) {
                    setOnDragListener(null)
                    dragging = false
                    binding.roundedImage.setImageBitmap(entity.image)
                }
                updateUI()
            }
        }
        // Every other event, ACTION_DRAG_STARTED included, returns true, so this view keeps
        // receiving the rest of the drag's events.
        return true
    }
}
