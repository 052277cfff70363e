/*
 * A single class whose static instances, each tagged by a byte kind, act as reusable callbacks:
 * accept, apply and test switch on that kind to update the content-guide registry, report errors,
 * store user messages, parse article JSON, run searches, filter results and convert locations. The
 * same instances also serve as a ViewPager page transformer, a profile-installer result logger, an
 * identity offset mapping and a width-based content scale. Static helpers look up billing classes
 * reflectively and run JavaScript in a WebView, on the view's own thread when needed. Most other
 * overrides are one-line forwards to static methods, with a few that choose between two
 * bounds and compare them.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;



import flipboard.model.ConfigContentGuide;
import flipboard.model.ConfigEdition;
import flipboard.model.Contents;
import flipboard.model.Payload;
import flipboard.model.ReaderDocument;
import flipboard.model.SearchResultCategory;
import flipboard.model.flapresponse.SectionSearchResponse;

import flipboard.model.UserCommsItem;
import flipboard.model.UserCommsResponse;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppFunctions implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.Predicate {
    public static final AppFunctions ARTICLE_PARSE = new AppFunctions((byte)1);
    public static final AppFunctions CHANNEL_ID_KEY = new AppFunctions((byte)2);
    public static final AppFunctions CONTENT_GUIDE_UPDATE = new AppFunctions((byte)3);
    public static final AppFunctions SEARCH_QUERY_TO_STREAM = new AppFunctions((byte)4);
    public static final AppFunctions ERROR_REPORT = new AppFunctions((byte)5);
    public static final AppFunctions SEARCH_RESULT_FILTER = new AppFunctions((byte)6);
    public static final AppFunctions CAST_TO_ARGS = new AppFunctions((byte)7);
    public static final AppFunctions NON_EMPTY_FILTER = new AppFunctions((byte)8);
    public static final AppFunctions LOCATION_TO_LATLNG = new AppFunctions((byte)9);
    public static final AppFunctions USER_COMMS_STORE = new AppFunctions((byte)10);
    public static final AppFunctions PROFILE_INSTALLER_CALLBACK = new AppFunctions((byte)11);
    public static final AppFunctions ERROR_CONSUMER = new AppFunctions((byte)12);
    public static final AppFunctions TYPE_SYSTEM_CONTEXT = new AppFunctions((byte)13);
    public static final AppFunctions PAGE_TRANSFORMER = new AppFunctions((byte)14);
    public static final AppFunctions CONTENT_SCALE = new AppFunctions((byte)15);
    public static final AppFunctions OFFSET_MAPPING = new AppFunctions((byte)16);
    /**
     * Chooses the branch taken by accept, apply, test and toString; kinds without their own case
     * fall to each switch's default branch.
     */
    public final byte kind;

    public AppFunctions(byte kind) {
        this.kind = kind;
    }

    /**
     * Does nothing for a null view or a null or empty script.
     */
    public static void evaluateScript(WebView view, String script) {
        if(view != null && !TextUtils.isEmpty(script)) {
            try {
                try {
                    view.evaluateJavascript(script, null);
                }
                catch(IllegalStateException e) {
                    // Fallback for when evaluateJavascript throws IllegalStateException: the same
                    // script is run as a javascript: URL instead.
                    view.loadUrl("javascript: " + script);
                }
            }
            catch(Exception exception) {
                // Any other exception is swallowed here, so a failed script never reaches the
                // caller.
                exception.getMessage();
            }
        }
    }

    /**
     * The local currentEdition starts as null, so the registry's current edition becomes null when
     * no edition has its currentEdition flag set.
     */
    @Override
    public void accept(Object input) {
        Object currentEdition = null;
        switch(this.kind) {
            // An empty OptionalValue leaves the registry untouched and publishes nothing.
            case 3: {
                OptionalValue wrapped = (OptionalValue)input;
                wrapped.getClass();
                ConfigContentGuide guide = (ConfigContentGuide)wrapped.value;
                if(guide != null) {
                    List<ConfigEdition> editions = guide.editions;
                    editions.getClass();
                    EditionRegistry.editions = editions;
                    Iterable allEditions = guide.editions;
                    allEditions.getClass();
                    for(Object edition: allEditions) {
                        if(((ConfigEdition)edition).currentEdition) {
                            currentEdition = edition;
                            break;
                        }
                    }

                    // Both registry fields are assigned before the GuideResponse is published,
                    // so the event follows the new edition list and current edition.
                    EditionRegistry.currentEdition = ((ConfigEdition)currentEdition);
                    io.reactivex.rxjava3.subjects.BehaviorSubject updates = StateFlowHolder.instance.latest;
                    GuideResponse update = new GuideResponse(guide);
                    updates.getClass();
                    updates.onNext(update);
                }

                return;
            }
            // Passes the throwable to ErrorReporter2.report with a null first argument; getClass
            // makes a null throwable throw NullPointerException first.
            case 12: {
                Throwable error = (Throwable)input;
                error.getClass();
                ErrorReporter2.report(null, error);
                return;
            }
            default: {
                // Any kind other than 3 and 12 lands here, so input must be a UserCommsResponse;
                // each result is stored in UserCommsDisplay.itemsById under its id.
                UserCommsResponse response = (UserCommsResponse)input;
                response.getClass();
                for(UserCommsItem item: response.getResults()) {
                    synchronized(UserCommsDisplay.instance) { UserCommsDisplay.itemsById.put(item.getId(), item); }
                }

                return;
            }
        }
    }

    /**
     * Every branch casts its input to the type its kind expects, and getClass makes a null input
     * throw NullPointerException before any work is done.
     */
    @Override
    public Object apply(Object input) {
        switch(this.kind) {
            // Turns the byte array in Pair.first into a ReaderDocument and always returns an
            // OptionalValue, empty when the pair is missing, the JSON does not parse or both title
            // and text count as blank under StringsKt.isBlank.
            case 1: {
                OptionalValue wrapped = (OptionalValue)input;
                wrapped.getClass();
                Pair pair = (Pair)wrapped.value;
                ReaderDocument document = null;
                if(pair != null) {
                    Object first = pair.first;
                    first.getClass();
                    // The bytes are decoded as UTF-8 whatever the source encoding.
                    byte[] bytes = (byte[])first;
                    Charset charset = StandardCharsets.UTF_8;
                    charset.getClass();
                    String json = new String(bytes, charset);
                    try {
                        JSONObject article = new JSONObject(json);
                        JSONObject media = article.optJSONObject("media");
                        JSONArray content = article.optJSONArray("content");
                        // A missing content array is treated as empty, so such an article can
                        // still produce a document from its title alone.
                        if(content == null) {
                            content = new JSONArray();
                        }

                        JSONObject metadata = article.optJSONObject("metadata");
                        String rawTitle;
                        if(metadata != null) {
                            rawTitle = metadata.optString("title");
                        }
                        else {
                            rawTitle = null;
                        }

                        // A missing metadata object or title becomes the empty string, which is
                        // then passed through stripRegex, spaceRegex and StringsKt.trim like the body
                        // text.
                        String titleText = rawTitle == null ? "" : rawTitle;
                        String strippedTitle = ArticleJsonConverter.stripRegex.replace(titleText, " ");
                        String title = kotlin.text.StringsKt.trim((CharSequence) ArticleJsonConverter.spaceRegex.replace(strippedTitle, " ")).toString();
                        StringBuilder builder = new StringBuilder();
                        int length = content.length();
                        // The first figure, if it is the first content block, becomes the lead image.
                        String leadImage = null;
                        for(int i = 0; i < length; i++) {
                            Object element = content.opt(i);
                            if(element instanceof String) {
                                builder.append((String)element);
                            }
                            else if(element instanceof JSONObject) {
                                JSONObject block = (JSONObject)element;
                                String imageTag;
                                // Only objects of type "figure" produce output, and only when
                                // media has an entry under the block's id whose url is not blank (StringsKt.isBlank);
                                // other objects are ignored. Each url is HTML-encoded into an img
                                // tag.
                                if(java.util.Objects.equals(block.optString("type"), "figure")) {
                                    JSONObject mediaItem;
                                    String url;
                                    if(media == null
                                            || (mediaItem = media.optJSONObject(block.optString("id"))) == null
                                            || (url = mediaItem.optString("url")) == null || kotlin.text.StringsKt.isBlank(url)) {
                                        url = null;
                                    }

                                    if(url != null) {
                                        imageTag = "<img src=\"" + TextUtils.htmlEncode(url) + "\">";
                                    }
                                    else {
                                        imageTag = null;
                                    }
                                }
                                else {
                                    imageTag = null;
                                }

                                if(imageTag != null) {
                                    // For example, content [figure x, "<p>Hi</p>", figure y] gives
                                    // leadImage as the img for x and html "<p>Hi</p>" followed by
                                    // the img for y, so a leading figure never appears in the
                                    // body.
                                    if(i == 0 && leadImage == null) {
                                        leadImage = imageTag;
                                    }
                                    else {
                                        builder.append(imageTag);
                                    }
                                }
                            }
                        }

                        String html = builder.toString();
                        String strippedText = ArticleJsonConverter.stripRegex.replace(html, " ");
                        String text = kotlin.text.StringsKt.trim((CharSequence) ArticleJsonConverter.spaceRegex.replace(strippedText, " ")).toString();
                        // A document is built when at least one of title and text is not blank
                        // under StringsKt.isBlank.
                        if(!kotlin.text.StringsKt.isBlank(title) || !kotlin.text.StringsKt.isBlank(text)) {
                            JSONObject authorMetadata = article.optJSONObject("metadata");
                            String author;
                            if(authorMetadata == null || (author = authorMetadata.optString("author")) == null || kotlin.text.StringsKt.isBlank(author)) {
                                author = null;
                            }

                            // The excerpt is kotlin.text.StringsKt.take(text, 280), dropped to null when blank, and
                            // textLength is the full text length, not the excerpt's.
                            String excerptText = kotlin.text.StringsKt.take(text, 280);
                            String excerpt = !kotlin.text.StringsKt.isBlank(excerptText) ? excerptText : null;
                            Integer textLength = text.length();
                            String sourceUrl = article.optString("sourceURL");
                            sourceUrl.getClass();
                            // A blank sourceURL gives no domain at all.
                            if(kotlin.text.StringsKt.isBlank(sourceUrl)) {
                                sourceUrl = null;
                            }

                            String domain;
                            if(sourceUrl != null) {
                                okhttp3.HttpUrl url;
                                try {
                                    url = okhttp3.HttpUrl.get(sourceUrl);
                                }
                                catch(IllegalArgumentException e) {
                                    url = null;
                                }

                                String host;
                                String site;
                                if(url == null || (host = url.host()) == null || kotlin.text.StringsKt.isBlank(site = kotlin.text.StringsKt.removePrefix(host, "www."))) {
                                    site = null;
                                }

                                domain = site;
                            }
                            else {
                                domain = null;
                            }

                            Contents contents = new Contents(author, html, null, excerpt, leadImage, textLength, domain, text, title);
                            Payload payload = new Payload(contents);
                            document = new ReaderDocument("articleJson", payload);
                        }
                    }
                    catch(JSONException e) {
                        // Malformed JSON is logged and the method still returns an empty
                        // OptionalValue instead of throwing.
                        ArticleJsonConverter.log.warning("Article JSON did not parse: %s", e);
                    }
                }

                return new OptionalValue(document);
            }
            // Starts with Observable.just on the query, applies subscribeOn with Schedulers.io(), then hands the result to a
            // KindDispatcher of kind 25 that holds the SearchRepository from BrandPrefs.
            case 4: {
                String query = (String)input;
                query.getClass();
                okhttp3.OkHttpClient repository = (okhttp3.OkHttpClient)CacheFiles.downloadClient.getValue();
                repository.getClass();
                return io.reactivex.rxjava3.core.Observable.just(query).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).map(new KindDispatcher(repository, ((byte)25)));
            }
            // Keeps only categories whose searchResultItems pass ViewUtils2.isNotEmpty; a null
            // stream list yields an empty list instead of a new list.
            case 6: {
                SectionSearchResponse stream = (SectionSearchResponse)input;
                stream.getClass();
                Iterable categories = stream.searchResultItems;
                Object result;
                if(categories != null) {
                    ArrayList filtered = new ArrayList<>();
                    result = filtered;
                    for(Object category: categories) {
                        if(ViewUtils2.isNotEmpty(((SearchResultCategory)category).searchResultItems)) {
                            filtered.add(category);
                        }
                    }
                }
                else {
                    result = kotlin.collections.CollectionsKt.emptyList();
                }

                return result;
            }
            // Every kind without its own case, including 9, must pass a Location here; its
            // latitude and longitude go to the session API client's local-topics request.
            default: {
                Location location = (Location)input;
                location.getClass();
                return AppSessionManager.instance.flapClient().getLocalTopics(location.getLatitude(), location.getLongitude());
            }
        }
    }

    /**
     * Builds a guarded call of the form
     * if(window.omidBridge!==undefined){omidBridge.method(args)}, so the script is harmless when
     * the page has no bridge; a null view does nothing.
     */
    public void invokeOmidBridge(WebView view, String method, Object... args) {
        if(view != null) {
            StringBuilder builder = new StringBuilder(128);
            builder.append("if(window.omidBridge!==undefined){omidBridge.");
            builder.append(method);
            builder.append("(");
            // For method m with args ("start", 5, null) the script is
            // if(window.omidBridge!==undefined){omidBridge.m("start",5,null)}; strings starting
            // with { are inserted as they are.
            if(args.length > 0) {
                for(Object arg: args) {
                    if(arg == null) {
                        builder.append("null");
                    }
                    else if(!(arg instanceof String)) {
                        builder.append(arg);
                    }
                    else {
                        String text = arg.toString();
                        // JSON objects are passed as-is, other strings are quoted.
                        if(text.startsWith("{")) {
                            builder.append(text);
                        }
                        else {
                            builder.append('\"');
                            builder.append(text);
                            builder.append('\"');
                        }
                    }

                    builder.append(",");
                }

                // Removes the comma left after the last argument; running it only when there are
                // arguments keeps the opening parenthesis of a call with no arguments.
                builder.setLength(builder.length() - 1);
            }

            String script = builder.append(")}").toString();
            // A view not yet attached has no handler, so the main looper is used instead.
            Handler handler = view.getHandler();
            if(handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }

            // Runs immediately when already on the handler's thread; otherwise the script and view
            // are posted to run there later.
            if(Looper.myLooper() == handler.getLooper()) {
                AppFunctions.evaluateScript(view, script);
                return;
            }

            handler.post(() -> AppFunctions.evaluateScript(view, script));
        }
    }

    /**
     * Every kind treats input as a
     * String and accepts it when StringsKt.isBlank rejects it.
     */
    @Override
    public boolean test(Object input) {
        switch(this.kind) {
            default: {
                String text = (String)input;
                text.getClass();
                return !kotlin.text.StringsKt.isBlank(text);
            }
        }
    }

    @Override
    public String toString() {
        switch(this.kind) {
            case 10: {
                return "NoDeclaredBrand";
            }
            default: {
                return super.toString();
            }
        }
    }

}
