/*
 * Runs one of two actions chosen by mode. Mode 0 turns the typed text into a URL to open, and
 * every other mode sets input to false and loading to true.
 */
package unnamed;

import kotlin.Unit;

import android.util.Patterns;

import java.util.regex.Matcher;

public final class SearchUrlAction implements Action {
    public final MutableState input;
    public final MutableState loading;
    public final byte mode;

    public SearchUrlAction(MutableState input, MutableState loading, byte mode) {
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
                String uri = StringUtils.trim((String) input.getValue()).toString();
                if (!StringUtils.contains(uri, "://", false)) {
                    url = "https://".concat(uri);
                } else {
                    url = uri;
                }
                matcher = Patterns.WEB_URL.matcher(url);
                // Anything that is not a whole web address becomes a search query.
                if (!matcher.find() || !GsonHelper.equalsNullable(matcher.group(), url)) {
                    HttpUrlBuilder builder = new HttpUrlBuilder((byte) 0);
                    builder.scheme("https");
                    builder.host("www.google.com");
                    builder.addPath("search", 0, 6, false, false);
                    builder.addQueryParameter("q", uri);
                    url = builder.build().url;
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
