/*
 * Interface for a sink that takes frames and events between start and stop, with flush and
 * shutdown operations.
 */
package unnamed;

import android.os.Bundle;

public interface StreamSink {
   void sendEvent(int index, int offset, int size, long timeUs);

   void setParameters2(Bundle params);

   void start();

   void writeFrame(int index, Frame frame, long timeUs, int flags);

   void flush();

   void shutdown();

   void stop();
}
