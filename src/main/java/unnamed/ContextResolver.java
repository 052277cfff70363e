/*
 * Reports the nullable Nothing type from the module's built-ins as this constant's type, failing
 * through NullReporter if that type is null.
 */
package unnamed;

public final class ContextResolver extends ConstantValueBase {

    public ContextResolver(Object obj) {
        super(obj);
    }

    @Override
    public final TypeInfo getType(ModuleInfo top) {
        top.getClass();
        SimpleTypeInfo type = top.getBuiltIns().getNothingType().makeNullableAsSpecified(true);
        if (type == null) {
            NullReporter.reportNull(50);
            throw null;
        }
        return type;
    }
}
