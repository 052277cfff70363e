/*
 * Checked IOException subtype that declares nothing of its own, so callers can catch it as any
 * IOException.
 */
package unnamed;

import java.io.IOException;

public final class BitReadException extends IOException {}
