/*
 * Models a type with a lower and an upper bound. Arguments, type constructor, member scope,
 * nullability and annotations all come from getDelegate(), so a subclass that overrides it
 * redirects every one of them at once. renderType shows both bounds, either in a plain debug form
 * or through the renderer's flexible form. toString goes through NameRenderer.standard.
 */
package unnamed;

import java.util.List;

/**
 * Тип с нижней и верхней границей; все запросы делегируются нижней границе
 */
public abstract class DelegatingSimpleType2 extends w8a implements BoundedTypeMarker {
    public final KotlinTypeDelegate lowerBound;
    public final KotlinTypeDelegate upperBound;

    public DelegatingSimpleType2(KotlinTypeDelegate lowerBound, KotlinTypeDelegate upperBound) {
        super();
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public final List getArguments() {
        return this.getDelegate().getArguments();
    }

    @Override
    public final TypeRefiner getTypeConstructor() {
        return this.getDelegate().getTypeConstructor();
    }

    @Override
    public final TypeScope getMemberScope() {
        return this.getDelegate().getMemberScope();
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.getDelegate().isMarkedNullable();
    }

    /**
     * This is not final, unlike the getters that call it. By default it returns lowerBound, so
     * upperBound is used only by renderType.
     */
    public KotlinTypeDelegate getDelegate() {
        return this.lowerBound;
    }

    /**
     * Only options.settings decides the mode, while renderer formats each bound. Debug mode joins
     * the two rendered bounds as "(lower..upper)". Otherwise renderFlexible combines them with the
     * built-ins looked up from this type.
     */
    public String renderType(NameRenderer renderer, NameRenderer options) {
        if (options.settings.isDebugMode()) {
            return "(" + renderer.render(this.lowerBound) + ".." + renderer.render(this.upperBound) + ")";
        } else {
            return renderer.renderFlexible(renderer.render(this.lowerBound), renderer.render(this.upperBound), TypeUtils.builtInsOf(this));
        }
    }

    @Override
    public String toString() {
        return NameRenderer.standard.render(this);
    }

    @Override
    public AnnotationSet getAnnotations() {
        return this.getDelegate().getAnnotations();
    }
}
