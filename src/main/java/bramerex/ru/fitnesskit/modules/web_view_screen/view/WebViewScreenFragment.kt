/*
 * Shows a link in a WebView, sending document links (pdf, xls, xlsx, doc, docx) through the Google
 * Docs viewer and sending the backend session token only to backend addresses. The title and link
 * live in the fragment arguments set by newInstance, and every helper reads them back from there.
 * initViewsKotlin sets cookies, the toolbar and the WebView settings, then either loads the link
 * or restores saved state, and adds a share button for pdf, xlsx and xls links. Sharing uses a
 * copy already stored in the app's external files folder. If there is none, it queues a
 * DownloadManager download and registers a completion receiver that opens the share chooser. That
 * receiver is kept in downloadReceiver until it fires, is replaced or the fragment is destroyed.
 */
package bramerex.ru.fitnesskit.modules.web_view_screen.view

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.content.FileProvider
import java.io.File
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.ui.configureFullscreenMode

/**
 * T is only handed on to BaseFragment; newInstance always builds the fragment with Unit.
 */
open class WebViewScreenFragment<T> : BaseFragment<T>(), WebViewScreenView {

    companion object {
        const val SCREEN_TITLE = "SCREEN_TITLE"
        const val WEB_VIEW_LINK = "WEB_VIEW_LINK"

        /**
         * Title and link go into arguments, so they survive recreation; getTitle and getUrl return
         * an empty string when either is missing.
         */
        fun newInstance(title: String, webViewLink: String): WebViewScreenFragment<Unit> {
            val fragment = WebViewScreenFragment<Unit>()
            val args = Bundle()
            args.putString(SCREEN_TITLE, title)
            args.putString(WEB_VIEW_LINK, webViewLink)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the WebView's page history into the same bundle, and initViewsKotlin restores it
        // on recreation; when the view is already gone, nothing is saved.
        view?.findViewById<WebView>(R.id.singleWebView)?.saveState(outState)
    }

    override fun getLayoutResource(): Int {
        return R.layout.web_view_screen_fragment
    }

    /**
     * Nothing is fetched here; the WebView loads all the content itself.
     */
    override fun requestData() {}

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)
        // Runs before any load so the token cookie is already set for the first request; it needs
        // requireView, so it must follow super.
        initCookies()
        val title = arguments?.getString(SCREEN_TITLE) ?: ""
        // The match ignores case, so a title such as "Monthly Report" is swapped for the localized
        // report title; any other title is shown as given, or empty.
        if (title.contains("report", true))
            setToolbarTitle(requireContext().getString(R.string.implementation_report_title_text))
        else
            setToolbarTitle(arguments?.getString(SCREEN_TITLE) ?: "")

        requireView().findViewById<WebView>(R.id.singleWebView).apply {
            configureFullscreenMode(this)
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.builtInZoomControls = true
        }


        // On a fresh start, cache (disk files included) and history are cleared before loading; on
        // recreation the saved page comes back through restoreState and nothing is reloaded.
        if (savedInstanceState == null) {
            requireView().findViewById<WebView>(R.id.singleWebView).apply {
                clearCache(true)
                clearHistory()
            }
            loadFile(arguments?.getString(WEB_VIEW_LINK) ?: "")
        } else {
            requireView().findViewById<WebView>(R.id.singleWebView)
                ?.restoreState(savedInstanceState)
        }

