package unnamed

/** Text for a one-line tag: spaces become no-break spaces, so a tag never wraps inside a word group. */
fun String.toTagText(): CharSequence = replace(' ', '\u00A0')
