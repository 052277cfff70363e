/*
 * Builds one shared m06 at class load from rsa.STRING, rsa.MESSAGE and jo7.n().
 */
package unnamed;

public abstract class ContentSchemas {

    public static final m06 schema;

    static {
        schema = new m06(rsa.STRING, rsa.MESSAGE, jo7.n());
    }
}
