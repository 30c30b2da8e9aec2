package com.applovin.exoplayer2.d

import java.util.Arrays

class FormatHelper : com.applovin.exoplayer2.l.h_2<Any?> {

    override fun accept(o: Any?) {
        b_2.b(3, o as g_2.a_2?)
    }

    companion object {
        // Formats with the first count arguments; expression describes the formatting call.
        @JvmStatic
        fun format(args: Array<Any?>, count: Int, format: String, expression: String): String {
            // Only the first count arguments are formatted. For example, with args ["a", "b"],
            // count 1 and "%s", the result is "a".
            return String.format(format, *Arrays.copyOf(args, count))
        }
    }
}
