/*
 * Describes a member that wraps an underlying constructor. It is always named ReservedNames.INIT
 * and is owned by the containing declaration it is given. Copies are made through newCopy, which
 * records the current object as the copy's original. substitute first lets the superclass produce
 * a substituted copy, then substitutes the underlying constructor against that copy's result type.
 * The three original-returning methods all return the superclass's original cast to this class,
 * and the dispatch receiver is the same containing declaration.
 */
package unnamed;

public final class PropertyDescriptorImpl extends BaseMemberDescriptor implements AliasedConstructor {
   public static final DescriptorFactory FACTORY = new DescriptorFactory();
   public final StorageManager storageManager;
   public final OwnerDescriptor containingDeclaration;
   public UnderlyingConstructor underlyingConstructor;

   public PropertyDescriptorImpl(StorageManager storageManager, OwnerDescriptor containingDeclaration, UnderlyingConstructor underlyingConstructor, PropertyDescriptorImpl original, AnnotationList annotations, MemberKind kind, SourceElement source) {
      super(annotations, kind, containingDeclaration, original, ReservedNames.INIT, source);
      this.storageManager = storageManager;
      this.containingDeclaration = containingDeclaration;
      UnderlyingConstructorThunk thunk = new UnderlyingConstructorThunk(this, underlyingConstructor, (byte) 0);
      // Registers the lazily computed value with the storage manager.
      new LazyValue(storageManager, thunk);
      this.underlyingConstructor = underlyingConstructor;
   }

   @Override
   public final SubstitutableMember getOriginalDescriptor() {
      MemberDescriptor original = super.getOriginal();
      return (PropertyDescriptorImpl) original;
   }

   @Override
   public final BaseMemberDescriptor newCopy(AnnotationList annotations, MemberKind kind, Declaration newOwner, MemberDescriptor original, Name name, SourceElement source) {
      MemberKind declaration = MemberKind.DECLARATION;
      // Copies are always created as declarations.
      if (kind != declaration) {
         MemberKind synthesized = MemberKind.SYNTHESIZED;
      }
      // The copy keeps this object's storage manager, owner and underlying constructor, and names
      // this object as its original.
      return new PropertyDescriptorImpl(storageManager, containingDeclaration, underlyingConstructor, this, annotations, declaration, source);
   }

   @Override
   public final PropertyDescriptorImpl substitute(Substitutor substitutor) {
      MemberDescriptor substituted = super.substitute(substitutor);
      PropertyDescriptorImpl copy = (PropertyDescriptorImpl) substituted;
      ResolvedType type = copy.resultType;
      Substitutor typeSubstitutor = Substitutor.create(type);
      // The substitutor is built from the copy's result type and applied to the underlying
      // constructor's original form rather than its current one.
      UnderlyingConstructor constructor = underlyingConstructor.getOriginalDescriptor().substitute(typeSubstitutor);
      // If the underlying constructor cannot be substituted, the whole result is null and the
      // substituted copy is dropped.
      if (constructor == null) {
         return null;
      } else {
         copy.underlyingConstructor = constructor;
         return copy;
      }
   }

   @Override
   public final SubstitutableMember substituteGeneric(Substitutor substitutor) {
      // Delegating here gives both substitution entry points the same null-on-failure result.
      return substitute(substitutor);
   }

   @Override
   public final ResolvedType getReturnType() {
      return this.resultType;
   }

   @Override
   public final ReceiverDescriptor getDispatchReceiver() {
      return containingDeclaration;
   }

   @Override
   public final CopyableMember copy(Declaration newOwner, Modality modality, Visibility visibility, MemberKind kind) {
      // The empty substitutor means only owner, modality, visibility and kind change, and
      // overridden members are not carried over to the copy.
      CopyBuilder builder = newCopyBuilder(Substitutor.EMPTY);
      builder.newOwner = newOwner;
      builder.newModality = modality;
      builder.newVisibility = visibility;
      builder.newKind = kind;
      builder.copyOverrides = false;
      // The copy is produced by the builder's source and cast back to this class.
      BaseMemberDescriptor copy = builder.source.doSubstitute(builder);
      return (PropertyDescriptorImpl) copy;
   }

   @Override
   public final Declaration getContainingDeclaration() {
      return containingDeclaration;
   }

   @Override
   public final CopyableMember getOriginalCopy() {
      MemberDescriptor original = super.getOriginal();
      return (PropertyDescriptorImpl) original;
   }

   @Override
   public final MemberDescriptor getOriginal() {
      MemberDescriptor original = super.getOriginal();
      return (PropertyDescriptorImpl) original;
   }
}
