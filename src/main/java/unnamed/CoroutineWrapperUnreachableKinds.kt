/*
 * LEFT OUT of the build (not in sources.list): an app kind of CoroutineWrapper that nothing builds and whose partner
 * exists nowhere: kind 2 hands each value to a ValueCollector kind 2 for a SessionDataSource; no first-commit line
 * besides this one names SessionDataSource or says what that collector does. Moved here verbatim from
 * CoroutineWrapper.collect.
 */
package unnamed

            2.toByte() -> upstream.collect(ValueCollector(collector, argument as SessionDataSource, 2))
