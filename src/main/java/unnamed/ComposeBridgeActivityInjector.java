package unnamed;

/** The component view that ComposeBridgeActivity is injected from. */
public interface ComposeBridgeActivityInjector {
}
