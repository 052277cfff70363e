/*
 * Library code that the original build merged into DeferredAction2 (kind 1: the SQLite connection pool's acquire
 * timeout). Moved here verbatim; left out of the build because it needs the library's internals.
 */
package unnamed;

import android.database.SQLException;

final class DeferredAction2LibraryKinds {
    static Object run(byte kind, Object target, boolean enabled) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 1:
                ConnectionPools pools = (ConnectionPools) target;
                // The enabled flag only chooses the pool named in the first message line; both
                // pools are always dumped, writers first.
                String mode = enabled ? "reader" : "writer";
                StringBuilder builder = new StringBuilder();
                builder.append("Timed out attempting to acquire a " + mode + " connection.");
                builder.append("\n\nWriter pool:\n");
                pools.writers.dump(builder);
                builder.append("Reader pool:");
                builder.append('\n');
                pools.readers.dump(builder);
                String message = builder.toString();

                try {
                    // The error code is 5 and carries the pool dump. throw null is reached only if
                    // the helper returns. An SQLException is caught, its stack trace is printed
                    // and the exception is rethrown, so the timeout reaches the caller.
                    AppStateFlags.throwSqliteException(5, message);
                    throw null;
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    throw ex;
                }
        }
        return unit;
    }
}
