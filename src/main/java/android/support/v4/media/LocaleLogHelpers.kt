/*
 * Builds short strings by concatenation or StringBuilder appends and passes the finished text to
 * several SDK loggers; nothing is stored between calls. Functions that take a builder append to
 * the caller's instance, so its earlier contents stay at the front of whatever they return or log.
 */
package android.support.v4.media

import androidx.fragment.app.Fragment

import com.applovin.impl.sdk.v
import com.applovin.mediation.MaxAdListener
import com.google.android.gms.measurement.internal.zzge
import com.ironsource.mediationsdk.logger.IronLog
import com.mbridge.msdk.foundation.tools.w_2

import java.util.Date
import java.util.Locale

class LocaleLogHelpers {
   companion object {
      @JvmStatic
      fun currentTimeMillis(): Long {
         // Date().time reads the same epoch-millisecond clock as System.currentTimeMillis.
         return Date().time
      }

      @JvmStatic
      fun buildWithInt(capacity: Int, text: String?, value: Int): String {
         // The capacity only presizes the buffer: buildWithInt(16, "id=", 5) and buildWithInt(0,
         // "id=", 5) both give "id=5".
         return StringBuilder(capacity).append(text).append(value).toString()
      }

      @JvmStatic
      fun concatWithInt(prefix: String?, value: Int, suffix: String?): String {
         return prefix + value + suffix
      }

      @JvmStatic
      fun concatWithFragment(prefix: String?, fragment: Fragment?, suffix: String?): String {
         // The fragment's toString is used, and a null fragment appears as "null".
         return prefix + fragment + suffix
      }

      @JvmStatic
      fun appendStringAndChar(builder: StringBuilder, text: String?, suffix: Char): String {
         builder.append(text)
         builder.append(suffix)
         return builder.toString()
      }

      // The first locale is only required to be non-null; the text is lowercased with the second one.
      @JvmStatic
      fun toLowerLocale(locale: Locale, localeMessage: String?, text: String, targetLocale: Locale, resultMessage: String?): String {
         // The result depends on targetLocale: "TITLE" lowercased with a Turkish locale gets a
         // dotless ı, unlike with English.
         return text.lowercase(targetLocale)
      }

      @JvmStatic
      fun newBuilderWithChar(value: Char): StringBuilder {
         return StringBuilder().append(value)
      }

      @JvmStatic
      fun newBuilderFromTwo(first: String?, second: String?): StringBuilder {
         return StringBuilder().append(first).append(second)
      }

      @JvmStatic
      fun appendToBufferAndNew(builder: StringBuilder, first: String?, second: String?, buffer: StringBuffer, next: String?): StringBuilder {
         builder.append(first)
         builder.append(second)
         // The builder's text is copied into the buffer, and a new builder starting with next is
         // returned; the old builder still holds its text.
         buffer.append(builder.toString())
         return StringBuilder().append(next)
      }

      @JvmStatic
      fun logInfoMessage(measurement: zzge, message: String?) {
         measurement.zzay().zzj().zza(message)
      }

      @JvmStatic
      fun logListenerMessage(builder: StringBuilder, listener: MaxAdListener?, logger: v, tag: String?) {
         builder.append(listener)
         logger.b(tag, builder.toString())
      }

      @JvmStatic
      fun logVerboseParts(builder: StringBuilder, first: String?, second: String?, log: IronLog) {
         builder.append(first)
         builder.append(second)
         log.verbose(builder.toString())
      }

      @JvmStatic
      fun appendAllFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
         // Nothing is returned; the caller reads the result from its own builder.
         builder.append(first)
         builder.append(second)
         builder.append(third)
         builder.append(fourth)
      }

      @JvmStatic
      fun logThrowable(throwable: Throwable, builder: StringBuilder, tag: String?) {
         builder.append(throwable.message)
         w_2.a(tag, builder.toString())
      }
   }
}
