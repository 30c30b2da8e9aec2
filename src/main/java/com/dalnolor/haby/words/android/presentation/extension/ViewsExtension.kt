/*
 * Helpers for padding, margins, text spans, image loading, ripple backgrounds and one-shot layout
 * callbacks. Bold markup flows from setBoldMarkup, which turns <b> tags into index pairs, into
 * applySpans, which adds a bold font and a colour span for each pair. The touch and divider
 * helpers wrap TouchPressHandler and DividerDecoration.
 */
package com.dalnolor.haby.words.android.presentation.extension

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.custom.CustomTypefaceSpan

fun TextView.setTextColorRes(@ColorRes colorRes: Int) =
    setTextColor(ContextCompat.getColor(context, colorRes))

fun View.setPaddingBottom(bottom: Int) {
    setPadding(paddingStart, paddingTop, paddingEnd, bottom)
}

fun View.setPaddingEnd(end: Int) {
    setPadding(paddingStart, paddingTop, end, paddingBottom)
}

fun View.setPaddingTop(top: Int) {
    setPadding(paddingStart, top, paddingEnd, paddingBottom)
}

/**
 * This replaces any existing touch listener, and each call creates a new TouchPressHandler with
 * its own Handler.
 */
fun View.setPressAndHoldListener(onClick: (() -> Unit)?, onHold: ((View) -> Unit)?) {
    setOnTouchListener(TouchPressHandler(onClick, onHold))
}

// Only the margins that are passed are changed
fun applyMargins(view: View, top: Int? = null, bottom: Int? = null, start: Int? = null, end: Int? = null) {
    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
        // The cast throws if the view's layout params are not MarginLayoutParams. Writing the
        // params back afterwards makes the change take effect.
        top?.let { topMargin = it }
        bottom?.let { bottomMargin = it }
        start?.let { marginStart = it }
        end?.let { marginEnd = it }
    }.also { view.layoutParams = it }
}

fun setTopMargin(margin: Int, view: View) = applyMargins(view, top = margin)
fun setBottomMargin(margin: Int, view: View) = applyMargins(view, bottom = margin)
fun setStartMargin(margin: Int, view: View) = applyMargins(view, start = margin)
fun setEndMargin(margin: Int, view: View) = applyMargins(view, end = margin)
fun setPaddingStart(start: Int, view: View) = view.setPadding(start, view.paddingTop, view.paddingEnd, view.paddingBottom)

/**
 * Each pair is a start-inclusive, end-exclusive range. Any failure, such as an out-of-range pair
 * or a null font, falls back to the plain string with no spans.
 */
fun TextView.applySpans(str: String, boldList: List<Pair<Int, Int>>, color: Int? = null) {
    val textView = this
    try {
        SpannableString(str).apply {
            boldList.forEach {
                val typeface = ResourcesCompat.getFont(textView.context, R.font.roboto_bold)
                this.setSpan(
                    CustomTypefaceSpan(typeface!!),
                    it.first,
                    it.second,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // color is a colour resource id, and null selects white.
                this.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(textView.context, color ?: R.color.white)),
                    it.first,
                    it.second,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The text is set only after every span has succeeded, so a failure never leaves
            // partial styling.
            textView.text = this
        }
    } catch (e: Exception) { textView.text = str }
}

/**
 * Example: "a <b>bc</b> d" becomes "a *bc* d" with markers at 2 and 5. Subtracting each marker's
 * position in the list gives 2 and 4, so "a bc d" gets the span (2,4), which covers "bc".
 */
fun TextView.setBoldMarkup(text: String) {
    val textView = this
    val marked = text
        .replace("<b>", "*").replace("</b>", "*")
    // positions of every "*" marker
    val markerIndexes = ArrayList<Int>()
    if (!"*".isBlank()) {
        var index = -1
        while (true) {
            index = marked.indexOf("*", index + 1, ignoreCase = true)
            if (index == -1) break
            markerIndexes.add(index)
        }
    }
    // An odd number of markers leaves a last pair (n, 0). setSpan then throws because the end is
    // before the start, and applySpans shows plain text. A literal "*" in the input also counts as
    // a marker.
    val string = markerIndexes
        .map { it - markerIndexes.indexOf(it) } // shift left by the markers removed before it
        .chunked(2).map { it.getOrElse(0) { 0 } to it.getOrElse(1) { 0 } }
        .run { marked.replace("*", "") to this }
    textView.applySpans(string.first, string.second, null)
}

fun ImageView.loadImage(url: String?) {
    Glide.with(context)
        .load(url)
        .priority(Priority.HIGH)
        .into(this)
}

/**
 * The current drawable serves as the placeholder, so the old image stays visible until the new one
 * arrives. Glide's disk cache is skipped.
 */
fun ImageView.loadImageKeepPlaceholder(url: String?) {
    Glide.with(context)
        .load(url)
        .priority(Priority.HIGH)
        .placeholder(drawable)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)
}

/**
 * start and end form an inclusive-exclusive range that must lie within text. color is a colour
 * resource id.
 */
fun TextView.setColoredText(start: Int, end: Int, text: String, color: Int) {
    val textView = this
    SpannableString(text).apply {
        this.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(textView.context, color)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }.run(textView::setText)
}

/**
 * The binding is built from itemView on first access and then reused for the lifetime of the
 * holder.
 */
fun <T : ViewBinding> RecyclerView.ViewHolder.viewBinding(viewBindingFactory: (View) -> T): Lazy<T> =
    lazy { viewBindingFactory(itemView) }
fun RecyclerView.addDividerDecoration(drawable: Drawable) = addItemDecoration(DividerDecoration(drawable))

/**
 * The background must be a RippleDrawable whose edtBackground layer is a GradientDrawable,
 * otherwise the cast throws. The background is mutated first, so each view keeps its own colours.
 * A non-null colorInt overrides the resource.
 */
fun View.setRippleStroke(@ColorRes color: Int, width: Int, @ColorInt colorInt: Int?) {
    (background.mutate() as RippleDrawable).findDrawableByLayerId(R.id.edtBackground).let { drawable ->
        (drawable as GradientDrawable)
            .setStroke(width, colorInt ?: ContextCompat.getColor(context, color))
    }
}

/**
 * The same layer rules as setRippleStroke apply here, but this sets the fill colour instead of the
 * stroke.
 */
fun View.setRippleFillColor(@ColorRes color: Int, @ColorInt colorInt: Int?) {
    (background.mutate() as RippleDrawable).findDrawableByLayerId(R.id.edtBackground).let { drawable ->
        (drawable as GradientDrawable).setColor(
            colorInt ?: ContextCompat.getColor(context, color)
        )
    }
}

/**
 * The listener removes itself before it runs action, so action runs only on the first global
 * layout. Any exception thrown by action is swallowed.
 */
fun View.runOnceOnLayout(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            try {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            } catch (e: Exception) {
            }
        }
    })
}
