// Stand-in for the Vungle SDK's exception (see com/vungle/warren/Vungle.kt): its code, c.
package com.vungle.warren.error

class VungleException(@JvmField val c: Int) : Exception("Vungle error $c")
