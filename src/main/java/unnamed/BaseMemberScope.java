/*
 * Base scope that contributes nothing: classifier lookups return null and the collection queries
 * return EmptyCollection.INSTANCE. Both name sets are derived from getContributedFunctions, so a
 * subclass that overrides only that method also gets matching function and variable names.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class BaseMemberScope implements SymbolScope {
    @Override
    public Set getClassifierNames() {
        return null;
    }

    @Override
    public NamedElement getContributedClassifier(SymbolName name, LocationFilter locationFilter) {
        return null;
    }

    @Override
    public Collection getContributedFunctions(KindFilter kindFilter, ActionHandler3 actionHandler3) {
        return EmptyCollection.INSTANCE;
    }

    @Override
    public Collection getNonDeclaredFunctions(SymbolName name, LocationFilter locationFilter) {
        return EmptyCollection.INSTANCE;
    }

    @Override
    public Collection getContributedVariables(SymbolName name, LocationFilter locationFilter) {
        return EmptyCollection.INSTANCE;
    }

    @Override
    public Set getFunctionNames() {
        // Asks for every function-kind entry, keeps only FunctionSymbol instances and collects
        // their names. The LinkedHashSet drops duplicate names and keeps first-seen order.
        Iterable iterable = (Iterable) getContributedFunctions(KindFilter.FUNCTIONS, NameFilters.ALL);
        LinkedHashSet set = new LinkedHashSet<>();
        for (Object next : iterable) {
            if (next instanceof FunctionSymbol) {
                SymbolName name = ((FunctionSymbol) next).getName();
                set.add(name);
            }
        }
        return set;
    }

    @Override
    public Set getVariableNames() {
        // Same pattern with the VARIABLES kind filter, keeping only VariableSymbol instances.
        Iterable iterable = (Iterable) getContributedFunctions(KindFilter.VARIABLES, NameFilters.ALL);
        LinkedHashSet set = new LinkedHashSet<>();
        for (Object next : iterable) {
            if (next instanceof VariableSymbol) {
                SymbolName name = ((VariableSymbol) next).getName();
                set.add(name);
            }
        }
        return set;
    }
}
