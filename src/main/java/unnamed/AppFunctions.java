/*
 * A single class whose static instances, each tagged by a byte kind, act as reusable callbacks:
 * accept, apply and test switch on that kind to update the content-guide registry, report errors,
 * store user messages, parse article JSON, run searches, filter results and convert locations. The
 * same instances also serve as a ViewPager page transformer, a profile-installer result logger, an
 * identity offset mapping and a width-based content scale. Static helpers look up billing classes
 * reflectively and run JavaScript in a WebView, on the view's own thread when needed. Most other
 * overrides are one-line forwards to static methods of n07, with a few that choose between two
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

import com.amazon.device.ads.DtbSharedPreferences;

import flipboard.model.ConfigContentGuide;
import flipboard.model.ConfigEdition;
import flipboard.model.Contents;
import flipboard.model.Payload;
import flipboard.model.ReaderDocument;
import flipboard.model.SearchResultCategory;
import flipboard.model.SearchResultStream;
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

public class AppFunctions implements e24, ao1, dg1, pm7, v49, f61, dt1, sp1, yka, e07, fr7 {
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
     * Returns null unless both SkuDetailsParams classes and all four builder methods are found by
     * name, so callers must handle the billing library being absent.
     */
    public static iq4 findSkuDetailsFactory() {
        Class paramsClass = hi1.t("com.android.billingclient.api.SkuDetailsParams");
        Class builderClass = hi1.t("com.android.billingclient.api.SkuDetailsParams$Builder");
        iq4 result = null;
        if(paramsClass != null && builderClass != null) {
            Method newBuilder = hi1.y(paramsClass, "newBuilder", new Class[0]);
            Method setType = hi1.y(builderClass, "setType", new Class[]{String.class});
            Method setSkusList = hi1.y(builderClass, "setSkusList", new Class[]{List.class});
            Method build = hi1.y(builderClass, "build", new Class[0]);
            if(newBuilder != null && setType != null && setSkusList != null && build != null) {
                iq4 created = new iq4(paramsClass, builderClass, newBuilder, setType, setSkusList, build, ((byte)0));
                // The write to iq4.y and the read back from it are each skipped once gu1.a
                // contains iq4.class, and any Throwable is handed to gu1.a instead of escaping; in
                // that case the method returns null even though a factory was built.
                if(!gu1.a.contains(iq4.class)) {
                    try {
                        iq4.y = created;
                    }
                    catch(Throwable e) {
                        gu1.a(iq4.class, e);
                    }
                }

                if(!gu1.a.contains(iq4.class)) {
                    try {
                        result = iq4.y;
                    }
                    catch(Throwable e) {
                        gu1.a(iq4.class, e);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns the argument unchanged if it is already a bg2, otherwise a new bg2 around
     * w37.R(type).o0_2(false) carrying the strict flag, or null when the checks below reject the
     * type.
     */
    public static bg2 makeNotNullType(w8a type, boolean strict) {
        type.getClass();
        if((type instanceof bg2)) {
            return (bg2)type;
        }

        type.h0();
        boolean canWrap;
        // Wrapping is ruled out at once unless the classifier from h0().r() is a c4a or the type
        // itself is an fs6.
        if(!(type.h0().r() instanceof c4a) && !(type instanceof fs6)) {
            canWrap = false;
        }
        else {
            g61 classifier = type.h0().r();
            d4a descriptor;
            if(classifier instanceof d4a) {
                descriptor = (d4a)classifier;
            }
            else {
                descriptor = null;
            }

            canWrap = true;
            // A d4a classifier whose F flag is false always allows wrapping; otherwise a strict
            // call with a c4a classifier asks z4a.e, and every other case allows wrapping only
            // when zv9.w returns false in the TYPE_SYSTEM_CONTEXT context.
            if(descriptor == null || descriptor.F) {
                canWrap = strict && type.h0().r() instanceof c4a
                        ? z4a.e(type)
                        : !zv9.w(TYPE_SYSTEM_CONTEXT.getTypeSystemContext(), w37.R(type), f3a.V);
            }
        }

        if(canWrap) {
            if((type instanceof zl3)) {
                zl3 flexibleType = (zl3)type;
                nx4.f(flexibleType.b.h0(), flexibleType.c.h0());
            }

            return new bg2(w37.R(type).o0_2(false), strict);
        }

        return null;
    }

    /**
     * Attaches the value to the modifier by wrapping it in an fq0 and passing it to the modifier's
     * d method.
     */
    public static uh6 withDecorator(uh6 modifier, mk0 value) {
        return modifier.d(new fq0(value));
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
     * Maps a profile-installer result code to its name and logs it; code 1 keeps the
     * install-success name and codes with no case log an empty message.
     */
    @Override
    public void A(int code, Object data) {
        String message = "RESULT_INSTALL_SUCCESS";
        switch(code) {
            case 1: {
                break;
            }
            case 2: {
                message = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 4: {
                message = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5: {
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 6: {
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                message = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                message = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 10: {
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11: {
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            default: {
                message = "";
            }
        }

        // Only codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for those
        // codes data must be a Throwable or null or the cast throws.
        if(code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, ((Throwable)data));
        }
        else {
            Log.d("ProfileInstaller", message);
        }
    }

    @Override
    public void A0(jb8 type, j3a constructor) {
    }

    @Override
    public e4a B(j3a constructor) {
        return n07.W(constructor);
    }

    @Override
    public w8a B0(x09 lowerBound, x09 upperBound) {
        return n07.D(this, lowerBound, upperBound);
    }

    /**
     * Fetches the Executor registered under the key zw7(wg0.class, Executor.class); getClass
     * throws NullPointerException if the container has none.
     */
    @Override
    public Object C(iq4 container) {
        Object dependency = container.i(new zw7(wg0.class, Executor.class));
        dependency.getClass();
        return sya.w((Executor)dependency);
    }

    @Override
    public void D(jb8 type) {
        n07.t0(type);
    }

    /**
     * Lazily creates the shared a20 singleton with double-checked locking: the unlocked read skips
     * the lock once a20.f is set, and the second read inside the lock stops two threads from both
     * creating one.
     */
    public a20 getEventMetricConfigStore() {
        a20 instance = a20.f;
        if(instance == null) {
            a20 created;
            synchronized(this) {
                created = a20.f;
                if(created == null) {
                    String eventMetricConfig;
                    try {
                        eventMetricConfig = DtbSharedPreferences.getInstance().getEventMetricConfig();
                    }
                    catch(Throwable e) {
                        // A failed preference read still produces a store, built with a null
                        // config, so a20.f is set and the read is not retried.
                        h20.c("a20", "Failed to read event metric config from shared preferences");
                        eventMetricConfig = null;
                    }

                    created = new a20(eventMetricConfig);
                    a20.f = created;
                }
            }

            return created;
        }

        return instance;
    }

    @Override
    public int E(j3a constructor) {
        return n07.D0(constructor);
    }

    /**
     * Prefers the X0 bound of a flexible type and otherwise falls back to the type's simple form;
     * getClass forces a NullPointerException when neither exists. c0 follows the same path with
     * the v0 bound.
     */
    @Override
    public jb8 F(lg5 type) {
        type.getClass();
        zl3 flexibleType = n07.n(type);
        if(flexibleType != null) {
            v09 bound = n07.X0(flexibleType);
            if(bound != null) {
                return bound;
            }
        }

        v09 simpleType = n07.o(type);
        simpleType.getClass();
        return simpleType;
    }

    /**
     * Returns n07.c1(simpleType, true) when the type has a simple form and that call gives a
     * non-null result; otherwise returns the input unchanged.
     */
    public lg5 lowerBoundOrSelf(lg5 type) {
        type.getClass();
        v09 simpleType = n07.o(type);
        if(simpleType != null) {
            v09 bound = n07.c1(simpleType, true);
            if(bound != null) {
                return bound;
            }
        }

        return type;
    }

    /**
     * Combines a list of types into one result, treating plain v09 members and the b bound of zl3
     * members as the lower bounds.
     */
    @Override
    public lg5 G(ArrayList types) {
        int size = types.size();
        // An empty list is reported through yx.r and yields null.
        if(size == 0) {
            yx.r("Expected some types");
            return null;
        }

        if(size != 1) {
            ArrayList lowerBounds = new ArrayList<>(q81.r0(types, 10));
            Iterator iterator = types.iterator();
            boolean hasErrorType = false;
            boolean hasFlexibleType = false;
            while(iterator.hasNext()) {
                w8a type = (w8a)iterator.next();
                hasErrorType = hasErrorType || a92.r(type);
                v09 simpleType;
                if(type instanceof v09) {
                    simpleType = (v09)type;
                }
                else {
                    // Any member that is neither a v09 nor a zl3 stops the whole combination:
                    // c55.k is called and null is returned.
                    if(!(type instanceof zl3)) {
                        c55.k();
                        return null;
                    }

                    simpleType = ((zl3)type).b;
                    hasFlexibleType = true;
                }

                lowerBounds.add(simpleType);
            }

            // If a92.r flags any member, the result is an error type built from the list's string
            // form, and x3a.a is never called.
            if(hasErrorType) {
                return n23.c(l23.INTERSECTION_OF_ERROR_TYPES, types.toString());
            }

            x3a intersector = x3a.a;
            // With no zl3 members the lower bounds alone are combined; for example [A, B] gives
            // x3a.a.b([A, B]).
            if(!hasFlexibleType) {
                return intersector.b(lowerBounds);
            }

            // With at least one zl3 member, the upper list holds w37.e0 of every original member,
            // and c72.B joins the combined lower and upper results; for example [A, zl3(b=B)]
            // gives lower [A, B] and upper [w37.e0(A), w37.e0(zl3)].
            ArrayList upperBounds = new ArrayList<>(q81.r0(types, 10));
            Iterator upperIterator = types.iterator();
            while(upperIterator.hasNext()) {
                upperBounds.add(w37.e0((w8a)upperIterator.next()));
            }

            return c72.B(intersector.b(lowerBounds), intersector.b(upperBounds));
        }

        // A single-element list returns that element directly, without any combining.
        return (w8a)p81.e1(types);
    }

    public g3a getTypeSystemContext() {
        return aa6.j(false, this, null, 24);
    }

    @Override
    public a3a H(lg5 type) {
        return n07.q(type);
    }

    /**
     * Unwraps a bg2 to its non-null b type; any other input is cast to x09, which throws
     * ClassCastException if the type is not an x09.
     */
    public x09 toSimpleTypeOrSelf(jb8 type) {
        bg2 notNullType = n07.m(type);
        if(notNullType != null) {
            v09 original = notNullType.b;
            if(original != null) {
                return original;
            }
        }

        return (x09)type;
    }

    @Override
    public a3a I(h01 marker) {
        return n07.H0(marker);
    }

    @Override
    public e4a J(j3a constructor, int index) {
        return n07.P(constructor, index);
    }

    @Override
    public boolean K(lg5 type) {
        type.getClass();
        return type instanceof ut6;
    }

    @Override
    public void L(jb8 type) {
        n07.u0(type);
    }

    @Override
    public jb8 M(lg5 type) {
        return n07.o(type);
    }

    @Override
    public boolean N(j3a constructor) {
        return n07.n0(constructor);
    }

    @Override
    public boolean O(j3a constructor) {
        return n07.f0(constructor);
    }

    @Override
    public a3a P(lg5 type, int index) {
        return n07.K(type, index);
    }

    @Override
    public z2a Q(jb8 type) {
        return n07.k(type);
    }

    @Override
    public boolean R(lg5 type) {
        return n07.o0(type);
    }

    @Override
    public lg5 S(lg5 type) {
        return n07.b1(this, type);
    }

    @Override
    public boolean T(lg5 type) {
        return n07.i0(type);
    }

    @Override
    public boolean U(e4a parameter, j3a constructor) {
        return n07.b0(parameter, constructor);
    }

    @Override
    public int V(lg5 type) {
        return n07.j(type);
    }

    @Override
    public boolean W(a3a argument) {
        return n07.s0(argument);
    }

    @Override
    public a5a X(a3a argument) {
        return n07.Y(argument);
    }

    @Override
    public boolean Y(lg5 type) {
        return n07.r0(type);
    }

    @Override
    public h01 Z(i01 marker) {
        return n07.U0(marker);
    }

    /**
     * Cancels the pager's own horizontal slide by shifting the page back by its offset times its
     * width, so pages stay in place and cross-fade; for example width 1000 and f = 0.25 give
     * translationX -250 and alpha 0.75.
     */
    @Override
    public void a(View view, float f) {
        view.setTranslationX(((float)view.getWidth()) * -f);
        // Pages a full position or more away from the centre are fully transparent; a centred page
        // is fully opaque.
        if(f <= -1.0f || f >= 1.0f) {
            view.setAlpha(0.0f);
            return;
        }

        if(f == 0.0f) {
            view.setAlpha(1.0f);
            return;
        }

        view.setAlpha(1.0f - Math.abs(f));
    }

    @Override
    public jb8 a0(jb8 type, wz0 attributes) {
        return n07.r(type, attributes);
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

                    // Both registry fields are assigned before ContentGuideUpdated is published,
                    // so the event follows the new edition list and current edition.
                    EditionRegistry.currentEdition = ((ConfigEdition)currentEdition);
                    EventStream updates = EditionRegistry.updates;
                    ContentGuideUpdated update = new ContentGuideUpdated(guide);
                    updates.getClass();
                    updates.subject.onNext(update);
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
                    UserCommsDisplay.itemsById.put(item.getId(), item);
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
            // and text count as blank under gd9.B0.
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
                        // then passed through stripRegex, spaceRegex and gd9.W0 like the body
                        // text.
                        String titleText = rawTitle == null ? "" : rawTitle;
                        String strippedTitle = ArticleJsonConverter.stripRegex.d(titleText, " ");
                        String title = gd9.W0(ArticleJsonConverter.spaceRegex.d(strippedTitle, " ")).toString();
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
                                // media has an entry under the block's id whose url passes gd9.B0;
                                // other objects are ignored. Each url is HTML-encoded into an img
                                // tag.
                                if(nx4.f(block.optString("type"), "figure")) {
                                    JSONObject mediaItem;
                                    String url;
                                    if(media == null
                                            || (mediaItem = media.optJSONObject(block.optString("id"))) == null
                                            || (url = mediaItem.optString("url")) == null || gd9.B0(url)) {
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
                        String strippedText = ArticleJsonConverter.stripRegex.d(html, " ");
                        String text = gd9.W0(ArticleJsonConverter.spaceRegex.d(strippedText, " ")).toString();
                        // A document is built when at least one of title and text is not blank
                        // under gd9.B0.
                        if(!gd9.B0(title) || !gd9.B0(text)) {
                            JSONObject authorMetadata = article.optJSONObject("metadata");
                            String author;
                            if(authorMetadata == null || (author = authorMetadata.optString("author")) == null || gd9.B0(author)) {
                                author = null;
                            }

                            // The excerpt is gd9.V0(280, text), dropped to null when blank, and
                            // textLength is the full text length, not the excerpt's.
                            String excerptText = gd9.V0(280, text);
                            String excerpt = !gd9.B0(excerptText) ? excerptText : null;
                            Integer textLength = text.length();
                            String sourceUrl = article.optString("sourceURL");
                            sourceUrl.getClass();
                            // A blank sourceURL gives no domain at all.
                            if(gd9.B0(sourceUrl)) {
                                sourceUrl = null;
                            }

                            String domain;
                            if(sourceUrl != null) {
                                uj4 url;
                                try {
                                    tj4 urlBuilder = new tj4(((byte)0));
                                    urlBuilder.j(null, sourceUrl);
                                    url = urlBuilder.d();
                                }
                                catch(IllegalArgumentException e) {
                                    url = null;
                                }

                                String host;
                                String site;
                                if(url == null || (host = url.d) == null || gd9.B0(site = gd9.I0("www.", host))) {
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
                        ArticleJsonConverter.log.write("Article JSON did not parse: %s", e);
                    }
                }

                return new OptionalValue(document);
            }
            // Starts with yw6.k on the query, applies q with yg8.b, then hands the result to a
            // KindDispatcher of kind 25 that holds the SearchRepository from BrandPrefs.
            case 4: {
                String query = (String)input;
                query.getClass();
                SearchRepository repository = (SearchRepository)BrandPrefs.searchRepository.getValue();
                repository.getClass();
                return yw6.k(query).q(yg8.b).l(new KindDispatcher(repository, ((byte)25)));
            }
            // Keeps only categories whose searchResultItems pass ViewUtils2.hasItems; a null
            // stream list yields sy2.a instead of a new list.
            case 6: {
                SearchResultStream stream = (SearchResultStream)input;
                stream.getClass();
                Iterable categories = stream.stream;
                Object result;
                if(categories != null) {
                    ArrayList filtered = new ArrayList<>();
                    result = filtered;
                    for(Object category: categories) {
                        if(ViewUtils2.hasItems(((SearchResultCategory)category).searchResultItems)) {
                            filtered.add(category);
                        }
                    }
                }
                else {
                    result = sy2.a;
                }

                return result;
            }
            // Only checks for null and casts to zv3, throwing ClassCastException for any other
            // type.
            case 7: {
                input.getClass();
                return (zv3)input;
            }
            // Every kind without its own case, including 9, must pass a Location here; its
            // latitude and longitude go to r on the object DeviceUtils.resolve returns for the
            // current session.
            default: {
                Location location = (Location)input;
                location.getClass();
                return DeviceUtils.resolve(AppSessionManager.current).r(location.getLatitude(), location.getLongitude());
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
            // are posted as an axa to run there later.
            if(Looper.myLooper() == handler.getLooper()) {
                AppFunctions.evaluateScript(view, script);
                return;
            }

            handler.post(new axa(this, view, script, ((byte)1)));
        }
    }

    /**
     * Identity offset mapping: b0 and l0 both return the offset unchanged.
     */
    @Override
    public int b0(int offset) {
        return offset;
    }

    @Override
    public jb8 c0(lg5 type) {
        type.getClass();
        zl3 flexibleType = n07.n(type);
        if(flexibleType != null) {
            v09 bound = n07.v0(flexibleType);
            if(bound != null) {
                return bound;
            }
        }

        v09 simpleType = n07.o(type);
        simpleType.getClass();
        return simpleType;
    }

    /**
     * Always throws, so callers must not ask this instance for an le5.
     */
    @Override
    public le5 d() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public Collection d0(j3a constructor) {
        return n07.Q0(constructor);
    }

    @Override
    public jb8 e_3(cm3 flexibleType) {
        return n07.v0(flexibleType);
    }

    @Override
    public boolean e0(j3a constructor) {
        return n07.g0(constructor);
    }

    @Override
    public jb8 f_3(jb8 type) {
        return n07.c1(type, false);
    }

    @Override
    public j3a f0(jb8 type) {
        return n07.V0(type);
    }

    @Override
    public jb8 g_3(cm3 flexibleType) {
        return n07.X0(flexibleType);
    }

    @Override
    public boolean g0(jb8 type) {
        return n07.k0(n07.V0(type));
    }

    /**
     * Width is taken from the upper 32 bits of each packed size; for a source width of 200 and a
     * destination width of 100 the scale is 0.5, stored in both halves, so height is scaled by the
     * same factor.
     */
    @Override
    public long h(long srcSize, long dstSize) {
        // Both axes scale by the ratio of the destination width to the source width.
        float scale = Float.intBitsToFloat(((int)(dstSize >> 32))) / Float.intBitsToFloat(((int)(srcSize >> 32)));
        long packed = ((long)Float.floatToRawIntBits(scale)) << 32 | ((long)Float.floatToRawIntBits(scale)) & 0xFFFFFFFFL;
        int ignored = dg8.a;
        return packed;
    }

    @Override
    public d24 h0() {
        return null;
    }

    @Override
    public boolean i(i01 marker) {
        return marker instanceof b01;
    }

    @Override
    public a19 i0(jb8 type) {
        return n07.P0(this, type);
    }

    /**
     * Counts arguments for a jb8 through n07.j and for an o30 through its size; any other kind is
     * reported through ej7.m with its class and the count falls back to 0.
     */
    @Override
    public int j(z2a arguments) {
        arguments.getClass();
        if(arguments instanceof jb8) {
            return n07.j((lg5)arguments);
        }

        if(arguments instanceof o30) {
            return ((o30)arguments).size();
        }

        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
        Class argumentsClass = arguments.getClass();
        ej7.m(builder, y48.a.b(argumentsClass));
        return 0;
    }

    @Override
    public Collection j0(jb8 type) {
        return n07.E0(this, type);
    }

    @Override
    public List k(e4a parameter) {
        return n07.X(parameter);
    }

    @Override
    public lg5 k0(lg5 type) {
        return n07.x0(type);
    }

    @Override
    public void l(lg5 type) {
        type.getClass();
        n07.n(type);
    }

    @Override
    public int l0(int offset) {
        return offset;
    }

    @Override
    public lg5 m(a3a argument) {
        return n07.V(this, argument);
    }

    @Override
    public boolean n(j3a constructor) {
        return n07.l0(constructor);
    }

    @Override
    public i01 n0(x09 type) {
        return n07.l(this, type);
    }

    @Override
    public boolean o(j3a constructor) {
        return n07.e0(constructor);
    }

    @Override
    public boolean o0(jb8 first, jb8 second) {
        return n07.c0(first, second);
    }

    @Override
    public void p() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public boolean p0(j3a first, j3a second) {
        return n07.i(first, second);
    }

    /**
     * True only when n07.n0 accepts the type's constructor and n07.o0 rejects the type itself.
     */
    @Override
    public boolean q(jb8 type) {
        type.getClass();
        return n07.n0(this.s0(type)) && !n07.o0(type);
    }

    /**
     * True when the type has a simple form and n07.l gives a non-null result for it after any bg2
     * wrapper is removed.
     */
    @Override
    public boolean q0(jb8 type) {
        v09 simpleType = n07.o(type);
        return (simpleType != null ? n07.l(this, this.toSimpleTypeOrSelf(simpleType)) : null) != null;
    }

    @Override
    public boolean r(jb8 type) {
        type.getClass();
        return n07.e0(n07.V0(type));
    }

    @Override
    public cm3 r0(lg5 type) {
        return n07.n(type);
    }

    /**
     * Indexes outside zero up to the argument count return null instead of reaching n07.K.
     */
    @Override
    public a3a s(jb8 type, int index) {
        if(index >= 0 && index < n07.j(type)) {
            return n07.K(type, index);
        }

        return null;
    }

    /**
     * Uses the simple form when there is one, otherwise the bound chosen by c0, so a constructor
     * is found for flexible types as well.
     */
    @Override
    public j3a s0(lg5 type) {
        type.getClass();
        jb8 simpleType = n07.o(type);
        return n07.V0(simpleType == null ? this.c0(type) : simpleType);
    }

    @Override
    public a5a t(e4a parameter) {
        return n07.Z(parameter);
    }

    @Override
    public boolean t0(j3a constructor) {
        return n07.k0(constructor);
    }

    /**
     * Kind 8 accepts only w00 values that are v00 instances; every other kind treats input as a
     * String and accepts it when gd9.B0 rejects it.
     */
    @Override
    public boolean test(Object input) {
        switch(this.kind) {
            case 8: {
                w00 value = (w00)input;
                value.getClass();
                return value instanceof v00;
            }
            default: {
                String text = (String)input;
                text.getClass();
                return !gd9.B0(text);
            }
        }
    }

    @Override
    public String toString() {
        switch(this.kind) {
            case 10: {
                return "NoDeclaredBrand";
            }
            // Builds CreationExtras.Key@ followed by the instance's hash code in base 16 and the
            // A() name from y48.a for qka; kinds without a case use Object's default text.
            case 29: {
                int hashCode = this.hashCode();
                hi1.i(16);
                String hex = Integer.toString(hashCode, 16);
                hex.getClass();
                return "CreationExtras.Key@" + hex + "<" + y48.a.b(qka.class).A() + ">";
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public lg5 u(i01 marker) {
        return n07.w0(marker);
    }

    @Override
    public i01 u0(jb8 type) {
        return n07.l(this, this.toSimpleTypeOrSelf(type));
    }

    @Override
    public wz0 v(i01 marker) {
        return n07.s(marker);
    }

    @Override
    public boolean v0(j3a constructor) {
        return n07.d0(constructor);
    }

    /**
     * True when n07.m0 gives different answers for the two bounds chosen by c0 and F.
     */
    @Override
    public boolean w(lg5 type) {
        type.getClass();
        return n07.m0(this.c0(type)) != n07.m0(this.F(type));
    }

    @Override
    public boolean w0(i01 marker) {
        return n07.q0(marker);
    }

    @Override
    public boolean x(lg5 type) {
        type.getClass();
        v09 simpleType = n07.o(type);
        return (simpleType != null ? n07.m(simpleType) : null) != null;
    }

    /**
     * Takes the argument from n07.K for an x09 or from the list for an o30; any other kind is
     * reported through ej7.m and yields null.
     */
    @Override
    public a3a x0(z2a arguments, int index) {
        arguments.getClass();
        if(arguments instanceof x09) {
            return n07.K((lg5)arguments, index);
        }

        if(arguments instanceof o30) {
            Object argument = ((o30)arguments).get(index);
            argument.getClass();
            return (a3a)argument;
        }

        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
        Class argumentsClass = arguments.getClass();
        ej7.m(builder, y48.a.b(argumentsClass));
        return null;
    }

    @Override
    public v09 y(hg5 type) {
        return n07.o(type);
    }

    /**
     * True when the bounds chosen by c0 and F have different constructors under n07.V0.
     */
    @Override
    public boolean y0(lg5 type) {
        type.getClass();
        return !nx4.f(n07.V0(this.c0(type)), n07.V0(this.F(type)));
    }

    @Override
    public boolean z(jb8 type) {
        type.getClass();
        return n07.m(type) != null;
    }

    @Override
    public boolean z0(lg5 type) {
        return n07.m0(type);
    }

    @Override
    public v09 e(cm3 flexibleType) {
        return n07.v0(flexibleType);
    }

    @Override
    public v09 g(cm3 flexibleType) {
        return n07.X0(flexibleType);
    }

    /**
     * Same as f_3 except that n07.c1 is called with true instead of false, and the result is typed
     * as v09.
     */
    @Override
    public v09 f(jb8 type) {
        return n07.c1(type, true);
    }
}
