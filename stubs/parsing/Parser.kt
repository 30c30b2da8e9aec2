// Stand-in for a parser and its factory (no served library has them under these names) that the
// first commit's merged AppLovin callbacks build.
package parsing

import android.net.Uri

open class Parser

interface ParserFactory {
    fun createParsersFor(uri: Uri?, map: Map<String, List<String>>?): Array<Parser>
}
