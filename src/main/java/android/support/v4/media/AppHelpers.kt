/*
 * Lays out, tracks and scrolls the children of a gallery RecyclerView through the passed gallery
 * helper, beside small string, logging and layout-parameter utilities. alignChild shifts each
 * child by its vertical alignment and queues any child that needs a negative shift in the helper's
 * l() collection. layoutDeferredChildren later passes that collection to b() and empties it, so it
 * has to run after the alignment calls. The three child loops call g() once per child, with false
 * when attaching and true when binding. scrollToPosition acts at once only on a laid-out view with
 * no pending layout request.
 */
package android.support.v4.media

import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.ads.zzcho
import com.google.android.gms.measurement.internal.zzge
import com.ironsource.mediationsdk.logger.IronLog
import com.my.target.c9_2
import com.yandex.div.core.view2.DivVisibilityActionTracker
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.r_2
import com.yandex.div2.Div
import com.yandex.div2.DivAlignmentVertical
import com.yandex.div2.DivChangeBoundsTransition
import com.yandex.div2.DivGallery
import com.yandex.mobile.ads.R
import com.yandex.mobile.ads.exo.drm.y_2
import com.yandex.mobile.ads.impl.cf
import com.yandex.mobile.ads.impl.`is`
import com.yandex.mobile.ads.impl.ld0
import com.yandex.mobile.ads.impl.m90
import com.yandex.mobile.ads.impl.ms_2
import com.yandex.mobile.ads.impl.nz
import com.yandex.mobile.ads.impl.sn1
import com.yandex.mobile.ads.impl.vt
import com.yandex.mobile.ads.impl.wo0

import i4.l_2

import java.io.IOException


class AppHelpers() : com.yandex.mobile.ads.exo.drm.f_2.b_2, r_2<Int>, cf.a_2<cf>, nz.a_2, ms_2, l_2.a_2<w2.b_2> {

   /**
    * All five arguments are discarded, so the instance is built exactly as by the no-argument
    * constructor.
    */
   constructor(event: w2.b_2.a_2?, loadInfo: t3.d_2?, mediaData: t3.e_2?, error: IOException?, flag: Boolean) : this()

