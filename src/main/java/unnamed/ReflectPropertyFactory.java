/*
 * Resolves a property reference into a reflection property handle when invoke() is called. The
 * handle class depends on kind and on the type of declaration container. Kind 0 handles read-only
 * references and covers local properties and static fields of Java classes; kind 1 builds mutable
 * handles; any other kind builds member handles. Kotlin containers get descriptor-backed handles
 * from findProperty, while any other container gets a fallback handle holding the container, both
 * strings and the bound receiver.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import kotlin.Metadata;

public final class ReflectPropertyFactory implements Action {
    /** Selects which kind of property reference is resolved by {@link #invoke()}. */
    public final byte kind;
    public final String name;
    public final DeclarationContainer container;
    public final PropertyRefBase owner;
    public final String signature;

    public ReflectPropertyFactory(DeclarationContainer container, String name, String signature, PropertyRefBase owner, byte kind) {
        this.kind = kind;
        this.container = container;
        this.name = name;
        this.signature = signature;
        this.owner = owner;
    }

    /**
     * Shorthand for kind 0 with a read-only reference.
     */
    public ReflectPropertyFactory(String name, DeclarationContainer container, PropertyRef owner, String signature) {
        this.kind = (byte) 0;
        this.name = name;
        this.container = container;
        this.owner = owner;
        this.signature = signature;
    }

    @Override
    public final Object invoke() {
        // The two strings change roles by kind. Kind 0 matches name against the local-property
        // pattern and the enum entries signature, passes it second to findProperty and gives it to
        // the handle. Kinds 1 and 2 pass name first to findProperty and give signature to the
        // handle.
        byte b = this.kind;
        String str = this.name;
        PropertyRefBase ref = this.owner;
        switch (b) {
            case 0: {
                BoundReference reference = (PropertyRef) ref;
                // A match means the reference points at a local property; capture group 1 is
                // parsed as its integer index.
                RegexMatch match = DeclarationContainer.localPropertyPattern.find(str);
                DeclarationContainer container = this.container;
                PropertyHandle handle;
                if (match != null) {
                    PropertyDescriptor descriptor = container.getLocalProperty(Integer.parseInt((String) ((ValueList) match.getGroupValues()).get(1)));
                    // An unknown local index yields a null handle rather than an error.
                    if (descriptor == null) {
                        handle = null;
                    } else {
                        // Local extension properties are rejected with ReflectionError.
                        if (descriptor.extensionReceiver != null) {
                            StringBuilder sb = new StringBuilder("Local property ");
                            String message = StringBuilders.appendPair(descriptor.name, " is an extension, which is not yet supported", sb);
                            throw new ReflectionError(message);
                        }
                        // The descriptor's const flag, read through the delegated property at
                        // index 37, selects the const handle. Local properties never get a bound
                        // receiver.
                        if (DescriptorProperties.constDelegate.getValue(descriptor, DescriptorProperties.delegatedProperties[37])) {
                            handle = new ConstPropertyImpl(container, str, null, descriptor, ResolutionMode.STANDARD);
                        } else {
                            handle = new PropertyImpl(container, str, null, descriptor, ResolutionMode.STANDARD);
                        }
                    }
                } else {
                    if (container instanceof ClassContainer) {
                        ClassContainer classContainer = (ClassContainer) container;
                        // A class without the Kotlin Metadata annotation is treated as plain Java.
                        // A static field found by the reference's name becomes a
                        // StaticFieldProperty, while a non-static field falls through to the
                        // generic path.
                        if (classContainer.jClass.getAnnotation(Metadata.class) == null) {
                            try {
                                Field field = container.findField(reference.getName());
                                if (Modifier.isStatic(field.getModifiers())) {
                                    return new StaticFieldProperty(container, field, reference.getBoundReceiver(), ResolutionMode.STANDARD);
                                }
                            } catch (Exception unused) {
                                if (str.equals("getEntries()Lkotlin/enums/EnumEntries;")) {
                                    return new EnumEntriesProperty(classContainer);
                                }
                            }
                        }
                    }
                    boolean z = container instanceof KotlinContainer;
                    String signature = this.signature;
                    if (z) {
                        PropertyDescriptor descriptor = container.findProperty(signature, str);
                        Object boundReceiver = reference.getBoundReceiver();
                        handle = new PropertyImpl(container, str, boundReceiver, descriptor, ResolutionMode.STANDARD);
                    } else {
                        handle = new FallbackPropertyRef(container, signature, str, reference.getBoundReceiver());
                    }
                }
                return handle;
            }
            case 1: {
                BoundReference reference = (MutablePropertyRef) ref;
                DeclarationContainer container = this.container;
                boolean z = container instanceof KotlinContainer;
                String signature = this.signature;
                PropertyHandle handle;
                if (z) {
                    PropertyDescriptor descriptor = container.findProperty(str, signature);
                    Object boundReceiver = reference.getBoundReceiver();
                    handle = new MutablePropertyImpl(container, signature, boundReceiver, descriptor, ResolutionMode.STANDARD);
                } else {
                    handle = new FallbackMutableRef(container, str, signature, reference.getBoundReceiver());
                }
                return handle;
            }
            default: {
                BoundReference reference = (MemberPropertyRef) ref;
                DeclarationContainer container = this.container;
                boolean z = container instanceof KotlinContainer;
                String signature = this.signature;
                PropertyHandle handle;
                if (z) {
                    PropertyDescriptor descriptor = container.findProperty(str, signature);
                    Object boundReceiver = reference.getBoundReceiver();
                    handle = new MemberPropertyImpl(container, signature, boundReceiver, descriptor, ResolutionMode.STANDARD);
                } else {
                    handle = new FallbackMemberRef(container, str, signature, reference.getBoundReceiver());
                }
                return handle;
            }
        }
    }
}
