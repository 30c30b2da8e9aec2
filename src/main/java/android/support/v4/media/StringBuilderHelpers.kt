/*
 * Small stateless helpers for string building, hash mixing, reading a binder from a Parcel,
 * preference writes, text spans, layout rules and text formatting. The class holds no state: both
 * exception callbacks have empty bodies, and invoke calls b() on the listener it receives.
 */
package android.support.v4.media

import android.content.SharedPreferences
import android.net.Uri
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.measurement.internal.zzge
import com.ironsource.mediationsdk.logger.IronLog
import com.my.target.c9_2
import com.yandex.div.json.l_2

import java.util.Arrays
import java.util.HashMap

class StringBuilderHelpers() : l_2, i4.l_2.a_2<w2.b_2> {

   /**
    * All three arguments are discarded; the instance is built exactly as by the no-argument
    * constructor.
    */
   constructor(index: Int, event: w2.b_2.a_2?, flag: Boolean) : this()

   companion object {
      @JvmStatic
      fun logDebugMessage(measurement: zzge, message: String?) {
         measurement.zzay().zzd().zza(message)
      }

      @JvmStatic
      fun hashFloat(value: Float, offset: Int, multiplier: Int): Int {
         // The float's raw IEEE bits are used, so 0.0f and -0.0f hash differently. Example: 0.0f
         // with offset 1 and multiplier 31 gives 31; overflow wraps.
         return (value.toBits() + offset) * multiplier
      }

      @JvmStatic
      fun hashString(value: String, offset: Int, multiplier: Int): Int {
         // Example: "a" has hashCode 97, so offset 3 and multiplier 31 give 3100.
         return (value.hashCode() + offset) * multiplier
      }

      @JvmStatic
      fun readWrapper(parcel: Parcel): IObjectWrapper? {
         // The binder is read before recycle(), so the caller passes a parcel positioned at the
         // binder and must not touch the parcel after this call.
         val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
         parcel.recycle()
         return wrapper
      }

      @JvmStatic
      fun appendSimpleName(type: Class<*>, builder: StringBuilder, suffix: String?): String {
         builder.append(type.simpleName)
         builder.append(suffix)
         return builder.toString()
      }

      @JvmStatic
      fun concatChar(text: String?, suffix: Char): String {
         return text + suffix
      }

      @JvmStatic
      fun concatUri(text: String?, uri: Uri?): String {
         return text + uri
      }

      @JvmStatic
      fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
         builder.append(value)
         builder.append(suffix)
         return builder.toString()
      }

      @JvmStatic
      fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String?): String {
         builder.append(value)
         builder.append(suffix)
         return builder.toString()
      }

      @JvmStatic
      fun appendLongAndChar(builder: StringBuilder, value: Long, suffix: Char): String {
         builder.append(value)
         builder.append(suffix)
         return builder.toString()
      }

      @JvmStatic
      fun appendObject(builder: StringBuilder, value: Any?, suffix: String?): String {
         builder.append(value)
         builder.append(suffix)
         return builder.toString()
      }

      @JvmStatic
      fun appendFourStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
         builder.append(first)
         builder.append(second)
         builder.append(third)
         builder.append(fourth)
         return builder.toString()
      }

      @JvmStatic
      fun newBuilderFromParts(first: String?, firstValue: Int, second: String?, secondValue: Int, third: String?): StringBuilder {
         return StringBuilder().append(first).append(firstValue).append(second).append(secondValue).append(third)
      }

      @JvmStatic
      fun putIntEntries(firstValue: Int, map: HashMap<String?, Int>, firstKey: String?, secondValue: Int, secondKey: String?, thirdValue: Int, thirdKey: String?, fourthValue: Int, fourthKey: String?) {
         // Entries are put in order, so a key repeated among the four keeps its last value;
         // HashMap accepts a null key.
         map.put(firstKey, firstValue)
         map.put(secondKey, secondValue)
         map.put(thirdKey, thirdValue)
         map.put(fourthKey, fourthValue)
      }

      @JvmStatic
      fun saveBoolean(preferences: SharedPreferences, key: String?, value: Boolean) {
         // apply() updates the in-memory preferences at once and writes to disk asynchronously,
         // reporting no failure.
         preferences.edit().putBoolean(key, value).apply()
      }

      @JvmStatic
      fun setUnderlineSpan(builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
         builder.setSpan(UnderlineSpan(), start, end, flags)
      }

      @JvmStatic
      fun addRuleWithHash(text: String, start: Int, params: RelativeLayout.LayoutParams, verb: Int) {
         // The substring's hashCode serves as the anchor id: "ab" with start 1 gives
         // "b".hashCode(), which is 98. A start beyond the length throws
         // StringIndexOutOfBoundsException.
         params.addRule(verb, text.substring(start).hashCode())
      }

      @JvmStatic
      fun logWarningWithInt(prefix: String?, value: Int, tag: String?) {
         Log.w(tag, prefix + value)
      }

      @JvmStatic
      fun logMessageLine(prefix: String?, suffix: String?) {
         c9_2.a(prefix + suffix)
      }

      @JvmStatic
      fun appendParts(builder: StringBuilder, prefix: String?, value: Long, suffix: String?) {
         builder.append(prefix)
         builder.append(value)
         builder.append(suffix)
      }

      @JvmStatic
      fun logVerboseBuilder(builder: StringBuilder, text: String?, log: IronLog) {
         builder.append(text)
         log.verbose(builder.toString())
      }

      @JvmStatic
      fun formatToView(args: Array<Any?>, count: Int, format: String, message: String?, view: TextView) {
         // Arrays.copyOf keeps the first count arguments and pads with nulls when count exceeds
         // the array. For example, three arguments "a", "b" and "c" with count 2 and format
         // "%s-%s" show "a-b". Formatting uses the default locale.
         val text = String.format(format, *Arrays.copyOf(args, count))
         view.text = text
      }

      @JvmStatic
      fun lerp(value: Float, start: Float, factor: Float, offset: Float): Float {
         // Example: value 5, start 2, factor 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
         return (value - start) * factor + offset
      }
   }

   // Parsing errors are ignored.
   override fun a(e: Exception?) {
   }

   /**
    * Also has an empty body; exceptions passed here are neither logged nor rethrown.
    */
   override fun b(e: Exception?) {
   }

   override fun invoke(listener: w2.b_2) {
      listener.b()
   }
}
