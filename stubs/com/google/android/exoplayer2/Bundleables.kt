// Stand-ins for R8-named bundleable values of a player (not in the served ExoPlayer) that the
// first commit's merged AppLovin callbacks rebuild from bundles: media metadata with its builder,
// ratings, and a heart rating; they hold their values.
package com.google.android.exoplayer2

import android.net.Uri
import android.os.Bundle

interface f_2 {
    interface a_2<T> {
        fun fromBundle_2(bundle: Bundle): T
    }
}

class e0_2(val rated: Boolean, val isHeart: Boolean) : f_2 {
    constructor() : this(false, false)
    constructor(isHeart: Boolean) : this(true, isHeart)
}

class z_2 : f_2 {
    companion object {
        @JvmField
        val c = object : f_2.a_2<f_2> {
            override fun fromBundle_2(bundle: Bundle): f_2 = z_2()
        }
    }
}

class s_2(val builder: a_2) : f_2 {
    class a_2 {
        @JvmField var a: CharSequence? = null
        @JvmField var b: CharSequence? = null
        @JvmField var c: CharSequence? = null
        @JvmField var d: CharSequence? = null
        @JvmField var e: CharSequence? = null
        @JvmField var f: CharSequence? = null
        @JvmField var g: CharSequence? = null
        @JvmField var h: Uri? = null
        @JvmField var i: z_2? = null
        @JvmField var j: z_2? = null
        @JvmField var k: ByteArray? = null
        @JvmField var l: Int? = null
        @JvmField var m: Uri? = null
        @JvmField var n: Int? = null
        @JvmField var o: Int? = null
        @JvmField var p: Int? = null
        @JvmField var q: Boolean? = null
        @JvmField var r: Int? = null
        @JvmField var s: Int? = null
        @JvmField var t: Int? = null
        @JvmField var u: Int? = null
        @JvmField var v: Int? = null
        @JvmField var w: Int? = null
        @JvmField var x: CharSequence? = null
        @JvmField var y: CharSequence? = null
        @JvmField var z: CharSequence? = null
        @JvmField var A: Int? = null
        @JvmField var B: Int? = null
        @JvmField var C: CharSequence? = null
        @JvmField var D: CharSequence? = null
        @JvmField var E: CharSequence? = null
        @JvmField var F: Bundle? = null
    }

    companion object {
        /** The bundle key of a field. */
        @JvmStatic
        fun a(field: Int): String = Integer.toString(field, 36)
    }
}

/** A player and its listener holder, whose outer player holds its media metadata. */
class k_2(@JvmField val O: Any?) {
    class b_2(@JvmField val `this$0`: k_2)
}

class m_2 {
    interface e_2 {
        fun accept(listener: Any?)
    }
}
