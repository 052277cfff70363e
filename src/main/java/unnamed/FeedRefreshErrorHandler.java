/*
 * Handles a failed feed refresh for one section: it logs the failure, reports it when appropriate,
 * then marks the section's update as finished with the error. The fields capture the refresh's
 * context, including the start time used in the log prefixes and the flag set at the end.
 * Reporting is skipped when the device is not connected, and for common network failures unless
 * the config asks for them.
 */
package unnamed;

import android.util.Log;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public final class FeedRefreshErrorHandler implements ThrowingConsumer {
    public final boolean wasAutoRefresh;
    public final int limit;
    public final Section section;
    public final String sectionId;
    public final String sectionUpdateIds;
    public final LoadState loadState;
    public final long startTime;

    public FeedRefreshErrorHandler(boolean wasAutoRefresh, int limit, Section section, String sectionId, String sectionUpdateIds, LoadState loadState, long startTime) {
        this.wasAutoRefresh = wasAutoRefresh;
        this.limit = limit;
        this.section = section;
        this.sectionId = sectionId;
        this.sectionUpdateIds = sectionUpdateIds;
        this.loadState = loadState;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Object obj) {
        // The consumed value is cast to Throwable unconditionally, so this handler only fits error
        // callbacks.
        Throwable throwable = (Throwable) obj;
        AppSessionManager appSessionManager = AppSessionManager.instance;
        boolean connected = appSessionManager.getSyncManager().isConnected();
        long startTime = this.startTime;
        Section section = this.section;
        // The labelled block lets the network-error check skip the report with break while still
        // running the section updates that follow it.
        report: {
            // When not connected the failure is only logged at debug level, with the online and
            // paused flags, and never reported.
            if (!connected) {
                FlipLogger logger = FeedSectionUpdater.updateLogger;
                if (logger.enabled) {
                    // The main logger uses the bare tag; any other logger appends its name after a
                    // colon.
                    String tag = logger == FlipLogger.MAIN ? FlipLogger.TAG : StringUtils2.concat(FlipLogger.TAG, ": ", logger.name);
                    String title = section.getTitleForDisplay();
                    boolean online = AppSessionManager.instance.getSyncManager().isOnline();
                    boolean paused = AppSessionManager.instance.getSyncManager().metered;
                    // Unlike the connected branch, this log line does not include the throwable.
                    DeviceUtils.logDebug(")", tag,
                            StringUtils2.timedBuilder(startTime, "[", "]     [", title).append("] NETWORK UNAVAILABLE (connected=").append(online)
                            .append(", paused=").append(paused));
                }
            } else {
                FlipLogger logger = FeedSectionUpdater.updateLogger;
                if (logger.enabled) {
                    Log.d(logger == FlipLogger.MAIN ? FlipLogger.TAG : StringUtils2.concat(FlipLogger.TAG, ": ", logger.name),
                            StringUtils2.timedBuilder(startTime, "[", "]     [", section.getTitleForDisplay()).append("] EXCEPTION").toString(), throwable);
                }
                // The instanceof checks also match subclasses, so for example a ConnectException,
                // being a SocketException, is skipped as well.
                if (!AdConfig.getInstance().getLogUpdateFeedFailuresCausedByNetworkErrors()) {
                    FeedSectionUpdater updater = FeedSectionUpdater.INSTANCE;
                    // network failures are only reported when the config asks for them
                    if (throwable instanceof NoNetworkException || throwable instanceof UnknownHostException || throwable instanceof SocketException
                            || throwable instanceof SocketTimeoutException || throwable instanceof SSLException) {
                        break report;
                    }
                }
                // The original error is wrapped so the report carries a fixed message with the
                // cause attached.
                IllegalStateException illegalStateException = new IllegalStateException("Feed refresh failed", throwable);
                String remoteid = section.toc.getRemoteid();
                StringBuilder sb = new StringBuilder("wasAutoRefresh=");
                sb.append(this.wasAutoRefresh);
                sb.append("\nlimit=");
                sb.append(this.limit);
                sb.append("\nsectionId=");
                // The sectionId label is followed by the section's remote id, while the updateId
                // label is followed by sectionId.
                StringUtils2.appendAll(sb, remoteid, "\nupdateId=", this.sectionId, "\nsectionUpdateIds=");
                ErrorReporter2.warn(sb.append(this.sectionUpdateIds).toString(), illegalStateException);
            }
        }
        // These steps run on every path, reported or not: the exception and END_UPDATE are stored
        // on the section, then a LoadEnded carrying the throwable is emitted.
        section.notifyObservers(UpdateEvent.EXCEPTION, throwable);
        section.notifyObservers(UpdateEvent.END_UPDATE, Boolean.TRUE);
        ConsentRelay updateEvents = section.listeners;
        LoadEnded updateEvent = new LoadEnded(false, throwable);
        updateEvents.subject.onNext(updateEvent);
        // The flag is set only after the event has been emitted.
        this.loadState.finished = true;
    }
}
