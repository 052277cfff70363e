/*
 * Runs one of two actions chosen by mode. Mode 0 turns the typed text into a URL to open, and
 * every other mode sets input to false and loading to true.
 */
package unnamed;

import kotlin.Unit;

import android.util.Patterns;

import java.util.regex.Matcher;

public final class SearchUrlAction implements Action {
    public final androidx.compose.runtime.MutableState input;
    public final androidx.compose.runtime.MutableState loading;
    public final byte mode;

    public SearchUrlAction(androidx.compose.runtime.MutableState input, androidx.compose.runtime.MutableState loading, byte mode) {
        this.mode = mode;
        this.input = input;
        this.loading = loading;
    }

    @Override
    public final Object invoke() {
        Matcher matcher;
        String url;
        switch (mode) {
            case 0:
                String uri = kotlin.text.StringsKt.trim((CharSequence) input.getValue()).toString();
                if (!kotlin.text.StringsKt.contains(uri, "://", false)) {
                    url = "https://".concat(uri);
                } else {
                    url = uri;
                }
                matcher = Patterns.WEB_URL.matcher(url);
                // Anything that is not a whole web address becomes a search query.
                if (!matcher.find() || !GsonHelper.equalsNullable(matcher.group(), url)) {
                    okhttp3.HttpUrl.Builder builder = new okhttp3.HttpUrl.Builder();
                    builder.scheme("https");
                    builder.host("www.google.com");
                    builder.addPathSegment("search");
                    builder.addQueryParameter("q", uri);
                    url = builder.build().toString();
                }
                loading.setValue(url);
                return Unit.INSTANCE;
            case 1:
                input.setValue(Boolean.FALSE);
                loading.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                input.setValue(Boolean.FALSE);
                loading.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                input.setValue(Boolean.FALSE);
                loading.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
