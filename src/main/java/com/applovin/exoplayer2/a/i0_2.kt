/*
 * Holds one kind code and two captured values, and exposes them through several callback
 * interfaces; each override casts the values to the types it needs. apply and invoke branch on
 * kind, and the other overrides ignore it. The largest branch, kind 4 of apply, reads a batch of
 * events from an SQLite database across priorities. It then attaches each event's metadata rows
 * and returns the list.
 */
package com.applovin.exoplayer2.a

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import com.applovin.exoplayer2.ac_2
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.Priority
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.RateLimitProto
import com.google.firebase.inappmessaging.internal.RateLimiterClient
import com.google.firebase.inappmessaging.model.RateLimit
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.my.target.ads.MyTargetView
import com.my.target.s8_2
import com.my.target.y4_2
import o1.g_2
import va.f_2
import java.io.File

// Shared callback object; the kind selects the callback body for the two captured values.
class i0_2(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any) :
    com.applovin.exoplayer2.l.p_2.a_2,
    g_2.a_2,
    r2.p_2.a_2,
    i4.l_2.a_2,
    va.e_2,
    f_2,
    Continuation<Any?, Any?>,
    com.my.target.l_2.b_2 {

    override fun then(task: Task<Any?>?): Any {
        return FcmBroadcastProcessor.c(target as Context, argument as Intent, task)
    }

    override fun apply(value: Any?): Any {
        return when (kind) {
            4 -> {
                target as r2.p_2
                argument as l2.n_2
                value as SQLiteDatabase
                // The argument's own priority is queried first with the full limit target.f.c().
                // The loop then fills any room left from the other priorities in enum order,
                // skipping the one already read. Example: with a limit of 10 and 7 events returned
                // first, the next priority is asked for 3. If it returns 3, remaining is 0 and the
                // loop breaks at the following priority.
                val eventsToSend = target.z(value, argument, target.f.c())
                for (priority in Priority.values()) {
                    if (priority != argument.d()) {
                        val remaining = target.f.c() - eventsToSend.size
                        if (remaining > 0) {
                            eventsToSend.addAll(target.z(value, argument.e(priority), remaining))
                        } else {
                            break
                        }
                    }
                }
                val metadataById = HashMap<Long, MutableSet<r2.p_2.b_2>>()

                // Builds a clause such as event_id IN (4,9,12) from the collected ids, with a
                // comma between ids but none after the last.
                val and = StringBuilder("event_id IN (")
                for (i in eventsToSend.indices) {
                    and.append(eventsToSend[i].b())
                    if (i < eventsToSend.size - 1) {
                        and.append(',')
                    }
                }
                and.append(')')
                // The metadata rows for those ids go to r2.p_2.B with an n_2 built around
                // metadataById, which the loop below reads.
                r2.p_2.B(
                    value.query(
                        "event_metadata", arrayOf(
                            "event_id",
                            "name",
                            "value"
                        ), and.toString(), null, null, null, null
                    ),
                    com.applovin.exoplayer2.i.n_2(metadataById, 3)
                )
                // An event with metadata is replaced in place by a rebuilt copy that keeps b() and
                // c() and adds each stored name/value pair, so list order holds. Events without
                // metadata stay unchanged.
                val listIterator = eventsToSend.listIterator()
                while (listIterator.hasNext()) {
                    val event = listIterator.next()
                    if (metadataById.containsKey(event.b())) {
                        val builder = event.a().i()
                        metadataById[event.b()]?.forEach { next ->
                            builder.a(next.a, next.b)
                        }
                        listIterator.set(
                            r2.b_2(
                                event.b(),
                                event.c(),
                                builder.b()
                            )
                        )
                    }
                }
                eventsToSend
            }
            else -> InAppMessageStreamManager.n(target as InAppMessageStreamManager, argument as sa.i_2, value as d6.b_2)
        }
    }

    override fun test(value: Any?): Boolean {
        return RateLimiterClient.i(target as RateLimiterClient, argument as RateLimit, value as RateLimitProto.Counter)
    }

    /**
     * Kinds 0 to 2 each cast argument differently for its a_2 helper; any other kind ignores both
     * captured values and calls f0 on the listener.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                target as b_2.a_2
                listener as b_2
                a_2.o(target, argument as Exception, listener)
            }
            1 -> {
                target as b_2.a_2
                listener as b_2
                a_2.V(target, argument as ac_2, listener)
            }
            2 -> {
                target as b_2.a_2
                listener as b_2
                a_2.R(target, argument as com.applovin.exoplayer2.c.e_2, listener)
            }
            else -> (listener as w2.b_2).f0()
        }
    }

    /**
     * Sets both fields before running h, so h sees them already set; nothing runs when h is null.
     */
    override fun a(file: File) {
        target as ModelManager.a_2
        target.g = argument as p1.b_2
        target.f = file
        target.h?.run()
    }

    override fun a(item: com.my.target.o_2?, text: String?) {
        target as MyTargetView
        target.b(item as s8_2, argument as y4_2.a_2, text)
    }
}
