// Stand-ins for R8-named myTarget handlers (the SDK is not served) that the first commit's merged
// callbacks hand items to: no ad is loaded, so they do nothing.
package o7

import com.my.target.a6_2

class b_2 {
    companion object {
        @JvmStatic
        fun a(handler: b_2, item: a6_2, text: String?) {}
    }
}

class d_2 {
    companion object {
        @JvmStatic
        fun a(handler: d_2?, item: a6_2?, text: String?) {}
    }
}
