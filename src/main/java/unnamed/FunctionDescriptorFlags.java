/*
 * Boolean modifier queries for a function, layered on CallableMember and ComposableBlock.
 */
package unnamed;

public interface FunctionDescriptorFlags extends kotlin.reflect.KCallable, kotlin.Function {
   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   @Override
   boolean isSuspend();

   boolean isExternal();
}
