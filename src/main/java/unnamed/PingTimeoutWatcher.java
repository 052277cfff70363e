/*
 * Watchdog bound to one stream. The degraded ping counters it reads and bumps belong to the
 * connection shared by all its streams, and are guarded by the connection lock.
 */
package unnamed;

import java.net.SocketTimeoutException;

/**
 * Stream timeout: cancels the stream and schedules a ping on its connection.
 */
public final class PingTimeoutWatcher extends WatchdogTimeout {
    public final StreamHandle stream;
    public PingTimeoutWatcher(StreamHandle stream_in) {
        this.stream = stream_in;
    }

    @Override
    public final void timedOut() {
        this.stream.closeLater(StreamErrorCode.CANCEL);
        Http2Link connection = this.stream.connection;
        synchronized(connection) {
            // A sent ping without a matching pong is still in flight, so no second ping is queued;
            // for example, 3 sent and 2 received returns here.
            if(connection.degradedPongsReceived < connection.degradedPingsSent)
                return;
            ++connection.degradedPingsSent;
            // The pong deadline is set one second (10^9 ns) ahead.
            connection.degradedPongDeadlineNs = System.nanoTime() + 1000*1000*1000L;
        }
        TaskLane queue = connection.writerQueue;
        StringBuilder builder = new StringBuilder();
        TaskLane.execute(queue, DeviceUtils.concat(connection.connectionName, " ping", builder), new ConnectionTask(connection, ((byte)26)));
    }

    public final void throwIfTimedOut() throws SocketTimeoutException {
        // When exit() reports true, the expired deadline becomes a SocketTimeoutException for the
        // caller.
        if(this.exit()) {
            throw new SocketTimeoutException("timeout");
        }
    }

}
