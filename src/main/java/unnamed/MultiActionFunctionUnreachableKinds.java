/*
 * The default kind of MultiActionFunction (building a ContentController from the four arguments), which nothing in
 * the tree builds and whose classes exist nowhere. Left out of the build; the case body stands here verbatim.
 */
package unnamed;

import android.content.Context;

final class MultiActionFunctionUnreachableKinds {
    static Object kindDefault(Object obj, Object obj2, Object obj3, Object obj4) {
            // Every actionType other than 0 and 1 lands here, so building a ContentController is
            // the default behavior.
                ContentScope contentScope = (ContentScope) obj;
                Context hostContext = (Context) obj2;
                ContentState contentState = (ContentState) obj3;
                ContentConfig contentConfig = (ContentConfig) obj4;
                return new ContentController(contentScope, hostContext, contentState, contentConfig);
    }
}
