/*
 * The reader view of the page open in the Custom Tab, started by the tab's reader button
 * (FlipboardHelpers.openCustomTab): it shows the page's reader document in the reader dialog for
 * the item the tab shows (TableInfoReader.customTabsData). Dismissing the dialog finishes it, or,
 * while a flip or share started from the dialog is pending, 20 s later (CommonUtils kind 0).
 */
package flipboard.activities

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import flipboard.model.Contents
import flipboard.model.Payload
import flipboard.model.ReaderDocument
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONArray
import unnamed.AppFunctions
import unnamed.ArticleJsonConverter
import unnamed.CallbackDispatcher2
import unnamed.CommonUtils
import unnamed.ImageCache
import unnamed.OptionalValue
import unnamed.ReaderDialog
import unnamed.ReaderDocumentValidator
import unnamed.RxActions
import unnamed.TableInfoReader
import unnamed.TaskDispatcher2
import unnamed.bindToLifecycle

class CustomTabsReaderActivity : FlipboardActivity() {
    /** Set once destroyed, so late callbacks do nothing. */
    @JvmField var destroyed = false

    /** A flip or share from the reader dialog's menu is under way (MenuClickListener kind 0). */
    @JvmField var pausePending = false

    /** The reader dialog whose toolbar already has the menu listener. */
    @JvmField var backStackListener: Fragment? = null

    @JvmField val handler = Handler(Looper.getMainLooper())

    @JvmField val cancelRunnable = Runnable { finish() }

    private var hiddenWebView: WebView? = null

    /**
     * The tab's page is the intent's data (the browser sets it on the reader button's intent). Its
     * article, as the app's HTTP cache holds it, is read into a reader document
     * (AppFunctions.ARTICLE_PARSE) off the main thread and handed to TaskDispatcher2 kind 21.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(CommonUtils(this, 0.toByte()), false)
        val url = intent?.dataString ?: return finish()
        val article = Observable.fromCallable { OptionalValue(ImageCache.fetch(ImageCache.defaultClient.value, url)) }
            .subscribeOn(Schedulers.io())
            .map(AppFunctions.ARTICLE_PARSE as io.reactivex.rxjava3.functions.Function<OptionalValue, OptionalValue>)
            .observeOn(AndroidSchedulers.mainThread())
        bindToLifecycle(article, this).subscribe(TaskDispatcher2(this, 21.toByte()) as io.reactivex.rxjava3.functions.Consumer<OptionalValue>, RxActions.ON_ERROR)
    }

    override fun onDestroy() {
        destroyed = true
        handler.removeCallbacks(cancelRunnable)
        hiddenWebView?.destroy()
        hiddenWebView = null
        super.onDestroy()
    }

    /**
     * The page had no readable parsed document (TaskDispatcher2 kind 21): the tab's page (the
     * intent's data) is loaded in a web view that is never shown, and its title and body are read
     * from the rendered page; a page with no text finishes the activity.
     */
    fun loadHiddenWebView() {
        val url = intent?.dataString ?: return finish()
        val webView = WebView(this)
        hiddenWebView = webView
        var handled = false
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, loadedUrl: String?) {
                view.evaluateJavascript("JSON.stringify([document.title, document.body ? document.body.innerHTML : ''])") { result ->
                    if (destroyed || handled) return@evaluateJavascript
                    handled = true
                    val page = runCatching { JSONArray(JSONArray("[$result]").getString(0)) }.getOrNull()
                    val title = ArticleJsonConverter.spaceRegex.replace(page?.optString(0) ?: "", " ").trim()
                    val html = page?.optString(1) ?: ""
                    val text = ArticleJsonConverter.spaceRegex.replace(ArticleJsonConverter.stripRegex.replace(html, " "), " ").trim()
                    val document = ReaderDocument("hiddenWebView", Payload(Contents(null, html, null, text.take(280).ifBlank { null },
                        null, text.length, Uri.parse(url).host?.removePrefix("www."), text, title)))
                    if (ReaderDocumentValidator.isValid(document)) CallbackDispatcher2(this@CustomTabsReaderActivity, 7.toByte()).invoke(document) else finish()
                }
            }
        }
        webView.loadUrl(url)
    }

    fun showReaderDocument(document: ReaderDocument) {
        val data = TableInfoReader.customTabsData
        val dialog = ReaderDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("reader_document", document)
            putBoolean("argument_launched_from_inside_flipboard", launchedByFlipboard)
            putString("argument_item_id", data?.itemId)
            putString("argument_section_id", data?.sectionId)
        }
        dialog.show(supportFragmentManager, "reader_view_fragment")
    }
}
