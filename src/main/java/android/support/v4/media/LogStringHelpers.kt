/*
 * Builds log text with StringBuilder or concatenation and sends it to the platform Log and several
 * SDK loggers, or applies a style span; nothing is stored between calls. The class itself holds no
 * state: a() returns a new downloader object on every call, accept hands each string to
 * InAppMessageStreamManager.i, and invoke calls G() on the listener it receives.
 */
package android.support.v4.media

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log

import com.applovin.impl.sdk.v
import com.google.android.gms.internal.ads.zzdw
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.ironsource.mediationsdk.logger.IronLog

import i4.l_2

import java.nio.charset.Charset

import org.json.JSONObject

class LogStringHelpers() : va.d_2<String>, com.yandex.div.core.downloader.b_2, l_2.a_2<w2.b_2> {

   /**
    * All four arguments are discarded; the instance is built exactly as by the no-argument
    * constructor.
    */
   constructor(event: w2.b_2.a_2?, code: Int, first: Long, second: Long) : this()

   companion object {
      @JvmStatic
      fun buildReport(key: String?): com.mbridge.msdk.foundation.same.report.g_2? {
         return com.mbridge.msdk.foundation.same.report.g_2.a_2(key).a()
      }

      @JvmStatic
      fun concatWithCapacity(capacity: Int, first: String?, second: String?): String {
         // The capacity only presizes, so concatWithCapacity(4, "ab", null) returns "abnull".
         return StringBuilder(capacity).append(first).append(second).toString()
      }

      @JvmStatic
      fun concatThreeWithCapacity(capacity: Int, first: String?, second: String?, third: String?): String {
         return StringBuilder(capacity).append(first).append(second).append(third).toString()
      }

      @JvmStatic
      fun appendTwo(builder: StringBuilder, first: String?, second: String?): String {
         builder.append(first)
         builder.append(second)
         return builder.toString()
      }

      @JvmStatic
      fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?): String {
         builder.append(first)
         builder.append(second)
         builder.append(third)
         return builder.toString()
      }

      @JvmStatic
      fun appendListAndChar(builder: StringBuilder, list: List<*>?, suffix: Char): String {
         // A list is written through its toString, so a list of 1 and 2 with ';' appends "[1, 2];"
         // after whatever the builder already held.
         builder.append(list)
         builder.append(suffix)
         return builder.toString()
      }

      @JvmStatic
      fun setStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
         // SpannableStringBuilder.setSpan throws IndexOutOfBoundsException when start or end lies
         // outside the text or end is before start.
         builder.setSpan(StyleSpan(style), start, end, flags)
      }

      @JvmStatic
      fun logDebugWithInt(prefix: String?, value: Int, tag: String?) {
         Log.d(tag, prefix + value)
      }

      @JvmStatic
      fun logToAppLovin(prefix: String?, suffix: String?, logger: v, tag: String?) {
         logger.b(tag, prefix + suffix)
      }

      @JvmStatic
      fun logVerbose(prefix: String?, suffix: String?, log: IronLog) {
         log.verbose(prefix + suffix)
      }

      @JvmStatic
      fun logWarning(prefix: String?, suffix: String?, tag: String?) {
         Log.w(tag, prefix + suffix)
      }

      // Only makes sure that the value, the JSON and the environment are not null.
      @JvmStatic
      fun checkParams(value: String, valueName: String?, json: JSONObject, jsonName: String?, environment: com.yandex.div.json.j_2, environmentName: String?) {
      }

      @JvmStatic
      fun appendAllThree(builder: StringBuilder, first: String?, second: String?, third: String?) {
         builder.append(first)
         builder.append(second)
         builder.append(third)
      }

      @JvmStatic
      fun bytesEqualTo(bytes: ByteArray, charset: Charset, expected: String?): Boolean {
         // The bytes are decoded with the given charset before the comparison. A null expected
         // therefore always gives false, and the same bytes can match under one charset and not
         // under another.
         return String(bytes, charset) == expected
      }

      @JvmStatic
      fun logDebugFormatted(prefix: String?, value: Int, tag: String?) {
         zzdw.zze(tag, prefix + value)
      }

      @JvmStatic
      fun validateAndFlush(value: String, valueName: String?, json: JSONObject, jsonName: String?, environment: com.yandex.div.json.j_2, environmentName: String?) {
         // Does nothing beyond one call to environment.a() per invocation.
         environment.a()
      }
   }

   /**
    * A fresh object is created on each call, so no two callers share one.
    */
   override fun a(): com.yandex.div.core.downloader.a_2 {
      return com.yandex.div.core.downloader.a_2()
   }

   override fun accept(value: String) {
      InAppMessageStreamManager.i(value)
   }

   override fun invoke(listener: w2.b_2) {
      listener.G()
   }
}
