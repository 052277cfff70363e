/*
 * Builds a storage object chosen by mode. Mode 0 returns the data-store file named after the spec
 * with ".preferences_pb" added. Any other mode returns the SharedPreferences named by source.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class DataStoreProvider extends LambdaBase implements Action {


    public DataStoreProvider(byte mode, Context context, Object source) {
        super(0);
        this.mode = mode;
        this.context = context;
        this.source = source;
    }

    public final Context context;

    public final Object source;

    public final byte mode;

    @Override
    public final Object invoke() {
        // The type of source depends on the mode: a PreferencesStoreSpec for mode 0 and a String
        // otherwise. A mismatch throws ClassCastException.
        switch (mode) {
            case 0: {
                Context context = this.context;
                PreferencesStoreSpec spec = (PreferencesStoreSpec) source;

                return ToastUtils.dataStoreFile(context, spec.name.concat(".preferences_pb"));
            }

            default: {
                String prefsName = (String) source;
                Context context = this.context;
                // Mode 0 here is Context.MODE_PRIVATE, so the file is private to the app.
                SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
                return prefs;
            }
        }
    }
}