        // doc and docx links still open in the viewer but get no share button; a failure while
        // building the button is passed to ErrorHandler and shown as the common error.
        if (GoogleDocsExtension.isPdfFile(getUrl()) || GoogleDocsExtension.isXlsx(getUrl())
            || GoogleDocsExtension.isXls(getUrl())
        ) {
            try {
                val button = ImageView(context)
                button.setImageResource(R.drawable.ic_share)
                button.setOnClickListener { sharePdf() }
                addViewToToolbar(button)
            } catch (e: Exception) {
                ErrorHandler().handle(e)
                showCommonErrorMessage()
            }
        }
    }

    /**
     * The completion receiver currently registered on the activity, or null when none is waiting.
     */
    private var downloadReceiver: BroadcastReceiver? = null

    override fun onDestroy() {
        unregisterDownloadReceiver()
        super.onDestroy()
    }

    private fun unregisterDownloadReceiver() {
        // The receiver is unregistered from the activity because that is where downloadPdf
        // registers it.
        downloadReceiver?.let { activity?.unregisterReceiver(it) }
        downloadReceiver = null
    }

    private fun getTokenCookie(): String {
        // Gives the stored token only when the argument link contains BACKEND_URL; it gives an
        // empty string for other links, when the fragment has no context, or when no token is
        // stored.
        return if (getUrl().contains(Settings.BACKEND_URL)) CookieManager(context ?: return "")
            .loadToken() ?: "" else ""
    }

    private fun initCookies() {
        // Third-party cookies are allowed for this WebView only, and flush writes the token cookie
        // to persistent storage before the first load.
        android.webkit.CookieManager.getInstance().setAcceptCookie(true)
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(
            requireView().findViewById<WebView>(R.id.singleWebView),
            true
        )
        android.webkit.CookieManager.getInstance().setCookie(
            Settings.BACKEND_URL,
            getTokenCookie()
        )
        android.webkit.CookieManager.getInstance().flush()
    }

    // pdf, xlsx or xls, stored under the title and the link; downloads the file first if it is
    // not stored yet
    private fun sharePdf() {
        // Example: title "Plan", link hash 12345 and a pdf link give "Plan_12345.pdf" in the
        // "pdfs" folder; downloadPdf builds the same name, so a finished download is found here
        // next time. The hash is an Int and may be negative, as in "Plan_-987.pdf".
        val fileName = getTitle() + "_" + getUrl().hashCode() + "." + getFileNameType()

        val file = File(context?.getExternalFilesDir(getFileType()), fileName)
        file.setReadable(true)
        if (file.exists()) {
            openShareIntent(file)
        } else {
            downloadPdf()
        }
    }

    private fun downloadPdf() {
        val fileName = getTitle() + "_" + getUrl().hashCode() + "." + getFileNameType()

        if (GoogleDocsExtension.isPdfFile(getUrl()) || GoogleDocsExtension.isXlsx(getUrl())
            || GoogleDocsExtension.isXls(getUrl())
        ) {
            try {
                // The file is saved under the same folder and name that sharePdf checks; the
                // cookie header is empty for non-backend links, and the MIME type is
                // "application/" plus pdf, xlsx or xls.
                val request = DownloadManager.Request(Uri.parse(getUrl()))
                request.setDestinationInExternalFilesDir(context, getFileType(), fileName)
                request.addRequestHeader("cookie", getTokenCookie())
                request.setMimeType("application/" + getFileNameType())
                val manager =
                    context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                manager.enqueue(request)
                // The progress bar stays visible until openShareIntent hides it.
                showProgressBar()
            } catch (e: Exception) {
                e.printStackTrace()
                showCommonErrorMessage()
            }
        }

        // One receiver at a time: a repeated tap replaces it, and it goes once it has fired.
        unregisterDownloadReceiver()
        // From Android 13 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to it. Both branches install the
        // same handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                object : BroadcastReceiver() {
                    // Reacts to the first completion broadcast: it unregisters itself, then
                    // rebuilds the file path from the captured fileName.
                    override fun onReceive(context: Context?, intent: Intent?) {
                        unregisterDownloadReceiver()
                        val file =
                            File(context?.getExternalFilesDir(getFileType()), fileName)
                        file.setReadable(true)

                        openShareIntent(file)
                    }
                }.also { downloadReceiver = it },
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            activity?.registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        unregisterDownloadReceiver()
                        val file =
                            File(context?.getExternalFilesDir(getFileType()), fileName)
                        file.setReadable(true)

                        openShareIntent(file)
                    }
                }.also { downloadReceiver = it },
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
    }

    /**
     * Hides the progress bar in both outcomes; a missing file ends in the common error message
     * instead of a chooser.
     */
    private fun openShareIntent(file: File) {
        hideProgressBar()
        if (file.exists()) {
            // The authority must match the FileProvider declared as packageName + ".fileprovider";
            // the content URI lets another app read a file in this app's private external folder.
            val uri = FileProvider.getUriForFile(
                FitnessKitApp.appContext, FitnessKitApp.appContext.packageName + ".fileprovider",
                file
            )

            FitnessKitApp.appContext.grantUriPermission(
                FitnessKitApp.appContext.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )

            val share = Intent()
            share.action = Intent.ACTION_SEND
            // The read grant on the intent is what lets the chosen app open the EXTRA_STREAM URI;
            // the chooser is started from FitnessKitApp.currentActivity and is skipped when that
            // is null.
            share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            share.type = "application/" + getFileNameType()
            share.putExtra(Intent.EXTRA_STREAM, uri)
            FitnessKitApp.currentActivity?.startActivity(Intent.createChooser(share, ""))
        } else {
            showCommonErrorMessage()
        }
    }

    /**
     * Gives the file extension and the MIME subtype; any link that is neither pdf nor xlsx falls
     * through to "xls".
     */
    private fun getFileNameType(): String {
        return if (GoogleDocsExtension.isPdfFile(getUrl()))
            "pdf"
        else if (GoogleDocsExtension.isXlsx(getUrl())) "xlsx" else "xls"
    }

    /**
     * Gives the download folder name; it differs from getFileNameType only for pdf ("pdfs" against
     * "pdf").
     */
    private fun getFileType(): String {
        return if (GoogleDocsExtension.isPdfFile(getUrl()))
            "pdfs"
        else if (GoogleDocsExtension.isXlsx(getUrl())) "xlsx" else "xls"
    }

    private fun getTitle(): String {
        return arguments?.getString(SCREEN_TITLE) ?: ""
    }

    private fun getUrl(): String {
        return arguments?.getString(WEB_VIEW_LINK) ?: ""
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadFile(path: String?) {
        // A null or empty link loads nothing and shows no error label.
        if (path.isNullOrEmpty()) return
        // Captured by the client below, so up to 20 reloads are allowed for this load across all
        // its page finishes.
        var retriesCounter = 20

        if (path != null) {
            removeErrorLabel()
            val googleDocsViewerUrl: String = if (GoogleDocsExtension.isGoogleDocsSupportedFile(path)) {
                // Escaping '&' keeps the link's own query inside the viewer's url parameter:
                // "a.pdf?x=1&y=2" becomes "a.pdf?x=1%26y=2".
                val newPath = path.replace("&", "%26")
                // The session token is not put in the link that the outside viewer gets.
                GoogleDocsExtension.GOOGLE_DOCS_VIEWER_URL + newPath
            } else {
                path
            }

            showProgressBar()
            requireView().findViewById<WebView>(R.id.singleWebView)?.webViewClient =
                object : WebViewClient() {

                    // For links other than pdf, xlsx or xls, the page background is forced to
                    // white.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        if (!GoogleDocsExtension.isPdfFile(path)
                            && !GoogleDocsExtension.isXlsx(path)
                            && !GoogleDocsExtension.isXls(path)
                        ) {
                            view?.loadUrl("javascript:(function(){document.body.style.background = '#FFFFFF';})()")
                        }

                        super.onPageFinished(view, url)
                        view?.evaluateJavascript(
                                "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();"
                            ) { html ->
                                Log.d("HTML", html)
                                // A page whose serialized HTML is under 100 characters counts as
                                // not loaded. It is reloaded while retries remain; once the
                                // counter reaches 0, the next short page shows the "try later"
                                // label.
                                if (html.length < 100 && retriesCounter > 0) {
                                    showProgressBar()
                                    retriesCounter--
                                    view?.loadUrl(url ?: "")
                                    Log.e("HTML", "Less than 100 symbols. Retry...")
                                } else if (html.length < 100) {
                                    hideProgressBar()
                                    addErrorLabel(getString(R.string.web_view_error_try_later))
                                } else {
                                    hideProgressBar()
                                }
                            }
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Every navigation from the page goes to openUrlInternal with an empty
                        // title, and returning true keeps this WebView on its current page.
                        request?.url?.let { uri -> openUrlInternal(uri.toString(), "") }
                        return true
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        // The error description is logged only from Android M on; older versions
                        // log a fixed message.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                            Log.e("WebViewScreenFragment", error?.description.toString())
                        else
                            Log.e("WebViewScreenFragment", "Received error during loading info")
                    }

                    @Suppress("OVERRIDE_DEPRECATION")
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                            url?.let { openUrlInternal(it, "") }
                        }
                        return true
                    }
                }
            loadUrl(googleDocsViewerUrl)
        } else {
            addErrorLabel(getString(R.string.web_view_error_try_later))
        }
    }

    // The token cookie goes to the backend alone, not to the outside viewer.
    protected fun loadUrl(url: String) {
        // Two checks must both hold: getTokenCookie tests the argument link, while this tests the
        // URL actually loaded. Viewer addresses never start with BACKEND_URL, so they are loaded
        // without the header.
        if (getTokenCookie().isNotBlank() && url.startsWith(Settings.BACKEND_URL)) {
            requireView().findViewById<WebView>(R.id.singleWebView)
                ?.loadUrl(url, mapOf("Cookie" to getTokenCookie()))
        } else {
            requireView().findViewById<WebView>(R.id.singleWebView)
                ?.loadUrl(url)
        }
    }

    /**
     * Extensions a link may end in for the Google Docs viewer; each value includes the leading
     * dot.
     */
    enum class GoogleDocsExtension(val value: String) {
        XLS(".xls"),
        XLSX(".xlsx"),
        PDF(".pdf"),
        DOC(".doc"),
        DOCX(".docx");

        companion object {
            const val GOOGLE_DOCS_VIEWER_URL = "https://docs.google.com/gview?embedded=true&url="
            fun isGoogleDocsSupportedFile(url: String): Boolean {
                // Returns true on the first extension that matches, so the order of the values
                // does not change the result.
                GoogleDocsExtension.values().forEach { extension ->
                    if (checkExtension(url, extension.value)) {
                        return true
                    }
                }
                return false
            }

            fun isPdfFile(url: String): Boolean {
                return checkExtension(url, PDF.value)
            }

            fun isXlsx(url: String): Boolean {
                return checkExtension(url, XLSX.value)
            }

            fun isXls(url: String): Boolean {
                return checkExtension(url, XLS.value)
            }

            private fun checkExtension(url: String, extension: String): Boolean {
                // Examples: "x.pdf", "x.pdf/", "x.pdf?a=1" and "x.pdf/?a=1" all match ".pdf", but
                // "x.xlsx" does not match ".xls". The test is case-sensitive, so "X.PDF" is not a
                // pdf.
                return if (url.endsWith(extension) || url.endsWith("$extension/")) {
                    true
                } else {
                    url.contains("$extension/?") || url.contains("$extension?")
                }
            }
        }
    }
}
