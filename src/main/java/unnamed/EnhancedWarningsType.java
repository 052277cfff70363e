/*
 * Pairs a KotlinTypeDelegate with an AnnotatedTypeNode and keeps that pairing through every
 * transformation. replaceDelegate, withNullability and refineDelegate each rebuild their result
 * with the annotations reattached, either through the constructor or through
 * StringUtilsKt.withEnhancement. The delegate serves as both getDelegate and getRawType, and
 * toString prints the annotations in front of it.
 */
package unnamed;

import java.util.Objects;

public final class EnhancedWarningsType extends TypeWrapperBase implements AnnotatedTypeMarker {
   public final KotlinTypeDelegate delegate;
   public final AnnotatedTypeNode annotations;

   public EnhancedWarningsType(KotlinTypeDelegate delegate, AnnotatedTypeNode annotations) {
      super();
      // A null annotations argument fails here with NullPointerException rather than later.
      annotations.getClass();
      this.delegate = delegate;
      this.annotations = annotations;
   }

   @Override
   public KotlinTypeDelegate getDelegate() {
      return this.delegate;
   }

   @Override
   public TypeWrapperBase replaceDelegate(KotlinTypeDelegate delegate) {
      return new EnhancedWarningsType(delegate, this.annotations);
   }

   @Override
   public KotlinTypeDelegate refineToDelegate(NullabilityRefiner refiner) {
      return this.refineKotlinType(refiner);
   }

   @Override
   public ResolvedType getRawType() {
      return this.delegate;
   }

   @Override
   public KotlinTypeDelegate withNullability(boolean newNullability) {
      // Nullability changes on both the delegate and the unwrapped annotation type before they are
      // recombined, so the two stay in step.
      ResolvedType type = StringUtilsKt.withEnhancement(this.delegate.withNullability(newNullability), this.annotations.unwrap().withNullable(newNullability));
      // The result of withEnhancement must be non-null and a KotlinTypeDelegate; otherwise the
      // getClass() call or the cast throws.
      type.getClass();
      return (KotlinTypeDelegate)type;
   }

   @Override
   public KotlinTypeDelegate refineDelegate(TypeRefiner kotlinTypeRefiner) {
      kotlinTypeRefiner.getClass();
      ResolvedType type = StringUtilsKt.withEnhancement(this.delegate.refineDelegate(kotlinTypeRefiner), this.annotations);
      type.getClass();
      return (KotlinTypeDelegate)type;
   }

   @Override
   public AnnotatedTypeNode getAnnotations() {
      return this.annotations;
   }

   @Override
   public ResolvedType refineWithNullable(NullabilityRefiner kotlinTypeRefiner) {
      return this.refineKotlinType(kotlinTypeRefiner);
   }

   @Override
   public ResolvedType refineWithTypeRefiner(TypeRefiner kotlinTypeRefiner) {
      return this.refineDelegate(kotlinTypeRefiner);
   }

   @Override
   public EnhancedWarningsType refineKotlinType(NullabilityRefiner kotlinTypeRefiner) {
      // The refiner is ignored: the result is a fresh wrapper over the same delegate and
      // annotations.
      AnnotatedTypeNode annotations = Objects.requireNonNull(this.annotations);
      return new EnhancedWarningsType(this.delegate, annotations);
   }

   @Override
   public String toString() {
      return "[@EnhancedForWarnings(" + this.getAnnotations() + ")] " + this.getDelegate();
   }
}
