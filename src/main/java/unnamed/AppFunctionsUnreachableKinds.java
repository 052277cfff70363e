/*
 * Kinds of AppFunctions that nothing in the tree builds (article JSON parse 1, search query 4,
 * search-result filter 6, cast 7, value filter 8; the CreationExtras key text 29 is lifecycle's own code and
 * stands in AppFunctionsLibraryKinds): they call obfuscated
 * library members (gd9, nx4, tj4/uj4, yw6, yg8, sy2, zv3, w00/v00, y48/qka) and classes that exist
 * nowhere (ArticleJsonConverter, SearchResultStream, BrandPrefs' SearchRepository, KindDispatcher 25).
 * Left out of the build; the case bodies stand here verbatim, one static method per kind, as they
 * stood in AppFunctions' apply/test/toString.
 */
package unnamed;

import android.util.Pair;

import flipboard.model.Contents;
import flipboard.model.Payload;
import flipboard.model.ReaderDocument;
import flipboard.model.SearchResultCategory;
import flipboard.model.SearchResultStream;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppFunctionsUnreachableKinds {
    // Turns the byte array in Pair.first into a ReaderDocument and always returns an
    // OptionalValue, empty when the pair is missing, the JSON does not parse or both title
    // and text count as blank under gd9.B0.
    static Object applyKind1(Object input) {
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
    static Object applyKind4(Object input) {
        String query = (String)input;
        query.getClass();
        SearchRepository repository = (SearchRepository)BrandPrefs.searchRepository.getValue();
        repository.getClass();
        return yw6.k(query).q(yg8.b).l(new KindDispatcher(repository, ((byte)25)));
    }

    // Keeps only categories whose searchResultItems pass ViewUtils2.hasItems; a null
    // stream list yields sy2.a instead of a new list.
    static Object applyKind6(Object input) {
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
    static Object applyKind7(Object input) {
        input.getClass();
        return (zv3)input;
    }

    static boolean testKind8(Object input) {
        w00 value = (w00)input;
        value.getClass();
        return value instanceof v00;
    }
}
