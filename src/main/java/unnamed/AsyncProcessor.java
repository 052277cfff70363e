/*
 * Extends Processor with a continuation-taking call for a descriptor and opcode task.
 */
package unnamed;

public interface AsyncProcessor extends Processor {
    Object processWithContinuation(SectionDescriptor descriptor, OpcodeTask opcodeTask, Continuation3 continuation);
}
