// Stand-in for a video colour description (no served library has it under this name) that the
// first commit's merged AppLovin callbacks rebuild from a bundle: it holds its values.
package video

import com.google.android.exoplayer2.f_2

class ColorData(val space: Int, val range: Int, val transfer: Int, val hdrInfo: ByteArray?) : f_2
