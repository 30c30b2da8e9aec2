/*
 * One class implements several callback interfaces at once: value and list validation, a
 * Bundle-based factory, two no-argument providers, a call taking a URI and parameters, and a
 * one-argument invoke. Only the two validators and the Bundle factory branch on variant0. The
 * other members behave the same for every instance. The URI call passes this instance itself
 * onward together with its arguments.
 */
package com.yandex.div2

import android.net.Uri
import android.os.Bundle
import com.yandex.mobile.ads.impl.al
import com.yandex.mobile.ads.impl.cf
import com.yandex.mobile.ads.impl.da0
import com.yandex.mobile.ads.impl.g51
import com.yandex.mobile.ads.impl.h60
import com.yandex.mobile.ads.impl.ho0
import com.yandex.mobile.ads.impl.hu
import com.yandex.mobile.ads.impl.`is`
import com.yandex.mobile.ads.impl.ll
import com.yandex.mobile.ads.impl.ll0
import com.yandex.mobile.ads.impl.ms_2
import com.yandex.mobile.ads.impl.sn1
import com.yandex.mobile.ads.impl.t3_2
import com.yandex.mobile.ads.impl.wo0

// Shared implementation of several callbacks; the variant selects which rule or factory applies.
class ValidatorDispatcher(_variant: Int) :
    com.yandex.div.json.i_2<Any?>, com.yandex.div.json.r_2<Any>, cf.a_2<cf>, ll.a_2, h60.a_2, ms_2 {
    /**
     * Read by e, a(list) and a(bundle); the remaining members ignore it.
     */
    @JvmField
    val variant0: Int = _variant
    /**
     * Unlisted variants, including 0 and 1, fall to a non-empty String rule rather than an Int
     * rule, so an Int passed under those codes throws at the cast.
     */
    override fun e(value: Any): Boolean {
        return when (variant0) {
            2 -> {
                value as Int
                value >= 0
            }

            4 -> {
                value as Int
                // Strictly positive: 0 is rejected, 1 accepted.
                value > 0
            }

            11 -> {
                value as Double;
                // Closed 0.0..1.0 range; NaN passes the first test but is rejected by value <=
                // 1.0.
                !(value < 0.0) && value <= 1.0
            }

            12 -> {
                value as Int
                value >= 0
            }

            13 -> {
                value as Int
                value >= 0
            }

            14 -> {
                value as Int
                value >= 0
            }

            15 -> {
                value as Int
                value >= 0
            }

            21 -> {
                value as Int
                value >= 0
            }

            22 -> {
                value as Int
                value >= 0
            }

            23 -> {
                value as String
                value.length >= 1
            }

            24 -> {
                value as Int
                value >= 0
            }

            25 -> {
                value as Int
                value >= 0
            }

            else -> {
                value as String
                value.length >= 1
            }
        }
    }

    /**
     * Every branch requires at least one element, so an empty list fails for any variant.
     */
    override fun a(list: List<*>): Boolean {
        return when (variant0) {
            0 -> {
                list.size >= 1
            }

            1 -> {
                list.size >= 1
            }

            3 -> {
                list.size >= 1
            }

            6 -> {
                list.size >= 1
            }

            7 -> {
                list.size >= 1
            }

            8 -> {
                list.size >= 1
            }

            9 -> {
                list.size >= 1
            }

            10 -> {
                list.size >= 1
            }

            16 -> {
                list.size >= 1
            }

            17 -> {
                list.size >= 1
            }

            18 -> {
                list.size >= 1
            }

            19 -> {
                list.size >= 1
            }

            20 -> {
                list.size >= 1
            }

            26 -> {
                list.size >= 1
            }

            else -> {
                list.size >= 1
            }
        }
    }

    /**
     * Picks the factory by variant: codes 0, 1, 2, 5 and 8 each map to their own factory. Every
     * other code goes to wo0.e_2.b, including codes that only mean something to the validators.
     * The Bundle is passed straight to whichever factory is chosen.
     */
    override fun a(bundle: Bundle): cf {
        return when (variant0) {
            0 -> al.b(bundle)
            1 -> da0.b(bundle)
            2 -> g51.a_2.b(bundle)
            5 -> hu.b(bundle)
            8 -> t3_2.b(bundle)
            else -> wo0.e_2.b(bundle)
        }
    }

    /**
     * Ignores variant0; every instance returns whatever ho0.g() produces.
     */
    override fun a(): ll {
        return ho0.g()
    }

    /**
     * Also independent of the variant; delegates to ll0.b().
     */
    override fun b(): Array<`is`> {
        return ll0.b()
    }

    override fun a(adTagUri: Uri, parameters: Map<String, String>): Array<`is`> {
        // Passes this instance, the URI and the parameter map to sn1.a and returns its array as
        // is.
        return sn1.a(this, adTagUri, parameters)
    }

    override fun invoke(videoAdPlayer: Any) {
        // The parameter is typed Any, so any argument other than a wo0.d_2 throws
        // ClassCastException here and onRenderedFirstFrame is never reached.
        videoAdPlayer as wo0.d_2
        videoAdPlayer.onRenderedFirstFrame()
    }
}
