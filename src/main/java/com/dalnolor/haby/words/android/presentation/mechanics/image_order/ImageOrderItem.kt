/*
 * Shows one tile of an image-ordering exercise, which acts either as a draggable option or as an
 * answer slot that accepts drops, depending on the state in its ImageOrderItemEntity. updateUI
 * reads that state and rebuilds the tile's image, border and listeners. Press-and-hold on an
 * enabled option starts a drag that carries the option id as plain text. An empty answer slot
 * reads that id into droppedId and passes the entity to onDropped. When the drag ends, the source
 * tile shows its bitmap again and refreshes, so the caller must change entity.state before the
 * tile is redrawn.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_order

import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.ImageOrderItemEntity
import com.dalnolor.haby.words.android.presentation.extension.setPressAndHoldListener
import app.binding.RoundedImageBinding2

class ImageOrderItem(
    context: Context,
    var imageOrderItemEntity: ImageOrderItemEntity,
    val image: Bitmap?,
    private val onAnswerClick: (ImageOrderItemEntity) -> Unit,
    private val onDropped: (ImageOrderItemEntity) -> Unit,
    private val onDragStateChanged: (ImageOrderItemEntity, Boolean) -> Unit
) : FrameLayout(context), View.OnDragListener {

    val binding: RoundedImageBinding2
    /**
     * Starts as DISABLED so that the first updateUI call applies the entity state; an entity that
     * is itself DISABLED is skipped by the early return.
     */
    var currentState: ImageOrderViewModel.ImageOrderItemStates = ImageOrderViewModel.ImageOrderItemStates.DISABLED
    private var isDragging = false

    init {
        LayoutInflater.from(context).inflate(R.layout.rounded_image, this, true)
        binding = RoundedImageBinding2.bind(this)

        updateUI()

        // Only enabled options get the bitmap, and it is stored on the entity so that the view
        // model can copy it into an answer slot later.
        if (imageOrderItemEntity.state == ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED) {
            binding.image.setImageBitmap(image)
            imageOrderItemEntity.image = image
        }

    }

    fun updateUI() {
        // The method redraws only when the state changes, so changing entity.image without
        // changing its state is not shown.
        if (currentState == imageOrderItemEntity.state) return
        currentState = imageOrderItemEntity.state

        if (imageOrderItemEntity.image != null) {
            binding.image.setImageBitmap(imageOrderItemEntity.image)
        }

        isClickable = true

        // The old handlers are cleared first, so a tile leaving OPTION_ENABLED or ANSWER_UNCHECKED
        // no longer reacts to clicks, holds or drags.
        setPressAndHoldListener(onClick = null, onHold = null)

        setOnDragListener(null)

        when (imageOrderItemEntity.state) {
            ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED -> {
                setPressAndHoldListener(onClick = {
                    onClick(this)
                }, onHold = { view ->

                    when (imageOrderItemEntity.state) {
                        ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED -> {
                            // The source listens to its own drag so that it receives
                            // ACTION_DRAG_ENDED and can restore its bitmap.
                            setOnDragListener(this)

                            // The clip text must be the numeric option id, because the drop
                            // handler parses it with toInt.
                            val dragData = ClipData.newPlainText("", imageOrderItemEntity.id.toString())

                            val myShadow = DragShadowBuilder(view)

                            // Versions up to and including N use the deprecated startDrag.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                                view.startDragAndDrop(dragData, myShadow, view, 0)
                            } else {
                                view.startDrag(dragData, myShadow, view, 0)
                            }
                            isDragging = true
                            // While the drag runs, the tile shows this drawable instead of its
                            // bitmap until ACTION_DRAG_ENDED restores it.
                            binding.image.setImageResource(2131099840)
                        }
                        else -> {}
                    }
                })
            }
            ImageOrderViewModel.ImageOrderItemStates.OPTION_DISABLED -> {
                binding.image.setImageResource(2131099840)
            }
            ImageOrderViewModel.ImageOrderItemStates.ANSWER_EMPTY -> {
                binding.image.setImageResource(2131099840)
                // The border drawable's level is the enum ordinal, so EMPTY_WITH_STROKE gives
                // level 4, and reordering ImageOrderBorderStates changes which border appears.
                binding.border.background.level = ImageOrderBorderStates.EMPTY_WITH_STROKE.ordinal
                setOnDragListener(this)
            }
            ImageOrderViewModel.ImageOrderItemStates.ANSWER_RIGHT -> {
                binding.border.background.level = ImageOrderBorderStates.RIGHT.ordinal
            }
            ImageOrderViewModel.ImageOrderItemStates.ANSWER_WRONG -> {
                binding.border.background.level = ImageOrderBorderStates.WRONG.ordinal
            }
            ImageOrderViewModel.ImageOrderItemStates.ANSWER_UNCHECKED -> {
                setPressAndHoldListener(onClick = {
                    onClick(this)
                }, onHold = null)
            }
            else -> {}
        }
    }

    companion object {

        /**
         * A click cancels any pending drag state, and it reaches onAnswerClick only for enabled
         * options and filled, unchecked answers.
         */
        private fun onClick(it: ImageOrderItem) {
            it.setOnDragListener(null)
            it.isDragging = false

            when (it.imageOrderItemEntity.state) {
                ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED, ImageOrderViewModel.ImageOrderItemStates.ANSWER_UNCHECKED -> {
                    it.onAnswerClick(it.imageOrderItemEntity)
                }
                else -> {}
            }
        }

    }

    /**
     * Returns true for every event except a drop on a tile that is not an empty slot. Returning
     * false there tells the system that the drop was refused.
     */
    override fun onDrag(v: View, event: DragEvent): Boolean {

        when (event.action) {
            // Every view listening at drag start reports false; only the source reports true, and
            // only when the drag ends.
            DragEvent.ACTION_DRAG_STARTED -> onDragStateChanged(imageOrderItemEntity, false)
            DragEvent.ACTION_DROP -> {
                if (imageOrderItemEntity.state != ImageOrderViewModel.ImageOrderItemStates.ANSWER_EMPTY) return false

                if (event.clipData.itemCount > 0) {

                    // Only the first clip item is read. Text that is not a number throws.
                    imageOrderItemEntity.droppedId = event.clipData.getItemAt(0).text.toString().toInt()

                    onDropped(imageOrderItemEntity)
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // Only the tile that started the drag, and that still has a bitmap, restores its
                // image and stops listening.
                if (imageOrderItemEntity.state == ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED && imageOrderItemEntity.image != null && isDragging) {
                    onDragStateChanged(imageOrderItemEntity, true)
                    setOnDragListener(null)
                    isDragging = false

                    binding.image.setImageBitmap(imageOrderItemEntity.image)
                }

                // Picks up state changes that onDropped made, for example an option that became
                // OPTION_DISABLED.
                updateUI()
            }
        }

        return true
    }

    /**
     * The order matters, because each ordinal is used as a drawable level.
     */
    enum class ImageOrderBorderStates {
        EMPTY, UNCHECKED, RIGHT, WRONG, EMPTY_WITH_STROKE
    }
}
