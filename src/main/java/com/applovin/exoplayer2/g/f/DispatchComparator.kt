/*
 * Supplies a single Comparator class whose ordering is fixed by kind at construction, so one class
 * can serve several sort sites. Most kinds hand the cast pair to a static comparison or to
 * compareTo. Kind 5 orders by the float field c with Float.compare, which puts NaN after every
 * other value and -0.0 before 0.0.
 */
package com.applovin.exoplayer2.g.f

import com.applovin.exoplayer2.v
import com.facebook.internal.instrument.InstrumentData
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import h4.u
import java.io.File
import java.util.Comparator

// Compares two values with the ordering selected by kind.
class DispatchComparator(@JvmField val kind: Int) : Comparator<Any?> {

    /**
     * Kinds 2 and 5 cast to non-null types and throw on a null argument, while the other kinds
     * pass nulls on to their helpers.
     */
    override fun compare(o: Any?, o1: Any?): Int {
        return when (kind) {
            0 -> c_2.a_2.b(o as c_2.a_2?, o1 as c_2.a_2?)
            1 -> com.applovin.exoplayer2.j.b_2.b(o as v?, o1 as v?)
            2 -> {
                val data = o as InstrumentData
                val other = o1 as InstrumentData
                data.compareTo(other)
            }
            // Keeps every pair in its existing order.
            3 -> 0
            4 -> g4.e_2.h_2.d(o as g4.e_2.h_2?, o1 as g4.e_2.h_2?)
            5 -> {
                val left = o as u.a_2
                val right = o1 as u.a_2
                // Example: c values 1.5 and 2.0 give -1, so the left element sorts first.
                java.lang.Float.compare(left.c, right.c)
            }
            else -> CrashlyticsReportPersistence.c(o as File?, o1 as File?)
        }
    }
}
