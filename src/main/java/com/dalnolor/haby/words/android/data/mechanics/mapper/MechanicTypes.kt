/*
 * Enumerates mechanic kinds, each with a fixed integer id from 0 to 16, which can be resolved back
 * to its constant.
 */
package com.dalnolor.haby.words.android.data.mechanics.mapper

enum class MechanicTypes(val typeId: Int) {
    UNKNOWN(0),
    CAPTCHA(1),
    ROAMING_CAPTURE(2),
    APPEARING_CAPTURE(3),
    TRIVIA(4),
    TINDER(5),
    TRUE_FALSE(6),
    IMAGE_BINS(7),
    SENTENCE_GAPS(8),
    IMAGE_GAPS(9),
    IMAGE_TEXT_GAPS(10),
    IMAGE_ORDER(11),
    ARM_WRESTLING(12),
    BALANCE_WEIGHTS(13),
    COLUMNS(14),
    WORD_SEARCH(15),
    U_QUESTION(16);

    companion object {

        /** Returns the mechanic with the given id, or [UNKNOWN] if none matches. */
        fun fromTypeId(typeId: Int): MechanicTypes {

            // Linear scan of all 17 constants: 9 yields IMAGE_GAPS, while 17 and 0 both yield
            // UNKNOWN.
            return values().find { it.typeId == typeId } ?: UNKNOWN
        }
    }
}
