/*
 * Holds a diagnostic whose message is built once, in the constructor, by filling the template's
 * debug message with the string arguments through String.format. Changing the enabled flag never
 * alters an instance. Instead, withEnabled and copyWithEnabled return a new one with the same
 * origin, owner, template and reasons, and that new instance formats its message again.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class FormattedDiagnostic extends KotlinTypeDelegate {
    public final TypeSource origin;
    public final DiagnosticOwner owner;
    public final DiagnosticTemplate template;
    public final List reasons;
    public final boolean enabled;
    public final String[] arguments;
    public final String message;

    public FormattedDiagnostic(TypeSource origin, DiagnosticOwner owner, DiagnosticTemplate template, List reasons, boolean enabled, String... arguments) {
        this.origin = origin;
        this.owner = owner;
        this.template = template;
        this.reasons = reasons;
        this.enabled = enabled;
        this.arguments = arguments;
        String debugMessage = template.getDebugMessage();
        // The arguments are copied into a new array before formatting. If the template has more
        // placeholders than arguments, String.format throws and the constructor fails.
        this.message = String.format(debugMessage, Arrays.copyOf(arguments, arguments.length));
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final BaseKotlinType withEnabled(boolean enabled) {
        return copyWithEnabled(enabled);
    }

    @Override
    public final KotlinTypeDelegate copyWithEnabled(boolean enabled) {
        // The argument array is cloned so the copy does not share it with this instance, while the
        // reasons list is shared.
        return new FormattedDiagnostic(this.origin, this.owner, this.template, this.reasons, enabled, (String[]) this.arguments.clone());
    }

    @Override
    public final TypeOwner getOwner() {
        return this.owner;
    }

    @Override
    public final TypeSource getSource() {
        return this.origin;
    }

    @Override
    public final List getReasons() {
        return this.reasons;
    }
}
