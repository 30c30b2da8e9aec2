// Stand-in for an R8-named runnable that the first commit's merged callbacks start an app-settings
// sync with (not in the served androidx.activity): it holds its app id and does nothing more.
package androidx.activity

class d_2(@JvmField val appId: String, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
