/*
 * Gathers many small per-kind checks and one event dispatch in a single class, and the kind field
 * picks the branch each method takes. a accepts a list only when it is non-empty. e casts the
 * value to the type its kind expects, then tests a range or a length. invoke calls one of two
 * callbacks on an events.EventListener. The secondary constructors set kind from parameter order
 * alone, and a value of the wrong type for a kind's cast throws ClassCastException instead of
 * returning false.
 */
package com.yandex.div2

class g_2(
    // Selects which of the merged checks and callbacks this instance performs.
    @JvmField val kind: Int
) : com.yandex.div.json.i_2<Any?>,
    com.yandex.div.json.r_2<Any>,
    listeners.ListenerList.Event {

    /**
     * Index before delay gives kind 1, so invoke calls onIntLongEvent.
     */
    constructor(owner: events.EventListener.EventInfo, index: Int, delay: Long) : this(1 /* kind */)

    /**
     * Delay before index gives kind 0, the only kind whose invoke calls onLongIntEvent.
     */
    constructor(owner: events.EventListener.EventInfo, delay: Long, index: Int) : this(0 /* kind */)

    /**
     * Every branch, else included, runs the same test, so kind never changes the result: an empty
     * list gives false and one element is enough.
     */
    override fun a(data: List<*>) =
        when (kind) {
            0 -> data.size >= 1
            1 -> data.size >= 1
            2 -> data.size >= 1
            3 -> data.size >= 1
            4 -> data.size >= 1
            5 -> data.size >= 1
            6 -> data.size >= 1
            7 -> data.size >= 1
            8 -> data.size >= 1
            9 -> data.size >= 1
            10 -> data.size >= 1
            11 -> data.size >= 1
            12 -> data.size >= 1
            13 -> data.size >= 1
            14 -> data.size >= 1
            15 -> data.size >= 1
            16 -> data.size >= 1
            17 -> data.size >= 1
            18 -> data.size >= 1
            19 -> data.size >= 1
            20 -> data.size >= 1
            21 -> data.size >= 1
            22 -> data.size >= 1
            23 -> data.size >= 1
            24 -> data.size >= 1
            25 -> data.size >= 1
            else -> data.size >= 1
        }

    /**
     * The cast sets the type each kind expects: kinds 3 and 23 take a String, and kinds 2, 7, 8,
     * 12 and 16 to 20 take an Int. All others, including 26 and else, take a Double, and any other
     * boxed type throws ClassCastException.
     */
    override fun e(value: Any) =
        when (kind) {
            // After the cast, value is smart-cast to Double, so both bounds are inclusive: 0.0 and
            // 1.0 pass, while -0.1 and 1.01 fail.
            0 -> (value as Double) >= 0 && value <= 1
            1 -> (value as Double) >= 0 && value <= 1
            2 -> (value as Int) >= 0
            // An empty string fails, and a single character passes.
            3 -> (value as String).length >= 1
            4 -> (value as Double) >= 0 && value <= 1
            5 -> (value as Double) >= 0 && value <= 1
            6 -> (value as Double) >= 0 && value <= 1
            7 -> (value as Int) >= 0
            8 -> (value as Int) >= 0
            9 -> (value as Double) >= 0 && value <= 1
            10 -> (value as Double) >= 0 && value <= 1
            11 -> (value as Double) >= 0 && value <= 1
            12 -> (value as Int) >= 0
            13 -> (value as Double) >= 0 && value <= 1
            14 -> (value as Double) >= 0 && value <= 1
            15 -> (value as Double) >= 0 && value <= 1
            16 -> (value as Int) >= 0
            17 -> (value as Int) >= 0
            18 -> (value as Int) >= 0
            19 -> (value as Int) >= 0
            20 -> (value as Int) >= 0
            21 -> (value as Double) >= 0 && value <= 1
            22 -> (value as Double) >= 0 && value <= 1
            23 -> (value as String).length >= 1
            24 -> (value as Double) >= 0 && value <= 1
            25 -> (value as Double) >= 0 && value <= 1
            26 -> (value as Double) >= 0 && value <= 1
            else -> (value as Double) >= 0 && value <= 1
        }

    /**
     * Every kind except 0, including unlisted ones through else, calls onIntLongEvent. A receiver
     * that is not an events.EventListener throws ClassCastException.
     */
    override fun invoke(divPivotProvider: Any) {
        when (kind) {
            0 -> (divPivotProvider as events.EventListener).onLongIntEvent()
            1 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            2 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            3 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            4 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            5 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            6 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            7 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            8 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            9 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            10 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            11 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            12 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            13 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            14 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            15 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            16 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            17 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            18 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            19 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            20 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            21 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            22 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            23 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            24 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            25 -> (divPivotProvider as events.EventListener).onIntLongEvent()
            else -> (divPivotProvider as events.EventListener).onIntLongEvent()
        }
    }
}
