/*
 * Deferred computation holding an owner and an argument whose types depend on kind; invoke casts
 * them back and does one of three things. Kind 0 builds a new property descriptor from a function
 * descriptor and initializes it with receivers renamed after the owning class. Kind 1 runs a
 * resolve request through a package fragment's resolver. Any other kind makes a SectionRef from a
 * parent id and a string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ThunkInvoker2 implements Action {
    public final byte kind;
    public final Object owner;
    public final Object argument;

    public ThunkInvoker2(Object owner, Object argument, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                PropertyDescriptorImpl propertyDescriptorImpl = (PropertyDescriptorImpl) owner;
                FunctionDescriptor functionDescriptor = (FunctionDescriptor) argument;
                // requireNonNull throws NullPointerException if the function's kind or the owner's
                // source is null. The copy is created before the name check below, so it may be
                // built and then discarded.
                PropertyDescriptorImpl copy = new PropertyDescriptorImpl(propertyDescriptorImpl.source, propertyDescriptorImpl.owner, functionDescriptor, propertyDescriptorImpl, functionDescriptor.getAnnotations(), Objects.requireNonNull(functionDescriptor.getKind()), Objects.requireNonNull(propertyDescriptorImpl.owner.getSource()));
                PropertyDescriptorImpl.Companion.getClass();
                ClassDescriptor classDescriptor = propertyDescriptorImpl.owner;
                AbstractDescriptor declaration = classDescriptor.getDeclaration();
                ReceiverParameter receiverParameter = null;
                // The name is null when the owner class has no declaration, and in that case kind
                // 0 returns null instead of the copy.
                Name name = declaration == null ? null : Name.of(classDescriptor.getDeclarationName());
                if (name == null) {
                    copy = null;
                } else {
                    ReceiverParameter receiverParameter2 = functionDescriptor.receiver;
                    // A missing function receiver gives a null receiver rather than an error.
                    ReceiverParameter receiver = receiverParameter2 != null ? receiverParameter2.withName(name) : receiverParameter;
                    Iterable iterable = functionDescriptor.getReceivers();
                    iterable.getClass();
                    // Presized with sizeOrDefault, 10 being its default, and filled with each
                    // extra receiver renamed to the class's name.
                    ArrayList arrayList = new ArrayList<ReceiverParameter>(CollectionSizeKt.sizeOrDefault(iterable, 10));
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        arrayList.add(((ReceiverParameter) iterator.next()).withName(name));
                    }
                    List typeParameters = classDescriptor.getTypeParameters();
                    List valueParameters = propertyDescriptorImpl.getValueParameters();
                    AnnotatedTypeNode returnType = propertyDescriptorImpl.returnType;
                    returnType.getClass();
                    // Type parameters come from the class, value parameters and return type from
                    // the original property, and the copy is always FINAL with the class's
                    // visibility.
                    copy.initialize(null, receiver, arrayList, typeParameters, valueParameters, returnType, Modality.FINAL, classDescriptor.visibility);
                }
                return copy;
            }
            case 1: {
                ContextHolder holder = (ContextHolder) owner;
                ResolveRequest request = (ResolveRequest) argument;
                // The holder's pair must carry a PackageFragment first and a ResolutionScope
                // second; other types fail these casts with ClassCastException.
                ResolverPair pair = (ResolverPair) holder.pair;
                PackageFragment lazyJavaPackageFragment = (PackageFragment) pair.first;
                LazyJavaResolverContextWithTypes resolver = lazyJavaPackageFragment.resolver;
                ResolutionScope scope = (ResolutionScope) pair.second;
                Object result = resolver.resolve(request, scope);
                return result;
            }
            default: {
                // owner must be a SectionKey and argument a String; the new reference keeps only
                // the parent's id, not the parent itself.
                return new SectionRef(((SectionKey) owner).parent.getId(), (String) argument);
            }
        }
    }
}
