// Stand-ins for the Facebook SDK's suggested-events parts under the R8 names the first commit's
// merged runnable uses (not in the served SDK under these names): no features are extracted, so
// no prediction is made or kept.
package s1

import org.json.JSONObject

/** A view's click listener: its view text. */
class f_2(@JvmField val f: String?) {
    class a_2 {
        companion object {
            @JvmStatic
            fun c(event: String, buttonText: String, features: FloatArray) {}
        }
    }
}

object a_2 {
    @JvmStatic
    fun a(name: String, viewData: JSONObject): FloatArray? = null

    @JvmStatic
    fun c(buttonText: String, viewText: String?, name: String): String = buttonText
}

object b_2 {
    @JvmStatic
    fun a(pathId: String, event: String) {}
}
