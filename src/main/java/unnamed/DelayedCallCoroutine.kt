/*
 * One overload suspends on the holder's delayer; the other schedules through DelayScheduler with
 * standard defaults.
 */
package unnamed

suspend fun DelayHolder.delayedCall(delayMillis: Long) {
    delayer.delay(delayMillis)
}

suspend fun DelayScheduler.delayedCall(delayMillis: Long) {
    DelayScheduler.schedule(this, LongValue(delayMillis), SchedulerDefaults.standard)
}
