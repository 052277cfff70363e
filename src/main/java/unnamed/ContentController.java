/*
 * A controller of one piece of content, as MultiActionFunction's default kind builds it from its four arguments: the
 * scope the content is shown in, the host's context, the content's state and its configuration.
 */
package unnamed;

import android.content.Context;

public final class ContentController {
    public final ContentScope scope;
    public final Context hostContext;
    public final ContentState state;
    public final ContentConfig config;

    public ContentController(ContentScope scope, Context hostContext, ContentState state, ContentConfig config) {
        this.scope = scope;
        this.hostContext = hostContext;
        this.state = state;
        this.config = config;
    }
}
