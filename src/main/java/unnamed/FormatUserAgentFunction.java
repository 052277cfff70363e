/*
 * Exposes the static Logger3.formatFlipboardAndroidUserAgent as a shared one-argument function.
 * INSTANCE records its name and JVM signature, and invoke casts the argument to String.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FormatUserAgentFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final FormatUserAgentFunction INSTANCE = new FormatUserAgentFunction(1, Logger3.class, "formatFlipboardAndroidUserAgent", "formatFlipboardAndroidUserAgent(Ljava/lang/String;)Ljava/lang/String;", 0);

    public FormatUserAgentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object userAgent) {
        return Logger3.formatFlipboardAndroidUserAgent((String) userAgent);
    }
}
