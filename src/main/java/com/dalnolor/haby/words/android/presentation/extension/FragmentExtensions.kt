package com.dalnolor.haby.words.android.presentation.extension

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.presentation.custom.EventViewModel
import com.google.android.material.snackbar.Snackbar

// A fragment observes with its view's lifecycle while it has a view, so observers end with it.
private val LifecycleOwner.observingOwner: LifecycleOwner
    get() = if (this is Fragment && view != null) viewLifecycleOwner else this

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) {
    liveData.observe(observingOwner) { block(it) }
}

// Calls onUpdate on each change of the view model's state, and onError with each of its errors.
fun LifecycleOwner.observeWith(viewModel: EventViewModel, onUpdate: () -> Unit, onError: ((Exception) -> Unit)? = null) {
    observe(viewModel.event) { onUpdate() }
    if (onError != null && viewModel is BaseViewModel) bindError(viewModel, onError)
}

fun LifecycleOwner.bindError(viewModel: BaseViewModel, onError: (Exception) -> Unit) {
    observe(viewModel.errorEvent) { onError(it) }
}

fun Fragment.navController(): NavController = findNavController()

// false when the current destination has no such action, e.g. after a second quick tap
fun Fragment.navigate(directions: NavDirections): Boolean =
    try {
        findNavController().navigate(directions)
        true
    } catch (e: IllegalArgumentException) {
        false
    } catch (e: IllegalStateException) {
        false
    }

// Runs block once the view has been laid out and has its size.
fun View.onBounds(block: () -> Unit) = runOnceOnLayout(block)

var View.topMargin: Int
    get() = (layoutParams as ViewGroup.MarginLayoutParams).topMargin
    set(value) = applyMargins(this, top = value)

fun Activity.showSnackBar(message: String) {
    Snackbar.make(window.decorView, message, Snackbar.LENGTH_LONG).show()
}
