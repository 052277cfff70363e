package unnamed;

/** A view that shows text, whichever widget draws it. */
public interface TextLayoutCallback {
    void setText(CharSequence text);

    void setTextColor(int color);

    void setVisibility(int visibility);

    default boolean echo(boolean truth) {
        return truth;
    }
}
