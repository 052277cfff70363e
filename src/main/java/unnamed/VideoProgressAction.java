/*
 * Runs one video-progress step chosen by kind and always returns Unit.INSTANCE. Kind 0 asks the
 * tracker to send its start. Kinds 1, 2 and 3 track firstQuartile, midpoint and thirdQuartile, and
 * any other kind tracks complete, through the publisher of the tracker's media events' ad
 * session. A null tracker or media events make the step do nothing.
 */
package unnamed;

import kotlin.Unit;

public final class VideoProgressAction implements Action {
    /**
     * Selects the step; any value outside 0 to 3 is treated as completion.
     */
    public final byte kind;
    public final AdVerificationSession tracker;

    public VideoProgressAction(AdVerificationSession videoTracker, byte kind) {
        this.kind = kind;
        this.tracker = videoTracker;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        AdVerificationSession videoTracker = this.tracker;
        switch (this.kind) {
            case 0:
                // The start step calls the tracker directly, without the try block the other steps
                // use, so its exceptions reach the caller.
                if (videoTracker != null) {
                    videoTracker.sendStart();
                }
                return unit;
            case 1:
                if (videoTracker != null) {
                    // Exceptions thrown while tracking go to MetricsLogger.errorHandler and are
                    // not rethrown.
                    try {
                        MediaEvents dispatcher = videoTracker.mediaEvents;
                        if (dispatcher != null) {
                            // The event goes out through the media events' ad session.
                            MeasurementAdSession activityEntry = dispatcher.getAdSession();
                            Logger2.checkNotNull(activityEntry, "adSession");
                            activityEntry.getPublisher().publishEvent("firstQuartile", null);
                        }
                    } catch (Exception e) {
                        MetricsLogger.errorHandler.invoke(e, null);
                    }
                }
                return unit;
            case 2:
                if (videoTracker != null) {
                    try {
                        MediaEvents dispatcher = videoTracker.mediaEvents;
                        if (dispatcher != null) {
                            MeasurementAdSession activityEntry = dispatcher.getAdSession();
                            Logger2.checkNotNull(activityEntry, "adSession");
                            activityEntry.getPublisher().publishEvent("midpoint", null);
                        }
                    } catch (Exception e) {
                        MetricsLogger.errorHandler.invoke(e, null);
                    }
                }
                return unit;
            case 3:
                if (videoTracker != null) {
                    try {
                        MediaEvents dispatcher = videoTracker.mediaEvents;
                        if (dispatcher != null) {
                            MeasurementAdSession activityEntry = dispatcher.getAdSession();
                            Logger2.checkNotNull(activityEntry, "adSession");
                            activityEntry.getPublisher().publishEvent("thirdQuartile", null);
                        }
                    } catch (Exception e) {
                        MetricsLogger.errorHandler.invoke(e, null);
                    }
                }
                return unit;
            // Any kind other than 0 through 3 ends up here and reports completion.
            default:
                if (videoTracker != null) {
                    try {
                        MediaEvents dispatcher = videoTracker.mediaEvents;
                        if (dispatcher != null) {
                            MeasurementAdSession activityEntry = dispatcher.getAdSession();
                            Logger2.checkNotNull(activityEntry, "adSession");
                            activityEntry.getPublisher().publishEvent("complete", null);
                        }
                    } catch (Exception e) {
                        MetricsLogger.errorHandler.invoke(e, null);
                    }
                }
                return unit;
        }
    }
}
