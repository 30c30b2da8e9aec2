// Stand-in for a player's sample stream (no served library has it under this name) that the
// first commit's kotlin/jvm/internal Helpers implements.
package source

import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import format.FormatHolder

interface SampleStream {
    fun skipData(bytes: Long): Int

    fun maybeThrowError()

    fun isReady(): Boolean

    fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, formatRequired: Int): Int
}
