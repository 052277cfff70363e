/*
 * Exposes the static Logger3.formatFlipboardAndroidUserAgent as a shared one-argument function.
 * INSTANCE records its name and JVM signature, and invoke casts the argument to String.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FormatUserAgentFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final FormatUserAgentFunction INSTANCE = new FormatUserAgentFunction(1, Logger3.class, "formatFlipboardAndroidUserAgent", "formatFlipboardAndroidUserAgent(Ljava/lang/String;)Ljava/lang/String;", 0);

    public FormatUserAgentFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object p0) {
        return Logger3.formatFlipboardAndroidUserAgent((String) p0);
    }
}
