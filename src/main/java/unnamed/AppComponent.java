/*
 * A single object implementing all the listed entry-point interfaces, built from a service
 * component and a retained component. createDefaultFlags builds a fresh result on every call. It
 * maps sixteen keys, each to Boolean.TRUE, wraps the map in a KeyedMap, and pairs it in a
 * TypedHolder with a new ComponentFactories over the same two components.
 */
package unnamed;

public final class AppComponent
        implements CoreEntryPoint,
        ContentEntryPoint,
        DetailEntryPoint,
        FeedEntryPoint,
        FlipEntryPoint,
        AccountEntryPoint,
        DialogEntryPoint,
        EditorEntryPoint,
        FollowEntryPoint,
        FragmentEntryPoint,
        SectionEntryPoint,
        SettingsEntryPoint,
        ToolbarEntryPoint,
        ShareEntryPoint {
    public final RetainedComponent moduleFactory;
    public final FlapServiceComponent serviceFactory;
    /**
     * Always refers to this same instance.
     */
    public final AppComponent self = this;

    public final TypedHolder createDefaultFlags() {
        // The expected size of 16 equals the number of puts below; keep the two in step when
        // adding keys.
        CollectionChecks.checkNonNegative(16, "expectedSize");
        MapBuilder builder = new MapBuilder(16);
        Boolean enabled = Boolean.TRUE;
        builder.put("g7", enabled);
        builder.put("jc", enabled);
        builder.put("gd1", enabled);
        builder.put("ay1", enabled);
        builder.put("jy1", enabled);
        builder.put("c42", enabled);
        builder.put("g42", enabled);
        builder.put("gj3", enabled);
        builder.put("wp3", enabled);
        builder.put("io5", enabled);
        builder.put("wy5", enabled);
        builder.put("zy5", enabled);
        builder.put("ce6", enabled);
        builder.put("t08", enabled);
        builder.put("sm8", enabled);
        builder.put("yu9", enabled);
        BuiltMap map = builder.build(true);
        KeyedMap keyedMap = new KeyedMap(map);
        ComponentFactories factories = new ComponentFactories(this.serviceFactory, this.moduleFactory);
        return new TypedHolder(keyedMap, factories, (byte) 7);
    }

    public AppComponent(FlapServiceComponent serviceFactory, RetainedComponent moduleFactory) {
        this.serviceFactory = serviceFactory;
        this.moduleFactory = moduleFactory;
    }
}
