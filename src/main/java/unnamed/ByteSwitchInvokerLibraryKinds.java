/*
 * Library code that the original build merged into ByteSwitchInvoker: an SDK session's idle
 * event (kind 0), kotlin-reflect's default-argument array (1) and an SDK repository's shutdown (2).
 * Left out of the build because it needs the libraries' internals; nothing in the app constructs
 * these kinds.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ByteSwitchInvokerLibraryKinds {
   Object receiver;

   Object invoke(byte kind) throws Throwable {
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         // Sends a payload carrying false and EventKind.IDLE on the session's events channel.
         case 0:
            ((SessionEvent)this.receiver).events.send(new EventPayload(false, EventKind.IDLE));
            return unit;
         // Builds the argument array for calling the function with its defaults: a slot per
         // parameter, one for a suspend continuation, one extra for a special constructor, then
         // int bitmasks and one trailing slot.
         case 1: {
            KFunction function = (KFunction)this.receiver;
            function.getClass();
            List parameters = function.getParameters();
            int extraSlot;
            if (ReflectionHelpers.isConstructor(function)) {
               Member member = function.getCaller().getMember();
               Constructor constructor;
               if (member instanceof Constructor) {
                  constructor = (Constructor)member;
               } else {
                  constructor = null;
               }

               if (constructor != null && TypeSystemBase.isSpecialConstructor(constructor)) {
                  extraSlot = 1;
               } else {
                  extraSlot = 0;
               }
            } else {
               extraSlot = 0;
            }

            int size = parameters.size();
            // Example: three parameters, not suspend, no extra slot gives 3.
            int argumentCount = (function.isSuspend() ? 1 : 0) + size + extraSlot;

            int valueCount = 0;
            if (!parameters.isEmpty()) {
               Iterator iterator = parameters.iterator();
               while (iterator.hasNext()) {
                  KParameter parameter = (KParameter)iterator.next();
                  // Counts only VALUE and CONTEXT parameters. Wrapping past Integer.MAX_VALUE
                  // throws.
                  if ((parameter.getKind() == ContentMode.VALUE || parameter.getKind() == ContentMode.CONTEXT) && ++valueCount < 0) {
                     ItemOrder.throwCountOverflow();
                     throw null;
                  }
               }
            }

            // One bit mask int per 32 parameters
            int maskCount = (valueCount + extraSlot + 31) / 32;
            // Continuing the example: with 3 value parameters, maskCount is (3 + 0 + 31) / 32 = 1,
            // so the array has length 3 + 1 + 1 = 5. Index 3 gets 0 and index 4 stays null.
            Object[] arguments = new Object[argumentCount + maskCount + 1];

            // Optional parameters that are not inline classes get the default value of their JVM
            // type. Vararg parameters get an empty array, and the rest stay null.
            for (KParameter parameter : (List<KParameter>)parameters) {
               if (parameter.isOptional() && !JavaTypes.isInlineClass(parameter.getType())) {
                  int index = parameter.getIndex();
                  StyleKey type = parameter.getType();
                  type.getClass();

                  Type jvmErasure;
                  if (type instanceof KotlinTypeBase) {
                     JavaTypeSupplier supplier = ((KotlinTypeBase)type).javaTypeSupplier;
                     if (supplier != null) {
                        jvmErasure = (Type)supplier.invoke();
                     } else {
                        jvmErasure = null;
                     }

                     if (jvmErasure == null) {
                        jvmErasure = ItemOrder.toJavaType(type, false);
                     }
                  } else {
                     jvmErasure = ItemOrder.toJavaType(type, false);
                  }

                  arguments[index] = JavaTypes.defaultValue(jvmErasure);
               } else if (parameter.isVararg()) {
                  arguments[parameter.getIndex()] = ReflectionHelpers.emptyArrayOf(parameter.getType());
               }
            }

            // Every mask slot starts at 0.
            for (int i = 0; i < maskCount; i++) {
               arguments[argumentCount + i] = 0;
            }

            return arguments;
         }
         // Shutdown order: cancel the coroutine scope, release the repository, close the
         // connection pool, then close the channel if any. An unset coroutineScope or
         // connectionManager throws before anything after it runs.
         case 2: {
            Repository repository = (Repository)this.receiver;
            CoroutineScopeRef coroutineScopeRef = repository.coroutineScope;
            if (coroutineScopeRef == null) {
               GsonHelper.throwUninitialized("coroutineScope");
               throw null;
            }
            Coroutines.cancel(coroutineScopeRef, null);
            repository.release();
            ConnectionManager connectionManager = repository.connectionManager;
            if (connectionManager == null) {
               GsonHelper.throwUninitialized("connectionManager");
               throw null;
            }
            ((ConnectionPool) connectionManager.pool).close();
            Closeable channel = (ClientConnection) connectionManager.channel;
            if (channel != null) {
               channel.close();
            }
            return unit;
         }
      }
      return unit;
   }
}
