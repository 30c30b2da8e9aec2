/*
 * Builds a FragmentLoginBinding from the login layout's root view and serves as the factory for
 * LoginFragment's viewBinding. Each required child is looked up by id in a fixed order, with each
 * check nested inside the previous one. The binding is created only when all of them are found. If
 * a lookup returns null, the nesting stops there while id still holds the failing id. That id's
 * resource name is then put into a NullPointerException, so the missing view can be identified.
 */
package com.dalnolor.haby.words.android.presentation.auth.auth

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.facebook.login.widget.LoginButton
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView
import com.dalnolor.haby.words.android.databinding.FragmentLoginBinding

internal object LoginFragmentBinder : (View) -> FragmentLoginBinding {
    override fun invoke(view: View): FragmentLoginBinding {
        // Each required child is looked up in turn; the first missing one is reported by its id
        var id = 2131362091
        val title = ViewBindings.findChildViewById<TextView>(view, 2131362091)
        if (title != null) {
            id = 2131362100
            val buttonOne = ViewBindings.findChildViewById<CustomButton>(view, 2131362100)
            if (buttonOne != null) {
                id = 2131362101
                // The Facebook LoginButton must be present but is not kept in the binding;
                // LoginFragment fetches it again by its resource id.
                if (ViewBindings.findChildViewById<LoginButton>(view, 2131362101) != null) {
                    id = 2131362102
                    val buttonTwo = ViewBindings.findChildViewById<CustomButton>(view, 2131362102)
                    if (buttonTwo != null) {
                        id = 2131362103
                        val buttonThree = ViewBindings.findChildViewById<CustomButton>(view, 2131362103)
                        if (buttonThree != null) {
                            id = 2131362547
                            val inputEmailAddress = ViewBindings.findChildViewById<CustomInputView>(view, 2131362547)
                            if (inputEmailAddress != null) {
                                id = 2131362550
                                val inputPassword = ViewBindings.findChildViewById<CustomInputView>(view, 2131362550)
                                if (inputPassword != null) {
                                    // The root is cast to ScrollView, so a layout with another
                                    // root type fails here with a ClassCastException rather than
                                    // the missing-view error.
                                    return FragmentLoginBinding(
                                        view as ScrollView, title, buttonOne, buttonTwo, buttonThree,
                                        inputEmailAddress, inputPassword
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the value assigned just before the failed lookup, so the name reported belongs
        // to the first missing child.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
