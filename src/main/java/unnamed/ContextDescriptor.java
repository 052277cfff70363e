/*
 * Wraps a SimpleSerialDescriptor and ties it to a TypeName. Element names, descriptors,
 * annotations, optionality, kind and count all delegate to the wrapped descriptor, while the
 * serial name becomes the original name followed by the class name in angle brackets. Equality and
 * hashing depend on both the wrapped descriptor and the class, so two wrappers of one descriptor
 * for different classes stay distinct.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ContextDescriptor implements SerialDescriptor {
    public final TypeName kClass;
    public final SimpleSerialDescriptor original;
    public final String serialName;

    public ContextDescriptor(SimpleSerialDescriptor original, TypeName kClass) {
        // For example, an original serial name of Foo and a class name of Bar give Foo<Bar>.
        this.serialName = original.serialName + '<' + kClass.getName() + '>';
        this.original = original;
        this.kClass = kClass;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final boolean isElementOptional(int i) {
        // Element lookups index the wrapped descriptor's arrays directly, so an index outside 0 to
        // getElementsCount() minus one throws ArrayIndexOutOfBoundsException.
        return original.elementOptionality[i];
    }

    @Override
    public final String getSerialName() {
        return serialName;
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final CommonUtils2 getKind() {
        return original.kind;
    }

    @Override
    public final int getElementsCount() {
        return original.elementsCount;
    }

    @Override
    public final List getElementAnnotations(int i) {
        return original.elementAnnotations[i];
    }

    @Override
    public final String getElementName(int i) {
        return original.elementNames[i];
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        return original.elementDescriptors[i];
    }

    @Override
    public final int getElementIndex(String s) {
        return original.getElementIndex(s);
    }

    @Override
    public final int hashCode() {
        // Adds 31 times the class hash to the serial name's hash.
        return serialName.hashCode() + (kClass.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        ContextDescriptor other;
        if (obj instanceof ContextDescriptor) {
            other = (ContextDescriptor) obj;
        } else {
            other = null;
        }
        if (other != null && original.equals(other.original) && GsonHelper.equalsNullable(other.kClass, kClass)) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "ContextDescriptor(kClass: " + kClass + ", original: " + original + ')';
    }
}
