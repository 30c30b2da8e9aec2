/*
 * Shows one web page with its title in a full-screen dialog. Callers open it through showPage,
 * which stores the title and url in fields before showing the dialog. The fields are written to
 * the saved state and read back in onCreate, so a recreated dialog still has them when
 * onCreateView sets the title and loads the url.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalnolor.haby.words.android.R

/**
 * A full-screen dialog with a title, a close button and one web page.
 */
class WebViewFragment : DialogFragment() {

    private var title: String = ""
    private var url: String = ""

    fun showPage(fragmentManager: FragmentManager, title: String, url: String) {
        this.title = title
        this.url = url
        // The class name is the tag under which the fragment manager holds the dialog.
        show(fragmentManager, javaClass.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs here, before the dialog is built, so that the full-screen Material light
        // theme without an action bar applies to it.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar)
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title") ?: ""
            url = savedInstanceState.getString("url") ?: ""
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("url", url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_web_view, container, false)
        view.requireViewById<TextView>(R.id.web_title).text = title
        // Type 2 closes this dialog.
        view.requireViewById<View>(R.id.button_close).setOnClickListener(ActionClickListener(this, 2))
        view.requireViewById<WebView>(R.id.web_view).loadUrl(url)
        return view
    }
}
