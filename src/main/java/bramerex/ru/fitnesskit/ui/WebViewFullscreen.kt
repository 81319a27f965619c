/*
 * Installs a WebChromeClient that lays the page's full-screen view over the activity's decor view
 * and removes it on hide.
 */
package bramerex.ru.fitnesskit.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Lets the page's video go full screen over the activity. */
fun configureFullscreenMode(webView: WebView) {
    webView.webChromeClient = object : WebChromeClient() {
        private var customView: View? = null
        private var callback: CustomViewCallback? = null

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            // Drops any view still shown first, so the old callback is told before the new pair
            // replaces it.
            onHideCustomView()
            customView = view
            this.callback = callback
            decor()?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        override fun onHideCustomView() {
            customView?.let { decor()?.removeView(it) }
            customView = null
            callback?.onCustomViewHidden()
            callback = null
        }

        // Null when the WebView's context is not an Activity; then the view is neither added nor
        // removed.
        private fun decor() = (webView.context as? Activity)?.window?.decorView as? ViewGroup
    }
}
