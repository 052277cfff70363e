/*
 * A rule for a text field and the message shown when the text breaks it.
 */
package unnamed

import java.util.function.Predicate

fun interface ValidationRule {
    fun check(text: String): Boolean
}

class InputValidator(val errorMessage: String, val rule: ValidationRule) {
    val predicate: Predicate<String> get() = Predicate { rule.check(it) }
}
