/*
 * Supplies one of two objects depending on variant. Variant 0 gives an ExecutorHolder around a new
 * single-thread executor, and any other value gives SchedulerSettings. The settings map three
 * delivery priorities to PriorityConfig entries, each with two long values and a set of scheduling
 * flags. They are built only when every DeliveryPriority constant has an entry.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

public final class JobConfigFactory implements InstanceProvider {
   public final byte variant;

   public JobConfigFactory(byte variant) {
      this.variant = variant;
   }

   @Override
   public final Object get() {
      switch (variant) {
      case 0:
         // Each get() call creates a fresh executor.
         return new ExecutorHolder(Executors.newSingleThreadExecutor(), (byte) 0);
      default: {
         ClockSource clock = new ClockSource();
         HashMap configs = new HashMap<>();
         DeliveryPriority defaultPriority = DeliveryPriority.DEFAULT;
         Set noFlags = Collections.EMPTY_SET;
         SchedulerSettings settings = null;
         if (noFlags != null) {
            configs.put(defaultPriority, new PriorityConfig(30000L, 86400000L, noFlags));
            DeliveryPriority highest = DeliveryPriority.HIGHEST;
            if (noFlags != null) {
               configs.put(highest, new PriorityConfig(1000L, 86400000L, noFlags));
               DeliveryPriority veryLow = DeliveryPriority.VERY_LOW;
               if (noFlags != null) {
                  SchedulingFlag[] flags = {SchedulingFlag.DEVICE_IDLE};
                  // Only the lowest priority carries a flag, DEVICE_IDLE, held in an unmodifiable
                  // set; the other two use the empty set.
                  Set idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
                  if (idleFlags != null) {
                     configs.put(veryLow, new PriorityConfig(86400000L, 86400000L, idleFlags));
                     // If DeliveryPriority has any constant beyond these three, this check fails,
                     // ConfigDispatcher.fail is called and settings stays null.
                     if (configs.keySet().size() >= DeliveryPriority.values().length) {
                        new HashMap<>();
                        settings = new SchedulerSettings(clock, configs);
                     } else {
                        ConfigDispatcher.fail("Not all priorities have been configured");
                     }
                  } else {
                     ConfigHelper.throwNullPointer("Null flags");
                  }
               } else {
                  ConfigHelper.throwNullPointer("Null flags");
               }
            } else {
               ConfigHelper.throwNullPointer("Null flags");
            }
         } else {
            ConfigHelper.throwNullPointer("Null flags");
         }
         return settings;
      }
      }
   }
}
