/*
 * Bundles many small callback behaviours into one class that implements many single-method
 * interfaces, with the constructor's integer c acting as a selector that each overridden method
 * switches on. A caller builds an instance with the code it needs and passes it where one of the
 * interfaces is expected; only the methods whose cases match that code give meaningful results for
 * it. fromBundle_2 rebuilds several player value objects from keyed Bundles. apply reads a long
 * from a cursor or converts a value, and e validates strings and integers. The remaining overrides
 * forward events to session listeners or to static handlers.
 */
package com.applovin.exoplayer2.a

import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.g.g_2
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.facebook.internal.d0_2
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.f_2
import com.google.android.exoplayer2.s_2
import com.google.android.exoplayer2.z_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.yandex.div.json.r_2
import com.yandex.div2.DivAbsoluteEdgeInsets
import com.yandex.div2.DivAbsoluteEdgeInsetsTemplate
import com.yandex.div2.DivAccessibility
import com.yandex.div2.DivAccessibilityTemplate
import com.yandex.div2.DivAction
import com.yandex.div2.DivActionTemplate
import com.yandex.div2.DivAnimationTemplate

import convert.Convertible
import errors.ErrorText
import parsers.StreamParser
import parsing.Parser
import parsing.ParserFactory
import reactive.Receiver
import reactive.Transform
import sdk.SdkConfig
import selection.SelectionOverrides
import selection.TrackPicker
import session.SessionListener
import storage.CursorStore
import util.BundleLists
import util.Checks
import util.EventSet
import util.ListenerRegistry
import video.ColorData

import org.json.JSONException

/**
 * Shared implementation of several small callbacks; the index in [c] selects the behaviour.
 */
