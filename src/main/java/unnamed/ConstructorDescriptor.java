/*
 * Wraps one reflected constructor and describes it by the signature text that
 * PreferencesOpener.constructorSignature builds from it.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorDescriptor extends Descriptor {

    public final Constructor constructor;

    public ConstructorDescriptor(Constructor constructor) {
        this.constructor = constructor;
    }

    @Override
    public final String describe() {
        return PreferencesOpener.constructorSignature(constructor);
    }
}
