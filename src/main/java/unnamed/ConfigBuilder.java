/*
 * Fluent builder contract: every setter and bulk operation returns a ConfigBuilder, so calls can
 * be chained before build.
 */
package unnamed;

import java.util.List;

public interface ConfigBuilder {

    ConfigBuilder setItems(List items);

    /**
     * Ends a chain: the only method that returns a FunctionInfo instead of the builder.
     */
    FunctionInfo build();

    ConfigBuilder keepOriginal();

    ConfigBuilder setAnnotations(AnnotationList annotations);

    ConfigBuilder setOwner(OwnerRef owner);

    ConfigBuilder keepSource();

    ConfigBuilder setAccess(Access access);

    ConfigBuilder markSynthetic();

    ConfigBuilder markHidden();

    ConfigBuilder setParameter(ParameterSpec parameter);

    ConfigBuilder setSubstitution(TypeSubstitution substitution);

    ConfigBuilder setOrder(Ordering order);

    ConfigBuilder selectNone();

    ConfigBuilder selectAll();

    ConfigBuilder setTheme(AnnotatedTypeNode theme);

    ConfigBuilder setLayout(Name layout);

    ConfigBuilder clearAll();
}
