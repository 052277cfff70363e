/*
 * Joins Suspendable and SuspendFunction2 under one type and adds no members of its own.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface SuspendBridge extends Suspendable, Function2 {
}