class j_2(@JvmField val c: Int) : com.applovin.exoplayer2.l.p_2.b_2<Any?>, com.applovin.exoplayer2.e.l_2,
    FeatureManager.Callback, CursorStore.CursorFunction<Any?, Any?>, f_2.a_2<f_2>, ListenerRegistry.BatchEvent<Any?>,
    ParserFactory, com.google.android.material.textfield.f_2, Transform<Any?, Any?>, com.yandex.div.core.view2.p_2.a_2,
    com.yandex.div.json.i_2<Any?>, r_2<Any?>, Receiver<Any?>, ListenerRegistry.Event<Any?> {

    /**
     * The secondary constructor drops the dispatcher and keeps only the selector code.
     */
    constructor(dispatcher: SessionListener.Dispatcher?, c: Int) : this(c)

    /**
     * Returns true for any list with at least one element and false for an empty list, whatever c
     * is.
     */
    override fun a(list: List<Any?>): Boolean {
        DivAnimationTemplate.i
        return list.size >= 1
    }

    /**
     * Code 6 reads column 0 of the next cursor row as a Long and returns 0 when the cursor has no
     * further row. Every other code delegates to Convertible.convert. Either cast throws
     * ClassCastException if the input has the wrong type.
     */
    override fun apply(o: Any?): Any? {
        when (c) {
            6 -> {
                val cursor = o as Cursor
                CursorStore.config
                return if (cursor.moveToNext()) java.lang.Long.valueOf(cursor.getLong(0)) else java.lang.Long.valueOf(0L)
            }
            else -> return (o as Convertible).convert()
        }
    }

    /**
     * Ignores the uri and headers and returns the array built by d, so each call gets a new parser
     * instance.
     */
    override fun createParsersFor(uri: Uri?, map: Map<String, List<String>>?): Array<Parser> {
        return d()
    }

    fun d(): Array<Parser> {
        return arrayOf<Parser>(StreamParser())
    }

    /**
     * The validator is chosen by c. Codes 22 and 23 require a non-negative Int, so 0 passes and -1
     * fails. Codes 21, 24, 25 and 26, and any unlisted code, require a non-empty String, so ""
     * fails.
     */
    override fun e(o: Any?): Boolean {
        when (c) {
            21 -> {
                val text = o as String
                return text.length >= 1
            }
            22 -> {
                val value = o as Int
                DivAbsoluteEdgeInsets.e
                return value >= 0
            }
            23 -> {
                val value = o as Int
                DivAbsoluteEdgeInsetsTemplate.e
                return value >= 0
            }
            24 -> {
                val text = o as String
                DivAccessibility.f
                return text.length >= 1
            }
            25 -> {
                val text = o as String
                DivAccessibilityTemplate.g
                return text.length >= 1
            }
            26 -> {
                val text = o as String
                DivAction.MenuItem.d
                return text.length >= 1
            }
            else -> {
                val text = o as String
                DivActionTemplate.MenuItemTemplate.d
                return text.length >= 1
            }
        }
    }

    /**
     * Does nothing when the feature callback reports disabled. When enabled, it builds a GET Graph
     * request to the cloudbridge settings path with the SDK path segment appended, logs it under
     * APP_EVENTS and starts it asynchronously.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            com.facebook.appevents.cloudbridge.b_2.a
            try {
                val callback = com.facebook.appevents.cloudbridge.a_2()
                val request = GraphRequest(
                    null, "/cloudbridge_settings" + SdkConfig.pathSegment(), null,
                    HttpMethod.GET, callback
                )
                d0_2.d
                val behavior = LoggingBehavior.APP_EVENTS
                d0_2.a_2.b(
                    behavior, com.facebook.appevents.cloudbridge.b_2.b as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ", request
                )
                request.executeAsync()
            } catch (e: JSONException) {
                d0_2.d
                val behavior = LoggingBehavior.APP_EVENTS
                d0_2.a_2.b(
                    behavior, com.facebook.appevents.cloudbridge.b_2.b as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ", ErrorText.describe(e)
                )
            }
        }
    }

    /**
     * Decodes a Bundle according to c. Code 7 fills an s_2 builder field by field. Codes 9 and 14
     * check header values before constructing. Code 15 gathers override entries into a map. Any
     * other code reads three ints, each defaulting to -1, plus a possibly null byte array into
     * ColorData.
     */
    override fun fromBundle_2(bundle: Bundle): f_2 {
        when (c) {
            7 -> {
                val builder = s_2.a_2()
                // Text and Uri fields are read without a presence check, so a missing key leaves
                // the builder field null.
                builder.a = bundle.getCharSequence(s_2.a(0))
                builder.b = bundle.getCharSequence(s_2.a(1))
                builder.c = bundle.getCharSequence(s_2.a(2))
                builder.d = bundle.getCharSequence(s_2.a(3))
                builder.e = bundle.getCharSequence(s_2.a(4))
                builder.f = bundle.getCharSequence(s_2.a(5))
                builder.g = bundle.getCharSequence(s_2.a(6))
                builder.h = bundle.getParcelable<Uri>(s_2.a(7))
                val byteArray = bundle.getByteArray(s_2.a(10))
                // This int is read only when its key exists, because getInt returns 0 for a
                // missing key and an absent value could not be told apart from a stored 0.
                val rating: Int? = if (bundle.containsKey(s_2.a(29))) bundle.getInt(s_2.a(29)) else null
                // The array is cloned so the built object does not share the byte array held by
                // the Bundle.
                builder.k = byteArray?.clone()
                builder.l = rating
                builder.m = bundle.getParcelable<Uri>(s_2.a(11))
                builder.x = bundle.getCharSequence(s_2.a(22))
                builder.y = bundle.getCharSequence(s_2.a(23))
                builder.z = bundle.getCharSequence(s_2.a(24))
                builder.C = bundle.getCharSequence(s_2.a(27))
                builder.D = bundle.getCharSequence(s_2.a(28))
                builder.E = bundle.getCharSequence(s_2.a(30))
                builder.F = bundle.getBundle(s_2.a(1000))
                // A nested bundle is decoded through z_2.c only when the key exists and its value
                // is non-null; otherwise the builder field is left as it was.
                if (bundle.containsKey(s_2.a(8))) {
                    val ratingBundle = bundle.getBundle(s_2.a(8))
                    if (ratingBundle != null) {
                        builder.i = z_2.c.fromBundle_2(ratingBundle) as z_2
                    }
                }
                if (bundle.containsKey(s_2.a(9))) {
                    val ratingBundle = bundle.getBundle(s_2.a(9))
                    if (ratingBundle != null) {
                        builder.j = z_2.c.fromBundle_2(ratingBundle) as z_2
                    }
                }
                // Number and boolean fields are assigned only when present, for the same reason as
                // the optional int above, so absent ones keep the builder's defaults.
                if (bundle.containsKey(s_2.a(12))) {
                    builder.n = bundle.getInt(s_2.a(12))
                }
                if (bundle.containsKey(s_2.a(13))) {
                    builder.o = bundle.getInt(s_2.a(13))
                }
                if (bundle.containsKey(s_2.a(14))) {
                    builder.p = bundle.getInt(s_2.a(14))
                }
                if (bundle.containsKey(s_2.a(15))) {
                    builder.q = bundle.getBoolean(s_2.a(15))
                }
                if (bundle.containsKey(s_2.a(16))) {
                    builder.r = bundle.getInt(s_2.a(16))
                }
                if (bundle.containsKey(s_2.a(17))) {
                    builder.s = bundle.getInt(s_2.a(17))
                }
                if (bundle.containsKey(s_2.a(18))) {
                    builder.t = bundle.getInt(s_2.a(18))
                }
                if (bundle.containsKey(s_2.a(19))) {
                    builder.u = bundle.getInt(s_2.a(19))
                }
                if (bundle.containsKey(s_2.a(20))) {
                    builder.v = bundle.getInt(s_2.a(20))
                }
                if (bundle.containsKey(s_2.a(21))) {
                    builder.w = bundle.getInt(s_2.a(21))
                }
                if (bundle.containsKey(s_2.a(25))) {
                    builder.A = bundle.getInt(s_2.a(25))
                }
                if (bundle.containsKey(s_2.a(26))) {
                    builder.B = bundle.getInt(s_2.a(26))
                }
                return s_2(builder)
            }
            9 -> {
                // Code 9 rejects a Bundle whose key "0" is not 3; a missing key reads as -1 and
                // also fails. Key "1" chooses between the two e0_2 constructors, and key "2" is
                // read only on the true branch.
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3)
                return if (bundle.getBoolean(Integer.toString(1, 36), false))
                    e0_2(bundle.getBoolean(Integer.toString(2, 36), false))
                else
                    e0_2()
            }
            14 -> {
                // Group index and type default to -1, so the check below rejects a Bundle missing
                // either one. A missing track array makes the !! throw NullPointerException.
                val groupIndex = bundle.getInt(Integer.toString(0, 36), -1)
                val tracks = bundle.getIntArray(Integer.toString(1, 36))
                val type = bundle.getInt(Integer.toString(2, 36), -1)
                Checks.checkArgument(groupIndex >= 0 && type >= 0)
                return TrackPicker.Choice(groupIndex, tracks!!, type)
            }
            15 -> {
                SelectionOverrides.EMPTY
                // Entries are decoded with the entry CREATOR, and ImmutableList.of() is passed as
                // the default list.
                val list = BundleLists.fromBundleList(
                    SelectionOverrides.Entry.CREATOR,
                    bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36)), ImmutableList.of()
                )
                // Entries are keyed by their own key. buildOrThrow throws IllegalArgumentException
                // if two entries share a key, so a duplicate fails the whole decode.
                val builder = ImmutableMap.builderWithExpectedSize<Any, Any>(4)
                for (index in 0 until list.size) {
                    val entry = list[index] as SelectionOverrides.Entry
                    builder.put(entry.key, entry)
                }
                return SelectionOverrides(builder.buildOrThrow())
            }
            else -> return ColorData(
                bundle.getInt(Integer.toString(0, 36), -1),
                bundle.getInt(Integer.toString(1, 36), -1), bundle.getInt(Integer.toString(2, 36), -1),
                bundle.getByteArray(Integer.toString(3, 36))
            )
        }
    }

    /**
     * Code 0 calls onOpened on the listener and every other code calls onClosed.
     */
    override fun invoke(o: Any?) {
        when (c) {
            0 -> (o as SessionListener).onOpened()
            else -> (o as SessionListener).onClosed()
        }
    }

    /**
     * Both codes take the same path, handing this instance, the uri and the headers to b0_2.a.
     */
    override fun a(uri: Uri?, map: Map<String, List<String>>?): Array<com.applovin.exoplayer2.e.h_2> {
        when (c) {
            1 -> return b0_2.a(this, uri, map)
            else -> return b0_2.a(this, uri, map)
        }
    }

    /**
     * Codes 0 and 1 pass a Throwable to two different static handlers, while any other code
     * expects a Boolean. A wrong argument type throws ClassCastException.
     */
    override fun accept(o: Any?) {
        when (c) {
            0 -> DisplayCallbacksImpl.b(o as Throwable)
            1 -> InAppMessageStreamManager.p(o as Throwable)
            else -> InAppMessageStreamManager.z(o as Boolean)
        }
    }

    override fun onBatch(o: Any?, flags: EventSet?) {
        val listener = o as SessionListener
    }

    /**
     * Code 1 returns the array from g_2.g() and every other code returns the one from j.a_2.d().
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        when (c) {
            1 -> return g_2.g()
            else -> return com.applovin.exoplayer2.e.j.a_2.d()
        }
    }

    /**
     * Has no effect for any code.
     */
    override fun finish(finished: Boolean) {}

    /**
     * Ignores c and forwards the event target and its flags to a_2.i0.
     */
    override fun invoke(o: Any?, flags: com.applovin.exoplayer2.l.m_2?) {
        a_2.i0(o as b_2?, flags)
    }
}
