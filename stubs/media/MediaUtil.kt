// Stand-in for a player's media utilities (no served library has them under this name) that the
// first commit's kotlin/jvm/internal Helpers formats codec strings with.
package media

import java.util.Locale

object MediaUtil {
    @JvmStatic
    fun formatInvariant(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)
}
