/*
 * Draws a square letter grid and lets the user drag along a row or column to pick letters,
 * reporting each stage to a WordSearchListener. setLetters builds the Cell grid with pixel bounds
 * from the view width, and setWords supplies the target words, whose state colours their
 * highlight. Touch events map positions to cells through cellAt, turn the start and end cells into
 * text with wordBetween, and on release compare the drag with every word's title and endpoints.
 * onDraw paints in layers: word highlights, the result rectangle, the live drag, the letters, and
 * last the hint overlay. Touch handling and drawing both need setLetters to have run first.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.word_search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.MotionEventCompat
import com.dalnolor.haby.words.android.data.mechanics.model.WordSearchItemEntity
import java.util.IdentityHashMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class WordSearchView(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs) {

    /**
     * Callbacks fire in drag order: onSelectionStart on touch down, onSelectionChanged on each
     * move that changes the text, then on release onWordFound for at most one matching word,
     * followed by onSelectionEnd.
     */
    interface WordSearchListener {
        fun onSelectionStart(selection: String)
        fun onWordFound(word: WordSearchItemEntity)
        fun onSelectionChanged(selection: String)
        fun onSelectionEnd(selection: String)
    }

    /**
     * Raw rows of characters as last given to setLetters; each Cell in cells copies its character
     * from here.
     */
    private var letters: Array<CharArray> = emptyArray()

    private var words: Array<WordSearchItemEntity> = emptyArray()

    /**
     * Indexed as cells[row][column]; row and column hold the grid dimensions and cellSize the
     * square edge in pixels.
     */
    private var cells: Array<Array<Cell>> = emptyArray()
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @ColorInt private val selectedStrokeColor: Int = resources.getColor(2131099737)
    @ColorInt private val selectedFillColor: Int = resources.getColor(2131100428)

    @ColorInt private val defaultFillColor: Int = resources.getColor(2131099832)

    @ColorInt private val rightStrokeColor = resources.getColor(2131099765)
    @ColorInt private val rightFillColor = resources.getColor(2131099837)

    @ColorInt private val wrongStrokeColor = resources.getColor(2131100574)
    @ColorInt private val wrongFillColor = resources.getColor(2131100445)

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var hintPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Index into words of the word whose starting quarter stays uncovered while hintVisible is
     * set; it must be within words whenever a hint is drawn.
     */
    var hintIndex = 0
    var hintVisible = false

    private var row: Int = 0
    private var column: Int = 0
    private var cellSize: Int = 0
    /**
     * Cells where the current drag began and where it currently ends; both are null outside a
     * drag, and onDraw paints a live selection only while both are set.
     */
    private var startCell: Cell? = null
    private var endCell: Cell? = null
    /**
     * Rectangle around the last released drag, drawn only while showSelectionRect is set, with the
     * right or wrong stroke colour chosen by selectionCorrect.
     */
    private var selectionRect: RectF = RectF()
    var selectionCorrect: Boolean = false
    var showSelectionRect: Boolean = false
    private var selectedText: String = ""
    /**
     * Half-extent of highlight rectangles around cell centres, set to 0.46 of cellSize so a
     * highlight stops just short of the cell edges: with 100 px cells, a lone cell centred at 50
     * is covered from 4 to 96.
     */
    private var padding: Float = 0.0f
    private val cornerRadius = resources.getDimension(2131166114)

    var listener: WordSearchListener? = null

    init {
        Paint(Paint.ANTI_ALIAS_FLAG)

        textPaint.isSubpixelText = true
        textPaint.color = resources.getColor(2131099843)
        textPaint.textSize = resources.getDimension(2131166067)
        textPaint.textAlign = Paint.Align.LEFT

        if (textPaint.typeface != null) {
            textPaint.setTypeface(textPaint.typeface)
        }

        strokePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(2131166113)
            strokeCap = Paint.Cap.ROUND
            color = selectedStrokeColor
        }

        fillPaint.apply {
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            color = defaultFillColor
        }

        Paint(strokePaint).apply {
            color = wrongStrokeColor
        }

        // The hint paint copies the fill settings but takes its own colour.
        hintPaint = Paint(fillPaint).apply {
            color = resources.getColor(2131100572)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a listener the view takes no touches, so no selection can start.
        val listener = listener ?: return false

        // Coordinates come from the pointer that caused this action.
        val pointerIndex = MotionEventCompat.getActionIndex(event)
        val x = MotionEventCompat.getX(event, pointerIndex)
        val y = MotionEventCompat.getY(event, pointerIndex)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                selectedText = ""
                // A press starts a one-cell selection and must land on a cell: off the grid cellAt
                // returns null, the assertion below throws, and dispatchTouchEvent swallows the
                // exception.
                startCell = cellAt(x, y)
                endCell = startCell
                listener.onSelectionStart(wordBetween(startCell!!, endCell!!))
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                val touchedCell = cellAt(x, y)
                val sCell = startCell

                when {
                    // The end follows the finger only onto cells sharing the start's row or
                    // column; elsewhere, or off the grid, it stays at the last valid cell, so the
                    // selection stays a straight horizontal or vertical run.
                    sCell != null && touchedCell != null && (sCell.row == touchedCell.row || sCell.column == touchedCell.column) -> {
                        this.endCell = touchedCell
                        val selectedText = wordBetween(sCell, touchedCell)

                        // Listeners hear of a change only when the text differs, so moving within
                        // one cell does not repeat the callback.
                        if (this.selectedText != selectedText) {
                            this.selectedText = selectedText
                            listener.onSelectionChanged(this.selectedText)
                            invalidate()
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (startCell != null && endCell != null) {
                    // calculate the selected text value
                    val selectedText = wordBetween(startCell!!, endCell!!)
                    this.selectedText = selectedText
                    // A word counts only when text and endpoints both match in the word's own
                    // direction: dragging from its to cell back to its from cell swaps the
                    // endpoints, so it is not reported.
                    for (word in words) {
                        if (
                            word.title == selectedText &&
                            startCell!!.row == word.fromRow && startCell!!.column == word.fromColumn &&
                            endCell!!.row == word.toRow && endCell!!.column == word.toColumn
                        ) {
                            listener.onWordFound(word)
                            break
                        }
                    }

                    val centerSX = startCell!!.bounds.centerX()
                    val centerSY = startCell!!.bounds.centerY()
                    val centerEX = endCell!!.bounds.centerX()
                    val centerEY = endCell!!.bounds.centerY()
                    // The released span is kept for the feedback rectangle, padded the same way as
                    // the live selection so the two line up.
                    selectionRect = RectF(
                        min(centerSX.toFloat(), centerEX.toFloat()) - padding,
                        min(centerSY.toFloat(), centerEY.toFloat()) - padding,
                        max(centerSX.toFloat(), centerEX.toFloat()) + padding,
                        max(centerSY.toFloat(), centerEY.toFloat()) + padding
                    )

                    listener.onSelectionEnd(this.selectedText)
                }

                startCell = null
                endCell = null
                invalidate()
                // Returning false reports the up event as not consumed; the selection has already
                // been cleared above.
                return false
            }

            MotionEvent.ACTION_CANCEL -> {
                startCell = null
                endCell = null
                invalidate()
            }
        }

        return true
    }

    override fun onDraw(canvas: Canvas) {
        val strokePaintTemp = Paint(strokePaint)
        val fillPaintTemp = Paint(fillPaint)
        val textPaintTemp = Paint(textPaint)
        // This colour is taken before the word loop changes strokePaintTemp, so dragged letters
        // use the selected stroke colour set in init.
        textPaintTemp.color = strokePaintTemp.color
        // Keyed by object identity, so each word entry gets its own text paint even when two
        // entries compare equal.
        val wordTextPaints = IdentityHashMap<WordSearchItemEntity, Paint>()

        words.forEach {
            if (it.state != WordSearchViewModel.WordSearchItemStates.UNSELECTED) {
                when (it.state) {
                    WordSearchViewModel.WordSearchItemStates.SELECTED -> {
                        strokePaintTemp.color = selectedStrokeColor
                        fillPaintTemp.color = selectedFillColor
                    }
                    WordSearchViewModel.WordSearchItemStates.SELECTED_RIGHT -> {
                        strokePaintTemp.color = rightStrokeColor
                        fillPaintTemp.color = rightFillColor
                    }
                    WordSearchViewModel.WordSearchItemStates.UNSELECTED_WRONG -> {
                        strokePaintTemp.color = wrongStrokeColor
                        fillPaintTemp.color = wrongFillColor
                    }
                    else -> Unit
                }

                wordTextPaints[it] = Paint(textPaint).apply { color = strokePaintTemp.color }

                // The rectangle runs from the from cell's centre less padding to the to cell's
                // centre plus padding, which assumes the from cell lies above or to the left of
                // the to cell.
                val start = cells[it.fromRow][it.fromColumn]
                val centerSX = (start.bounds.centerX() - padding)
                val centerSY = (start.bounds.centerY() - padding)
                val end = cells[it.toRow][it.toColumn]
                val centerEX = (end.bounds.centerX() + padding)
                val centerEY = (end.bounds.centerY() + padding)
                val rect = RectF(
                    centerSX,
                    centerSY,
                    centerEX,
                    centerEY
                )
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaintTemp)
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaintTemp)
            }
        }

        // showSelectionRect and selectionCorrect are not set inside this view; only the stroke
        // colour differs between right and wrong, while the fill is the default colour in both.
        if (showSelectionRect) {
            val strokePaint2 = Paint(strokePaint)
            val fillPaint2 = Paint(fillPaint)
            if (selectionCorrect) {
                strokePaint2.color = rightStrokeColor
                fillPaint2.color = defaultFillColor
            } else {
                strokePaint2.color = wrongStrokeColor
                fillPaint2.color = defaultFillColor
            }
            canvas.drawRoundRect(selectionRect, cornerRadius, cornerRadius, fillPaint2)
            canvas.drawRoundRect(selectionRect, cornerRadius, cornerRadius, strokePaint2)
        }

        if (startCell != null && endCell != null) {
            val sCell = startCell!!
            val eCell = endCell!!
            if (sCell.row == eCell.row || sCell.column == eCell.column) {
                val centerSX = sCell.bounds.centerX()
                val centerSY = sCell.bounds.centerY()
                val centerEX = eCell.bounds.centerX()
                val centerEY = eCell.bounds.centerY()
                val rect = RectF(
                    min(centerSX.toFloat(), centerEX.toFloat()) - padding,
                    min(centerSY.toFloat(), centerEY.toFloat()) - padding,
                    max(centerSX.toFloat(), centerEX.toFloat()) + padding,
                    max(centerSY.toFloat(), centerEY.toFloat()) + padding
                )

                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
            }
        }

        for (r in 0 until row) {
            for (c in 0 until column) {
                val text = cells[r][c].letter.toString()
                val textBounds = Rect()
                textPaint.getTextBounds(text, 0, 1, textBounds)

                // Each frame a cell starts with the plain text paint; a highlighted word's paint
                // overrides it, and the live selection, applied last, overrides both.
                cells[r][c].paint = textPaint

                // Each highlighted word uses a text paint in its own stroke colour, and the live
                // selection uses textPaintTemp. Each word's
                // letters, counted by title length from its from cell, must lie inside the grid.
                words.forEach {
                    if (it.state != WordSearchViewModel.WordSearchItemStates.UNSELECTED) {
                        if (it.isVertical) {
                            for (i in it.title.indices) cells[it.fromRow + i][it.fromColumn].paint =
                                wordTextPaints[it] ?: textPaintTemp
                        } else {
                            for (i in it.title.indices) cells[it.fromRow][it.fromColumn + i].paint =
                                wordTextPaints[it] ?: textPaintTemp
                        }
                    }
                }

                if (startCell != null && endCell != null) {
                    val startRow = min(startCell!!.row, endCell!!.row)
                    val endRow = max(startCell!!.row, endCell!!.row)
                    val startColumn = min(startCell!!.column, endCell!!.column)
                    val endColumn = max(startCell!!.column, endCell!!.column)
                    if (startCell!!.row == endCell!!.row) {
                        // selected cells by horizontal selection
                        if (r == startCell!!.row && c in startColumn..endColumn) {
                            cells[r][c].paint = textPaintTemp
                        }
                    } else {
                        // selected cells by vertical selection
                        if (c == startCell!!.column && r in startRow..endRow) {
                            cells[r][c].paint = textPaintTemp
                        }
                    }
                }

                // The letter is centred: x backs off half its measured width from the cell centre,
                // and the baseline drops half the glyph height below the centre. A glyph 20 px
                // wide and 24 px high in a cell centred at (150, 250) is drawn at x 140 with
                // baseline 262.
                val paddingHorizontal = textPaint.measureText(text) / 2
                val x = cells[r][c].bounds.centerX() - paddingHorizontal
                val y = (cells[r][c].bounds.centerY() + textBounds.height() / 2).toFloat()

                canvas.drawText(text, x, y, cells[r][c].paint)
            }
        }

        // Hint highlighting: cover every quarter except the one where the hinted word starts
        if (hintVisible) {
            val word = words[hintIndex]
            // Quarters are judged against grid halves by integer division: on an 8 by 8 grid, a
            // word from row 2, column 5 is top right because 2 < 4 and 5 ≥ 4.
            val isTopLeft = word.fromRow < row / 2 && word.fromColumn < column / 2
            val isTopRight = word.fromRow < row / 2 && word.fromColumn >= column / 2
            val isBottomLeft = word.fromRow >= row / 2 && word.fromColumn < column / 2
            val isBottomRight = word.fromRow >= row / 2 && word.fromColumn >= column / 2

            // Exactly one of the four flags is true, so each test reduces to the negation of its
            // own quarter's flag; the covered quarters are halves of the view's width and height,
            // not of the grid.
            if (isTopRight || isBottomLeft || isBottomRight || !isTopLeft) {
                val rect = RectF(0.0f, 0.0f, width * 0.5f, height * 0.5f)
                canvas.drawRoundRect(rect, 0.0f, 0.0f, hintPaint)
            }
            if (isTopLeft || isBottomLeft || isBottomRight || !isTopRight) {
                val rect = RectF(width * 0.5f, 0.0f, width.toFloat(), height * 0.5f)
                canvas.drawRoundRect(rect, 0.0f, 0.0f, hintPaint)
            }
            if (isTopLeft || isTopRight || isBottomRight || !isBottomLeft) {
                val rect = RectF(0.0f, height * 0.5f, width * 0.5f, height.toFloat())
                canvas.drawRoundRect(rect, 0.0f, 0.0f, hintPaint)
            }
            if (isTopLeft || isTopRight || isBottomLeft || !isBottomRight) {
                val rect = RectF(width * 0.5f, height * 0.5f,  width.toFloat(), height.toFloat())
                canvas.drawRoundRect(rect, 0.0f, 0.0f, hintPaint)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any exception raised while dispatching a touch is swallowed, and the event is reported
        // as handled.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Linear scan over every cell; coordinates are truncated to whole pixels, and null means the
     * point lies outside all cells.
     */
    private fun cellAt(x: Float, y: Float): Cell? {
        for (r in 0 until row) {
            for (c in 0 until column) {
                val cell = cells[r][c]
                if (cell.bounds.contains(x.toInt(), y.toInt())) {
                    return cell
                }
            }
        }
        return null
    }

    /**
     * Reads letters from start to end inclusive, so the text follows the drag direction along rows
     * and columns: on one row, start column 5 to end column 2 walks c from 3 down to 0 over
     * columns 5, 4, 3, 2.
     */
    private fun wordBetween(start: Cell, end: Cell): String {
        val sb = StringBuilder()
        if (start.row == end.row) {
            if (start.column < end.column) {
                for (c in 0..abs(start.column - end.column)) {
                    sb.append(cells[start.row][start.column + c].letter)
                }
            } else {
                for (c in abs(start.column - end.column) downTo 0) {
                    sb.append(cells[start.row][end.column + c].letter)
                }
            }
        } else {
            if (start.column == end.column) {
                if (start.row < end.row) {
                    for (r in 0..abs(start.row - end.row)) {
                        sb.append(cells[start.row + r][end.column].letter)
                    }
                } else {
                    for (r in abs(start.row - end.row) downTo 0) {
                        sb.append(cells[end.row + r][end.column].letter)
                    }
                }
            } else { // Diagonal found
                val sX: Int
                val sY: Int
                val eX: Int
                val eY: Int

                // Diagonals are always read from the upper cell downward, one row and one column
                // per letter, for as many steps as the row difference, whatever the drag
                // direction.
                if (start.row < end.row) { // Start cell is the upper one
                    sX = start.row
                    sY = start.column
                    eX = end.row
                    eY = end.column
                } else { // End cell is the upper one
                    sX = end.row
                    sY = end.column
                    eX = start.row
                    eY = start.column
                }

                var i = 0
                while (i <= abs(sX - eX)) {
                    sb.append(
                        if (sY < eY) {
                            cells[sX + i][sY + i].letter
                        } else {
                            cells[sX + i][sY - i].letter
                        }
                    )
                    i++
                }
            }
        }
        return sb.toString()
    }

    /**
     * The JVM name avoids a clash with the setter generated for the public hintVisible property;
     * neither one invalidates, so the hint appears at the next redraw.
     */
    @JvmName("updateHintVisible")
    fun setHintVisible(hintVisible: Boolean) {
        this.hintVisible = hintVisible
    }

    fun setOnWordSearchedListener(listener: WordSearchListener?) {
        this.listener = listener
    }

    fun setTypeface(typeface: Typeface?) {
        textPaint.setTypeface(typeface)
        invalidate()
    }

    /**
     * Replaces the targets and redraws; setWordSearchItemEntities below stores the same array
     * without a redraw.
     */
    fun setWords(words: Array<WordSearchItemEntity>) {
        this.words = words
        invalidate()
    }

    /**
     * Needs at least one row and a measured width: column comes from the first row, and cells are
     * square with an edge of width divided by the row count, so 800 px over 8 rows gives 100 px
     * cells and padding 46.
     */
    fun setLetters(letters: Array<CharArray>) {
        this.letters = letters
        row = letters.size
        column = letters[0].size
        cellSize = width / row

        padding = cellSize * 0.46f

        cells = Array(row) { r ->
            Array(column) { c ->
                Cell(
                    bounds = Rect(
                        c * cellSize,
                        r * cellSize,
                        (c + 1) * cellSize,
                        (r + 1) * cellSize,
                    ),
                    letter = this.letters[r][c],
                    row = r,
                    column = c,
                    paint = textPaint
                )
            }
        }
        invalidate()
    }

    fun getWordSearchItemEntities(): Array<WordSearchItemEntity> {
        return words
    }

    fun setWordSearchItemEntities(wordSearchItemEntities: Array<WordSearchItemEntity>) {
        this.words = wordSearchItemEntities
    }

    /**
     * paint is rewritten on every onDraw, so it reflects only the look of the last frame.
     */
    inner class Cell(
        var bounds: Rect,
        var letter: Char,
        var row: Int,
        var column: Int,
        var paint: Paint,
    )
}
