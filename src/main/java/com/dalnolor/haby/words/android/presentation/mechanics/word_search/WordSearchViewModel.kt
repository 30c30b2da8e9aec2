/*
 * Builds a 10×10 word-search board for one question. The cached mechanic entity is loaded and
 * words longer than 10 letters are dropped. The grid is then filled with random letters from
 * letterPool, and placeWords gives every word a start, end and orientation. Those letters are
 * written over the random cells before the question is completed. placeWords keeps trying random
 * layouts through the shared retryCount, and falls back to one word per line after 300 restarts.
 * revealSolution later turns each item's selection state into a final right or wrong state and
 * finishes the game.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.word_search

import com.dalnolor.haby.words.android.data.mechanics.model.WordSearchItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.WordSearchMechanicEntity
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class WordSearchViewModel(
    private val letterPool: String
) : BaseMechanicsViewModel() {
    enum class WordSearchItemStates {
        UNSELECTED,
        SELECTED,
        SELECTED_RIGHT,
        UNSELECTED_WRONG
    }

    /**
     * Counts how many times placeWords has restarted itself for the current question. It is reset
     * before the first call, and the value 300 triggers the fallback layout.
     */
    var retryCount = 0

    /**
     * Only assigned when a cached result exists, and placeWords reads it. Calling placeWords
     * before onOptionSelected has set it throws, because the property is lateinit.
     */
    lateinit var mechanicEntity: WordSearchMechanicEntity
        private set

    /**
     * Holds one CharArray per row, indexed grid[row][column], matching the fromRow and fromColumn
     * values that placeWords assigns.
     */
    val grid = mutableListOf<CharArray>()

    override fun onOptionSelected(questionEntity: GamesViewModel.QuestionEntity) {
        val mechanicEntity = this.loadCachedResult(questionEntity) as WordSearchMechanicEntity?
        if (mechanicEntity != null) {
            this.mechanicEntity = mechanicEntity
            // Ten is the grid width, so every remaining word fits on a single row or column.
            // totalCount is taken after this filter.
            this.mechanicEntity.items =
                this.mechanicEntity.items.filter { it.title.length <= 10 }
            totalCount = this.mechanicEntity.items.size

            for (i in 0 until 10) {
                var line = ""

                for (j in 0 until 10) {
                    line += letterPool.random()
                }

                grid.add(line.toCharArray())
            }

            retryCount = 0
            placeWords()

            // Crossing words are only accepted when they share the same letter at the crossing
            // cell, so the order in which words are written does not change the result.
            for (item in this.mechanicEntity.items) {
                val word = item.title
                for (i in word.indices) {
                    if (item.isVertical) {
                        grid[item.fromRow + i][item.fromColumn] = word[i]
                    } else {
                        grid[item.fromRow][item.fromColumn + i] = word[i]
                    }
                }
            }

            completeQuestion()
        } else {
            // A missing cached result skips board building entirely and posts a null error event.
            errorEvent.postValue(null)
        }
    }

    class LengthDescendingComparator : Comparator<WordSearchItemEntity> {
        override fun compare(o1: WordSearchItemEntity, o2: WordSearchItemEntity): Int {
            // The arguments are reversed to sort longest first: for "HORSE" (5) against "CAT" (3),
            // compareValues(5, 3) is positive, so CAT sorts after HORSE.
            return compareValues(o2.title.length, o1.title.length)
        }
    }


    /**
     * Tests whether two inclusive 1-D spans share a cell, whatever the order of their ends. For
     * spans 2..5 and 5..8, min 2 < 5 and max 5 >= 5, so they overlap; for 2..4 and 5..8 they do
     * not.
     */
    private fun overlaps(a: Int, a2: Int, b: Int, b2: Int): Boolean {
        return if (min(a, a2) < min(b, b2)) {
            max(a, a2) >= min(b, b2)
        } else
            max(b, b2) >= min(a, a2)
    }

    // Places the longest words first, trying up to 10 random positions per word;
    // the whole layout is retried up to 300 times before falling back to one word per line.
    fun placeWords() {
        // sortedWith returns a new list, but it holds the same item objects, so the coordinates
        // set below are stored on mechanicEntity.items.
        val words = mechanicEntity.items.sortedWith(LengthDescendingComparator())
        var insertFailed = false
        for (word in words) {
            // The orientation is drawn once per word per pass, and all ten position attempts use
            // it.
            val vertical = Random.nextInt(0, 2) == 0
            var insertIndex = 0

            for (i in 0 until 10) {
                val columnIndex: Int
                val rowIndex: Int
                val endColumnIndex: Int
                val endRowIndex: Int
                if (vertical) {
                    columnIndex = Random.nextInt(0, 10)
                    // The start is kept low enough for the word to end inside the grid. A 4-letter
                    // word starts in rows 0..6 and ends at most on row 6 + 3 = 9.
                    rowIndex = Random.nextInt(0, 10 - word.title.length + 1)
                    endColumnIndex = columnIndex
                    endRowIndex = rowIndex + word.title.length - 1
                } else {
                    columnIndex = Random.nextInt(0, 10 - word.title.length + 1)
                    rowIndex = Random.nextInt(0, 10)
                    endColumnIndex = columnIndex + word.title.length - 1
                    endRowIndex = rowIndex
                }

                var intersects = false

                // Each candidate span is checked against the span currently stored on every item.
                for (existingWord in mechanicEntity.items) {
                    val existingWordColumnIndex = existingWord.fromColumn
                    val existingWordRowIndex = existingWord.fromRow
                    val existingWordToColumnIndex = existingWord.toColumn
                    val existingWordToRowIndex = existingWord.toRow

                    // If both spans are vertical they can only collide in the same column, and
                    // then it reduces to the overlaps check on rows. The next branch does the same
                    // for two horizontal spans on the same row.
                    val crosses = if (columnIndex == endColumnIndex && existingWordColumnIndex == existingWordToColumnIndex) {
                        if (columnIndex == existingWordColumnIndex)
                            overlaps(rowIndex, endRowIndex, existingWordRowIndex, existingWordToRowIndex)
                        else
                            false
                    } else if (rowIndex == endRowIndex && existingWordRowIndex == existingWordToRowIndex) {
                        if (rowIndex == existingWordRowIndex)
                            overlaps(columnIndex, endColumnIndex, existingWordColumnIndex, existingWordToColumnIndex)
                        else
                            false
                    } else {
                        if (columnIndex == endColumnIndex) {
                            // The candidate is vertical and the existing span is not. Its integer
                            // slope is 0 when it is horizontal, so y is simply its row, and the
                            // test asks whether that row lies within the candidate's rows and the
                            // candidate's column within its columns.
                            val m2 = (existingWordToRowIndex - existingWordRowIndex) / (existingWordToColumnIndex - existingWordColumnIndex)
                            val b2 = existingWordRowIndex - m2 * existingWordColumnIndex
                            val y = m2 * columnIndex + b2

                            y >= min(rowIndex, endRowIndex) &&
                                    y <= max(rowIndex, endRowIndex) &&
                                    columnIndex >= min(existingWordColumnIndex, existingWordToColumnIndex) &&
                                    columnIndex <= max(existingWordColumnIndex, existingWordToColumnIndex)

                        } else if (existingWordColumnIndex == existingWordToColumnIndex) {
                            // This mirrors the branch above with the roles swapped: the
                            // candidate's line is evaluated at the existing span's column.
                            val m1 = (endRowIndex - rowIndex) / (endColumnIndex - columnIndex)
                            val b1 = rowIndex - m1 * columnIndex
                            val y = m1 * existingWordColumnIndex + b1

                            !(y < min(existingWordRowIndex, existingWordToRowIndex) || y > max(existingWordRowIndex, existingWordToRowIndex) ||
                                    existingWordColumnIndex < min(columnIndex, endColumnIndex) ||
                                    existingWordColumnIndex > max(columnIndex, endColumnIndex))
                        } else {
                            val m1 = (endRowIndex - rowIndex) / (endColumnIndex - columnIndex)
                            val b1 = rowIndex - m1 * columnIndex

                            val m2 = (existingWordToRowIndex - existingWordRowIndex) / (existingWordToColumnIndex - existingWordColumnIndex)
                            val b2 = existingWordRowIndex - m2 * existingWordColumnIndex

                            // Both slopes are Ints, so this tolerance only passes for equal
                            // slopes. Parallel lines then collide only when their intercepts
                            // match.
                            if (abs(m1 - m2) <= 0.0000000000001) {
                                abs(b2 - b1) <= 0.0000000000001
                            } else {
                                val x = (b2 - b1) / (m1 - m2)

                                !(x < min(columnIndex, endColumnIndex) || x > max(
                                    columnIndex,
                                    endColumnIndex
                                ) ||
                                        x < min(
                                    existingWordColumnIndex,
                                    existingWordToColumnIndex
                                ) || x > max(
                                    existingWordColumnIndex,
                                    existingWordToColumnIndex
                                ))
                            }
                        }
                    }

                    if (crosses) {
                        val a1 = columnIndex.toFloat()
                        val a2 = rowIndex.toFloat()
                        val b1 = existingWord.fromColumn.toFloat()
                        val b2 = existingWord.fromRow.toFloat()
                        val c1 = existingWord.toColumn.toFloat()
                        val c2 = existingWord.toRow.toFloat()

                        val d1 = endColumnIndex.toFloat()
                        val d2 = endRowIndex.toFloat()

                        // The crossing point comes from the two-line determinant formula. For a
                        // vertical candidate at column 3, rows 2..5, and an existing horizontal
                        // span on row 4, columns 1..6: t1 = 9, t2 = -20 and denominator = -15,
                        // which gives px = 3 and py = 4. Both words are then compared at title[2].
                        val t1 = a1 * d2 - a2 * d1
                        val t2 = b1 * c2 - b2 * c1
                        val denominator = (a1 - d1) * (b2 - c2) - (a2 - d2) * (b1 - c1)
                        val px = (t1 * (b1 - c1) - (a1 - d1) * t2) / denominator
                        val py = (t1 * (b2 - c2) - (a2 - d2) * t2) / denominator

                        // Collinear spans give 0/0 here. For example, column 3 rows 2..5 against
                        // column 3 rows 4..7 gives a zero denominator and zero numerators, so the
                        // candidate is rejected.
                        if (px.isNaN() || py.isNaN()) {
                            intersects = true
                        } else {
                            val char1 = if (existingWord.isVertical) {
                                existingWord.title[abs(py - existingWord.fromRow).toInt()]
                            } else {
                                existingWord.title[abs(px - existingWord.fromColumn).toInt()]
                            }

                            val char2 = if (vertical) {
                                word.title[abs(py - a2).toInt()]
                            } else {
                                word.title[abs(px - a1).toInt()]
                            }

                            // Crossing words may only share the letter at the crossing point
                            if (char1 != char2) {
                                intersects = true
                            }
                        }
                    }
                }

                // The first accepted attempt is stored on the item. Breaking here leaves
                // insertIndex below 10, which marks the word as placed.
                if (!intersects) {
                    word.fromRow = rowIndex
                    word.fromColumn = columnIndex
                    word.toRow = endRowIndex
                    word.toColumn = endColumnIndex
                    word.isVertical = vertical
                    break
                }

                insertIndex++
            }

            // insertIndex reaches 10 only when all ten attempts were rejected.
            if (insertIndex == 10)
                insertFailed = true
        }

        // The whole layout is retried by recursion. The return stops the outer call from also
        // reaching the fallback once the nested call has finished.
        if (insertFailed && retryCount < 300) {
            retryCount += 1
            placeWords()
            return
        }

        // Fallback: all words share one orientation, each on its own row or column, so none can
        // touch. The grid has 10 lines, so words past the tenth are left out of the question.
        if (insertFailed && retryCount == 300) {
            mechanicEntity.items = mechanicEntity.items.take(10)
            totalCount = mechanicEntity.items.size
            val vertical = Random.nextInt(0, 2) == 0
            // Each word draws a line index and removes it from this list, so no two words share a
            // row or column. With at most 10 words, the list never runs out.
            val indexList = (0 until 10).toMutableList()
            for (word in mechanicEntity.items) {
                val index = indexList.random()

                val columnIndex: Int
                val endColumnIndex: Int
                val rowIndex: Int
                val endRowIndex: Int

                if (vertical) {
                    columnIndex = index
                    endColumnIndex = columnIndex

                    rowIndex = Random.nextInt(0, 10 - word.title.length + 1)
                    endRowIndex = rowIndex + word.title.length - 1
                } else {
                    rowIndex = index
                    endRowIndex = rowIndex

                    columnIndex = Random.nextInt(0, 10 - word.title.length + 1)
                    endColumnIndex = columnIndex + word.title.length - 1
                }

                indexList.remove(index)

                word.fromRow = rowIndex
                word.fromColumn = columnIndex
                word.toRow = endRowIndex
                word.toColumn = endColumnIndex
                word.isVertical = vertical
            }
        }
    }

    /**
     * Unselected items become UNSELECTED_WRONG and selected ones SELECTED_RIGHT, while items
     * already in a final state are left unchanged. The game is then marked finished before the
     * answer is sent and observers are notified.
     */
    fun revealSolution() {
        mechanicEntity.items.forEach { item ->
            when (item.state) {
                WordSearchItemStates.UNSELECTED -> item.state = WordSearchItemStates.UNSELECTED_WRONG
                WordSearchItemStates.SELECTED -> item.state = WordSearchItemStates.SELECTED_RIGHT
                else -> { }
            }
        }

        questionEntity.isGameFinished = true
        sendAnswer()
        notifyChanged()
    }
}