   companion object {
      // Places the child vertically inside the gallery; a child that does not fit is remembered for a later layout pass.
      @JvmStatic
      fun alignChild(helper: com.yandex.div.core.view2.divs.gallery.b_2, child: View, left: Int, top: Int, right: Int, bottom: Int) {
         // Before measuring this is 0, which gives a negative offset, and so deferral, to any
         // BOTTOM child of nonzero height and any CENTER child of height 2 or more.
         val measuredHeight = helper.getView().measuredHeight
         var div: Div? = null

         // A missing or non-Int tag, or an index outside f(), throws inside the try; the exception
         // is swallowed and o() receives null instead of an item.
         try {
            val divs = helper.f()
            val tag = child.getTag(R.id.div_gallery_item_index)
            div = divs[tag as Int]
         } catch (e: Exception) {
         }

         val alignment = helper.o(div)
         val offset: Int
         // Example with a gallery 300 high and a child 100 high: CENTER gives (300 - 100) / 2 =
         // 100, BOTTOM gives 200, and any other alignment gives 0. Integer division drops the half
         // pixel, so a 301-high gallery still gives 100 for CENTER.
         if (alignment == DivAlignmentVertical.CENTER) {
            offset = (measuredHeight - child.measuredHeight) / 2
         } else if (alignment == DivAlignmentVertical.BOTTOM) {
            offset = measuredHeight - child.measuredHeight
         } else {
            offset = 0
         }

         // The offset is negative only for a child taller than the gallery that is aligned CENTER
         // or BOTTOM, e.g. a 350 child centred in 300 gives -25. Such a child keeps its unshifted
         // bounds, is not passed to g() here, and is queued.
         if (offset < 0) {
            helper.c(child, left, top, right, bottom)
            helper.l().add(child)
         } else {
            helper.c(child, left, top + offset, right, bottom + offset)
            helper.g(child, false)
         }
      }

      @JvmStatic
      fun attachVisibleChildren(helper: com.yandex.div.core.view2.divs.gallery.b_2, view: RecyclerView) {
         // The do-while is guarded by childCount > 0 and visits indices 0 to childCount - 1 once
         // each; with 3 children g() gets the views at 0, 1 and 2.
         val childCount = view.childCount
         if (childCount > 0) {
            var index = 0

            do {
               val next = index + 1
               val childAt: View = view.getChildAt(index)
               helper.g(childAt, false)
               index = next
            } while (next < childCount)
         }
      }

      @JvmStatic
      fun bindVisibleChildren(helper: com.yandex.div.core.view2.divs.gallery.b_2, view: RecyclerView, recycler: RecyclerView.Recycler) {
         val childCount = view.childCount
         if (childCount > 0) {
            var index = 0

            do {
               val next = index + 1
               val childAt: View = view.getChildAt(index)
               helper.g(childAt, true)
               index = next
            } while (next < childCount)
         }
      }

      // Lays out again the children that did not fit during alignment.
      @JvmStatic
      fun layoutDeferredChildren(helper: com.yandex.div.core.view2.divs.gallery.b_2) {
         for (child in helper.l()) {
            helper.b(child, child.left, child.top, child.right, child.bottom)
         }
         // Clearing after the loop means each deferred child is handled once, and the collection
         // starts empty for the next alignment pass.
         helper.l().clear()
      }

      @JvmStatic
      fun bindAllChildren(helper: com.yandex.div.core.view2.divs.gallery.b_2, recycler: RecyclerView.Recycler) {
         val view: ViewGroup = helper.getView()
         val childCount = view.childCount
         if (childCount > 0) {
            var index = 0

            do {
               val next = index + 1
               val childAt: View = view.getChildAt(index)
               helper.g(childAt, true)
               index = next
            } while (next < childCount)
         }
      }

      // Uses the item's own vertical alignment, falling back to the gallery's cross content alignment.
      @JvmStatic
      fun getChildVerticalAlignment(helper: com.yandex.div.core.view2.divs.gallery.b_2, div: Div?): DivAlignmentVertical {
         val expressionResolver = helper.e().getExpressionResolver()
         if (div != null) {
            val base = div.a()
            if (base != null) {
               val expression: Expression<DivAlignmentVertical>? = base.getAlignmentVertical()
               if (expression != null) {
                  return expression.a(expressionResolver)
               }
            }
         }

         // CENTER stays CENTER, END becomes BOTTOM, and every other cross content alignment
         // becomes TOP.
         return when (helper.a().i.a(expressionResolver)) {
            DivGallery.CrossContentAlignment.CENTER -> DivAlignmentVertical.CENTER
            DivGallery.CrossContentAlignment.END -> DivAlignmentVertical.BOTTOM
            else -> DivAlignmentVertical.TOP
         }
      }

      // Scrolls the gallery so that the item at the position starts at the given offset, waiting for layout if needed.
      @JvmStatic
      fun scrollToPosition(position: Int, offset: Int, helper: com.yandex.div.core.view2.divs.gallery.b_2) {
         val view: View = helper.getView()
         // Otherwise, before the first layout or while a layout request is pending, nothing is
         // scrolled and a layout-change listener built from the same three arguments is registered
         // instead.
         if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            if (position != 0) {
               helper.getView().scrollBy(-helper.getView().scrollX, -helper.getView().scrollY)
               val layoutManager = helper.getView().layoutManager
               var target: View? = layoutManager?.findViewByPosition(position)
               val orientationHelper = OrientationHelper.createOrientationHelper(helper.getView().layoutManager, helper.n())
               // While the item's view is missing, the loop requests a new layout, retries the
               // lookup, and otherwise scrolls forward by a full width and height. It stops once
               // the view is found or neither axis can scroll further forward.
               while (target == null && (helper.getView().canScrollVertically(1) || helper.getView().canScrollHorizontally(1))) {
                  helper.getView().layoutManager?.requestLayout()
                  target = helper.getView().layoutManager?.findViewByPosition(position)
                  if (target != null) {
                     break
                  }
                  helper.getView().scrollBy(helper.getView().width, helper.getView().height)
               }
               if (target == null) {
                  return
               }
               // Example: a decorated start of 500, a start padding of 16 and an offset of 20 give
               // 464; a start margin of 8 makes the scroll 472. RecyclerView.scrollBy applies each
               // component only on an axis its layout manager can scroll, so passing the same
               // distance for both moves along the scrollable axis only.
               val distance = orientationHelper.getDecoratedStart(target) - orientationHelper.startAfterPadding - offset
               val layoutParams = target.layoutParams
               val scrollDistance = distance + if (layoutParams is ViewGroup.MarginLayoutParams) {
                  MarginLayoutParamsCompat.getMarginStart(layoutParams)
               } else {
                  0
               }
               helper.getView().scrollBy(scrollDistance, scrollDistance)
               return
            }
            // For position 0 the view is scrolled by minus the offset on both axes, without the
            // origin reset done above; an offset of 20 scrolls by -20.
            helper.getView().scrollBy(-offset, -offset)
         } else {
            view.addOnLayoutChangeListener(com.yandex.div.core.view2.divs.gallery.c_2(position, offset, helper))
         }
      }

