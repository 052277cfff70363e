/*
 * Library code that the original build merged into DialogClickHandler2: the Facebook SDK's device
 * login confirmation (kind 1: its constructor and onClick branch hand the stored values to the SDK's
 * login handler). Nothing in the app builds this kind. Moved here verbatim; left out of the build
 * because it needs the SDK's internals.
 */
package unnamed;

import java.util.Date;

final class DialogClickHandler2LibraryKinds {
    // DialogClickHandler2.java, first-commit line 79
    public DialogClickHandler2(com.facebook.login.k target, String key, com.facebook.login.h holder, String tag,
                               Date source, Date extra) {
        kind = 1;
        this.target = target;
        this.key = key;
        this.holder = holder;
        this.tag = tag;
        this.source = source;
        this.extra = extra;
    }
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // DialogClickHandler2.java, first-commit line 67
            default:

                com.facebook.login.k loginHandler = (com.facebook.login.k) target;
                com.facebook.login.h loginData = (com.facebook.login.h) holder;
                Date authInfo_DATE = (Date) source;
                Date authInfo_EXPIRES = (Date) extra;

                // The Date in source is passed before the Date in extra.
                loginHandler.v(this.key, loginData, this.tag, authInfo_DATE, authInfo_EXPIRES);
        }
    }
}
