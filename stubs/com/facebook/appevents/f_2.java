// Stand-in for the Facebook SDK's app-event queue under the R8 name the first commit's mediation
// core uses: it hands on to the served SDK's AppEventQueue (the timer's pending flush, e, is held).
package com.facebook.appevents;

public final class f_2 {
    public static Object e;

    public static void d(FlushReason reason) {
        AppEventQueue.flush(reason);
    }
}