      // Reports the visibility of the item's content view, either as detached or as shown.
      @JvmStatic
      fun trackVisibilityAction(helper: com.yandex.div.core.view2.divs.gallery.b_2, child: View, isDetached: Boolean) {
         val position = helper.j(child)
         if (position == -1) {
            return
         }
         // Only a ViewGroup child with at least one child of its own is tracked; its first child
         // is the view passed to the tracker and to e().
         val group = child as? ViewGroup ?: return
         val contentView: View = group.children.firstOrNull() ?: return
         val div = helper.f()[position]
         val tracker: DivVisibilityActionTracker =
            (helper.e().`getDiv2Component$div_release`() as com.yandex.div.core.dagger.a_2.a_3).c()
         // On detach the tracker gets a null view before w() receives the content view; otherwise
         // the tracker gets the content view before f() receives it with its item.
         if (isDetached) {
            DivVisibilityActionTracker.e(tracker, helper.e(), null, div)
            helper.e().w(contentView)
         } else {
            DivVisibilityActionTracker.e(tracker, helper.e(), contentView, div)
            helper.e().f(contentView, div)
         }
      }

      @JvmStatic
      fun computeRemainder(first: Int, second: Int, factor: Int, total: Int): Int {
         // Example: first 2, second 3, factor 4 and total 30 give 30 - 20 = 10; the product wraps
         // on Int overflow.
         return total - (first + second) * factor
      }

      @JvmStatic
      fun computeDoubledValue(value: Long, factor: Long, addend: Long): Long {
         // Example: value 3, factor 5 and addend 1 give 16, which is returned doubled as 32;
         // overflow wraps as in any Long arithmetic.
         val result = value * factor + addend
         return result + result
      }

      @JvmStatic
      fun createRemoteException(message: String?, throwable: Throwable?): RemoteException {
         zzcho.zzh(message, throwable)
         return RemoteException()
      }

      @JvmStatic
      fun createRelativeLayoutParams(width: Int, height: Int, verb: Int): RelativeLayout.LayoutParams {
         // The verb is added without an anchor id, which fits parent-relative rules such as
         // CENTER_IN_PARENT rather than rules that name a sibling.
         val params = RelativeLayout.LayoutParams(width, height)
         params.addRule(verb)
         return params
      }

      @JvmStatic
      fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
         builder.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}")
         return builder.toString()
      }

      @JvmStatic
      fun concatStrings(first: String?, second: String?): String {
         // Kotlin writes a null String? operand as "null", so concatStrings(null, "x") returns
         // "nullx".
         return first + second
      }

      @JvmStatic
      fun concatFiveStrings(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String {
         return first + second + third + fourth + fifth
      }

      @JvmStatic
      fun appendLongAndString(builder: StringBuilder, value: Long, suffix: String?): String {
         builder.append(value)
         builder.append(suffix)
         return builder.toString()
      }

      @JvmStatic
      fun newBuilderWithString(text: String?): StringBuilder {
         return StringBuilder().append(text)
      }

      @JvmStatic
      fun newBuilderWithInt(prefix: String?, value: Int, suffix: String?): StringBuilder {
         return StringBuilder().append(prefix).append(value).append(suffix)
      }

      @JvmStatic
      fun newBuilderFromFiveStrings(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
         return StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)
      }

      @JvmStatic
      fun appendToBuffer(builder: StringBuilder, value: Int, suffix: String?, buffer: StringBuffer, next: String?): StringBuilder {
         // The builder's text is copied into the buffer, and a new builder holding next is
         // returned; the passed builder keeps its own text.
         builder.append(value)
         builder.append(suffix)
         buffer.append(builder.toString())
         return StringBuilder().append(next)
      }

      @JvmStatic
      fun logErrorMessage(measurement: zzge, message: String?) {
         measurement.zzay().zzk().zza(message)
      }

      @JvmStatic
      fun logErrorWithMessage(exception: Exception, builder: StringBuilder, log: IronLog) {
         builder.append(exception.message)
         log.error(builder.toString())
      }

      @JvmStatic
      fun logThrowableMessage(throwable: Throwable, builder: StringBuilder) {
         builder.append(throwable.message)
         c9_2.a(builder.toString())
      }

      @JvmStatic
      fun base64Decode(receiver: m90, encoded: String?, flags: Int, message: String?): ByteArray {
         return Base64.decode(encoded, flags)
      }

      @JvmStatic
      fun joinStrings(first: String, second: String?): String {
         // first seeds the builder and must be non-null; a null second is appended as "null".
         return StringBuilder(first).append(second).toString()
      }
   }

   override fun b(): Array<`is`>? {
      return vt.c()
   }

   override fun a(bundle: Bundle?): cf {
      return wo0.b_2.b(bundle)
   }

   override fun a(uri: Uri?, map: Map<String, List<String>>?): Array<`is`>? {
      return sn1.a(this, uri, map)
   }

   override fun e(value: Int): Boolean {
      val expression: Expression<Int> = DivChangeBoundsTransition.d
      // Any value of 0 or more passes: 0 returns true and -1 returns false.
      return value >= 0
   }

   override fun invoke(listener: w2.b_2) {
      listener.U()
   }

   override fun a(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
      return ld0.b(first, second, third, fourth, fifth)
   }

   override fun release() {
      y_2.a()
   }
}
