/*
 * Collects unrelated static helpers and fixed-result interface implementations in one class. The
 * companion's mutable consent fields are shared state read by getGdprConsent, getCcpaConsent and
 * getConsentFromState, so they must be set before those calls to affect the answer. A per-network
 * flag found by readConsentFlag overrides them. Other helpers build AVC and HEVC codec strings and
 * copy JSON trees with a depth cap. The rest fill bit buffers with a centered ring pattern,
 * Reed-Solomon words and bit stuffing.
 */
package kotlin.jvm.internal

import android.content.ComponentCallbacks
import android.os.IBinder

import barcode.BitBuffer
import barcode.BitGrid
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.play.core.internal.j0_2
import com.google.android.play.core.internal.k0_2
import com.google.android.play.core.internal.l0_2
import com.google.android.play.core.internal.m_2
import com.google.gson.internal.ObjectConstructor
import com.dalnolor.haby.words.android.presentation.lesson.finished.ActionLessonFinishToHome
import common.SharedContract
import format.FormatHolder
import media.MediaUtil
import reedsolomon.GaloisField
import reedsolomon.ReedSolomonEncoder
import source.SampleStream

import java.util.ArrayDeque

import kotlin.reflect.o_2

import kotlinx.coroutines.internal.t

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class Helpers : com.cleversolutions.ads.mediation.PropertyHolder, m_2, ObjectConstructor<Any>, CookieJar, SampleStream,
    SharedContract {

    companion object {
        @JvmField
        var gdprStatus = -1
        @JvmField
        var ccpaStatus = -1
        /**
         * getConsentFromState maps 1 to true and 2 to false; 1 also changes how a status of 0 is
         * read by both consent getters.
         */
        @JvmField
        var consentState = 0
        @JvmField
        var consentMode: String? = null
        @JvmField
        val instance = Helpers()
        @JvmField
        val sharedInstance = Helpers()

        @JvmField
        val SIZE_TABLE = intArrayOf(
            4, 6, 6, 8, 8, 8, 8, 8, 8,
            10, 10, 10, 10, 10, 10,
            10, 10, 10, 10, 10, 10, 10, 10,
            12, 12, 12, 12, 12, 12, 12, 12, 12, 12
        )

        @JvmField
        val START_CODE = byteArrayOf(0, 0, 0, 1)

        /**
         * Indexed by profileSpace in hevcCodecString, so only 0 to 3 are valid; any other value
         * throws.
         */
        @JvmField
        val PROFILE_SPACES = arrayOf("", "A", "B", "C")

        @JvmField
        val EMPTY_CONTINUATIONS: Array<kotlin.coroutines.c_2<*>> = emptyArray()

        @JvmField
        val REMOVED_PREPARED_MARKER = t("REMOVE_PREPARED")

        @JvmStatic
        fun toByteAlpha(alpha: Double): Int {
            if (alpha < 0.0 || alpha > 1.0) {
                throw IllegalArgumentException()
            }
            // Rounds half up into 0..255: 0.5 gives 127.5 + 0.5, converted to 128, and 1.0 gives
            // 255.5, truncated to 255.
            return (alpha * 0xFF + 0.5f).toInt()
        }

        @JvmStatic
        fun newFinishedState() = ActionLessonFinishToHome(false, false)

        @JvmStatic
        fun avcCodecString(profile: Int, compatibility: Int, level: Int): String {
            // Each value becomes at least two uppercase hex digits: profile 100, compatibility 0
            // and level 40 give avc1.640028.
            return "avc1.%02X%02X%02X".format(profile, compatibility, level)
        }

        @JvmStatic
        fun hevcCodecString(
            profileSpace: Int, tierFlag: Boolean, profile: Int,
            compatibility: Int, constraints: IntArray, level: Int,
        ): String {
            val sb = StringBuilder()
            sb.append(MediaUtil.formatInvariant("hvc1.%s%d.%X.%c%d",
                PROFILE_SPACES[profileSpace], profile,
                compatibility, if (tierFlag) 'H' else 'L', level))
            // trailing zero constraint bytes are omitted
            var limit = constraints.size
            // Example: constraints B0 00 00 00 00 00 leave limit 1, so only .B0 is appended;
            // all-zero constraints append nothing.
            while (limit > 0 && constraints[limit - 1] == 0) {
                limit--
            }
            for (i in 0 until limit) {
                sb.append(".%02X".format(constraints[i]))
            }
            return sb.toString();
        }

        @JvmStatic
        fun sanitizeArray(array: JSONArray, depth: Int): JSONArray {
            val clone = JSONArray()
            for (i in 0 until array.length()) {
                var value = array.opt(i)
                if (value is JSONObject)
                    // At depth 0 a nested container becomes the string "..."; depth 1 copies one
                    // level of nesting and replaces containers found inside it. Scalars are copied
                    // as they are.
                    value = if (depth == 0) "..." else sanitizeObject(depth - 1, value)
                else if (value is JSONArray)
                    value = if (depth == 0) "..." else sanitizeArray(value, depth - 1)
                clone.put(value)
            }
            return clone
        }

        @JvmStatic
        fun sanitizeObject(depth: Int, obj: JSONObject): JSONObject {
            // Mirrors sanitizeArray for object values and keeps every key; depth comes first here
            // but second in sanitizeArray.
            val clone = JSONObject()
            for (key in obj.keys()) {
                var any = obj.opt(key)
                if (any is JSONObject)
                    any = if (depth == 0) "..." else sanitizeObject(depth - 1, any)
                else if (any is JSONArray)
                    any = if (depth == 0) "..." else sanitizeArray(any, depth - 1)
                clone.put(key, any)
            }
            return clone
        }

        @JvmStatic
        fun setCenteredPattern(matrix: BitGrid, center: Int, size: Int) {
            // concentric squares around the center, every second ring
            var ring = 0
            // Ring takes 0, 2, 4 and so on below size; ring 0 sets just the center, ring r the
            // perimeter of the square from center - r to center + r.
            while (ring < size) {
                val start = center - ring
                var x = start
                while (x <= center + ring) {
                    matrix.set(x, start)
                    matrix.set(x, center + ring)
                    matrix.set(start, x)
                    matrix.set(center + ring, x)
                    x++
                }
                ring += 2
            }
            // corner marks
            val low = center - size
            matrix.set(low, low)
            matrix.set(low + 1, low)
            matrix.set(low, low + 1)
            val high = center + size
            matrix.set(high, low)
            matrix.set(high, low + 1)
            matrix.set(high, high - 1)
        }

        @JvmStatic
        fun reedSolomonEncode(data: BitBuffer, ecBits: Int, symMB: Int): BitBuffer {
            val padMB = data.size / symMB
            // Only word sizes 4, 6, 8, 10 and 12 are accepted.
            val field = when (symMB) {
                4 -> GaloisField.FIELD_4
                6 -> GaloisField.FIELD_6
                8 -> GaloisField.FIELD_8
                10 -> GaloisField.FIELD_10
                12 -> GaloisField.FIELD_12
                else -> throw IllegalArgumentException("Unsupported word size $symMB")
            }
            val encoder = ReedSolomonEncoder(field)
            // Total words in the result; ecWords starts with the data words, the remaining slots
            // start at 0, and the encoder is given the count of slots after the data.
            val iLen = ecBits / symMB
            val ecWords = IntArray(iLen)
            for (i in 0 until data.size / symMB) {
                var value = 0
                for (j in 0 until symMB) {
                    // Most significant bit first: bits 1, 0, 1, 1 with symMB 4 give the word 11.
                    value = value or if (data[i * symMB + j]) 1 shl symMB - j - 1 else 0
                }
                ecWords[i] = value
            }
            encoder.encode(iLen - padMB, ecWords)
            // Leading zero bits make the output exactly ecBits long: ecBits 18 and symMB 4 give 2
            // pad bits plus 4 words of 4 bits.
            val pad = ecBits % symMB
            val ans = BitBuffer()
            ans.appendBits(0, pad)
            for (ecWord in ecWords) {
                ans.appendBits(ecWord, symMB)
            }
            return ans
        }

        @JvmStatic
        fun ComponentCallbacks.getKoin(): Koin {
            // For a KoinComponent receiver the call below resolves to the member getKoin, not this
            // extension, so it does not recurse.
            return if (this is KoinComponent)
                getKoin()
            else
                (o_2.d ?: throw IllegalStateException("KoinApplication has not been started")).koin
        }

        @JvmStatic
        fun packBits(symMB: Int, data: BitBuffer): BitBuffer {
            val dst = BitBuffer()
            val iLen = data.size
            // Top symMB - 1 bits set and lowest bit clear: symMB 4 gives 14, binary 1110.
            val bitmask = (1 shl symMB) - 2
            var i = 0
            while (i < iLen) {
                var newByte = 0
                for (j in 0 until symMB) {
                    // Positions past the end of data count as 1, so a short final word is padded
                    // with ones.
                    if (i + j >= iLen || data[i + j]) {
                        newByte = newByte or (1 shl (symMB - 1 - j))
                    }
                }
                val v = newByte and bitmask
                // Example with symMB 4: input 1111 matches the mask and emits 1110, and input 0000
                // emits 0001, both advancing 3 bits. Input 0101 is emitted unchanged and advances
                // 4.
                if (v == bitmask) {
                    dst.appendBits(v, symMB)
                } else if (v == 0) {
                    dst.appendBits(newByte or 1, symMB)
                } else {
                    dst.appendBits(newByte, symMB)
                    i += symMB
                    continue
                }
                // a stuffed word consumes one bit less of the input
                i += symMB - 1
            }
            return dst
        }

        @JvmStatic
        fun readConsentFlag(key: String): Boolean? {
            // Returns true for "1" or any casing of "true" and false for any other stored string.
            // It returns null when the key has no value or the lookup throws.
            return try {
                val string = com.cleversolutions.internal.mediation.f_2.b[key]
                if (string != null) string == "1" || string.toBoolean()
                else null
            } catch (ex: Throwable) {
                null
            }
        }

        @JvmStatic
        fun getConsentState() : Int {
            return consentState
        }
        @JvmStatic
        fun getGdprStatus() : Int {
            return gdprStatus
        }
        @JvmStatic
        fun getCcpaStatus() : Int {
            return ccpaStatus
        }
    }

    fun getConsentFromState(network: String): Boolean? {
        return when (consentState) {
            1 -> true
            2 -> false
            else -> null
        }
    }

    fun getGdprConsent(network: String) : Boolean? {
        var result = readConsentFlag(com.cleversolutions.internal.mediation.a_2.a_3.a(network) + "_gdpr")
        if (result == null) {
            // Fallback trace: mode "none" gives null, and gdprStatus 0 with consentState 1 gives
            // false. Unset -1 gives null. Otherwise gdprStatus is mapped, 1 to true, 2 to false
            // and anything else to null.
            val status = if (consentMode == "none") 0
                else if (gdprStatus == 0 && consentState == 1) 2
                else if (gdprStatus != -1) gdprStatus
                else 0
            result = when (status) {
                1 -> true
                2 -> false
                else -> null
            }
        }
        return result
    }
    fun getCcpaConsent(network: String) : Boolean? {
        var result = readConsentFlag(com.cleversolutions.internal.mediation.a_2.a_3.a(network) + "_ccpa")
        if (result == null) {
            // Same fallback as getGdprConsent, except that ccpaStatus 0 with consentState 1 gives
            // true.
            val status = if (consentMode == "none") 0
                else if (ccpaStatus == 0 && consentState == 1) 1
                else if (ccpaStatus != -1) ccpaStatus
                else 0
            result = when (status) {
                1 -> true
                2 -> false
                else -> null
            }
        }
        return result
    }

    override fun construct() : Any {
        return ArrayDeque<Any>()
    }

    /**
     * Cookies are never kept: loads return an empty list and saveFromResponse discards its input.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) {}

    override fun skipData(bytes: Long): Int {
        return 0
    }

    override fun maybeThrowError() {
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * Each call sets flag 4 on the buffer and returns -4 without reading formatHolder or writing
     * sample data.
     */
    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, formatRequired: Int): Int {
        buffer.setFlags(4)
        return -4
    }

    /**
     * A null binder gives null. Otherwise a same-process l0_2 found under the descriptor is
     * returned as is, and any other binder is wrapped in j0_2.
     */
    public override fun a(binder: IBinder?): Any? {
        // reading the field initializes its class
        k0_2.c
        return if (binder == null) {
            null
        } else {
            val service = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService")
            val result = if (service is l0_2) {
                service
            } else {
                j0_2(binder)
            }
            result
        }
    }
}
