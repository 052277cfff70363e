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

    ConfigBuilder clearFilters();

    ConfigBuilder setLimit(AnnotationList limit);

    ConfigBuilder setSort(SortKey sort);

    ConfigBuilder reset();

    ConfigBuilder setSource(SourceInfo source);

    ConfigBuilder enableAll();

    ConfigBuilder disableAll();

    ConfigBuilder setFormat(OutputFormat format);

    ConfigBuilder setFilter(FilterSpec filter);

    ConfigBuilder setOrder(SortOrder order);

    ConfigBuilder selectNone();

    ConfigBuilder selectAll();

    ConfigBuilder setTheme(AnnotatedTypeNode theme);

    ConfigBuilder setLayout(Name layout);

    ConfigBuilder clearAll();
}
