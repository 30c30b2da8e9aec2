// Stand-in for an R8-named holder of the started Koin application that the first commit's
// kotlin/jvm/internal Helpers reads (no served library has it): none is held here.
package kotlin.reflect

import org.koin.core.KoinApplication

object o_2 {
    @JvmField
    var d: KoinApplication? = null
}
