/*
 * Library code that the original build merged into ValueSupplier: the SQLite framework's
 * reflective thread-session and transaction method lookups (kinds 23, 24), and the
 * kotlinx.serialization plugin's lazy child serializer of FlipResult's FlusImages list (kind 15; the
 * plugin makes its own when it compiles a @Serializable class, and FlipResult and FlusImages exist
 * nowhere in the tree). Nothing in the app constructs these kinds. Moved here verbatim (switch of invoke()); left out of the build.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.flipboard.networking.flap.data.FlipResult;
import com.flipboard.networking.flap.data.FlusImages;

import java.lang.reflect.Method;

final class ValueSupplierLibraryKinds {
    public byte kind;

    Object invoke() {
        switch (this.kind) {
            case 15: {
                FlipResult.Companion companion = FlipResult.Companion;
                // Wraps the FlusImages serializer and passes selector byte 0 to SerializerAdapter.
                return new SerializerAdapter(FlusImages.$serializer.INSTANCE, (byte) 0);
            }
            case 23: {
                Method threadSessionMethod;
                try {
                    // Finds the non-public getThreadSession on SQLiteDatabase and makes it
                    // accessible. Any Throwable during lookup is swallowed and gives null.
                    threadSessionMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    threadSessionMethod.setAccessible(true);
                } catch (Throwable ignored) {
                    threadSessionMethod = null;
                }
                return threadSessionMethod;
            }
            case 24: {
                Method method;
                try {
                    // Reads the method held in SessionMethodHolder.sessionMethod, then looks on
                    // its return type for beginTransaction taking int, SQLiteTransactionListener,
                    // int and CancellationSignal. A null held method, a missing method or any
                    // thrown error returns null, so callers must check for null.
                    Method value = (Method) SessionMethodHolder.sessionMethod.getValue();
                    Class<?> returnType = value != null ? value.getReturnType() : null;
                    if (returnType != null) {
                        method = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                    } else {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                return method;
            }
        }
        return null;
    }
}
