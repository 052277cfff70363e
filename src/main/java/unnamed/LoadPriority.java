/*
 * Order in which queued image loads run.
 */
package unnamed;

public enum LoadPriority {
    LOW,
    NORMAL,
    HIGH
}
