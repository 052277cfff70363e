/*
 * Serves two roles at once. As a query source it reads all of view_history and binds no
 * parameters. As a list filter it keeps account and profile entries. The kotlin-reflect type alias
 * expander the original build merged in is in ViewHistoryQueryLibraryKinds.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ViewHistoryQuery implements ItemFilter2, SupportSQLiteQuery {
    @Override
    public String getSql() {
        // The statement has no placeholders, which is why bindTo binds nothing.
        return "SELECT * FROM view_history";
    }

    @Override
    public void bindTo(SupportSQLiteProgram binder) {
    }

    @Override
    public int getArgCount() {
        return 0;
    }

    @Override
    public boolean test(Object obj) {
        Object entry = obj;
        // Entries that are AccountHolder or ProfileHolder pass; anything else, including null,
        // fails the instanceof checks.
        if (entry instanceof AccountHolder) {
            return true;
        }
        return entry instanceof ProfileHolder;
    }
}
