/*
 * Extends PeriodSource with a factory that creates a period from an id, an allocator and a start
 * position.
 */
package unnamed;

public interface PeriodCreator extends PeriodSource {
    Measurable createPeriod(PeriodId periodId, Allocator allocator,
                            long positionUs);
}
