/*
 * Link annotation holding a url, a style and an action. It exposes the action through a() and the
 * style through b(), and compares by value over all three fields.
 */
package unnamed;

public final class UrlAnnotation extends ep5 {
    public final y7 action;

    public final up9 style;

    public final String url;

    public UrlAnnotation(String url, up9 style, y7 action) {
        this.url = url;
        this.style = style;
        this.action = action;
    }

    @Override
    public final y7 a() {
        return action;
    }

    @Override
    public final up9 b() {
        return style;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UrlAnnotation)) {
            return false;
        }
        UrlAnnotation other = (UrlAnnotation) o;
        if (!nx4.f(url, other.url)) {
            return false;
        }
        if (!nx4.f(style, other.style)) {
            return false;
        }
        if (!nx4.f(action, other.action)) {
            return false;
        }
        return true;
    }

    /**
     * Combines hashes as (url * 31 + style) * 31 + action, with a null style or action counting as
     * 0; url must be non-null. With both null, the result is url.hashCode() * 961.
     */
    @Override
    public final int hashCode() {
        int result = url.hashCode() * 31;
        int styleHash = 0;
        if (style != null) {
            styleHash = style.hashCode();
        }
        result = (result + styleHash) * 31;
        int actionHash = 0;
        if (action != null) {
            actionHash = action.hashCode();
        }
        return result + actionHash;
    }

    @Override
    public final String toString() {
        return bp0.m("LinkAnnotation.Url(url=", this.url, ")");
    }
}
