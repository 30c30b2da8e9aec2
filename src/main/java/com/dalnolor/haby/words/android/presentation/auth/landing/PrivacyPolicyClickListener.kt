/*
 * Click listener that shows a new WebViewFragment in the landing fragment's child fragment
 * manager, passing the privacy policy title and URL taken from string resources.
 */
package com.dalnolor.haby.words.android.presentation.auth.landing

import android.view.View
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.custom.WebViewFragment

class PrivacyPolicyClickListener(
    val fragment: LandingFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        WebViewFragment().showPage(
            fragment.childFragmentManager,
            fragment.resources.getString(R.string.privacy_policy),
            fragment.resources.getString(R.string.privacy_policy_url)
        )
    }

}
