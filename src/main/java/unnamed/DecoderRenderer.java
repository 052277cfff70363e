/*
 * Renderer that reads samples up to 100000 ahead of the current position. It decodes each payload
 * of exactly 16 bytes into three floats and hands them, with an adjusted timestamp, to a
 * MotionListener. The listener is installed through handleMessage type 8 and is told to reset when
 * the renderer is disabled or its position is reset.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class DecoderRenderer extends RendererBase {
  public final SampleBuffer buffer;
  public final ParsableBytes scratchParser;
  public long lastTimestamp;
  public MotionListener cameraMotionListener;

  public DecoderRenderer() {
    super(6);
    this.buffer = new SampleBuffer(1);
    this.scratchParser = new ParsableBytes();
  }

  @Override
  public final void onDisabled() {
    if (cameraMotionListener != null) {
      cameraMotionListener.onReset();
    }
  }

  @Override
  public final void onPositionReset(long j, boolean z, boolean z2) {
    // Clearing the last timestamp lets the read loop run again right after a seek.
    lastTimestamp = Long.MIN_VALUE;
    if (cameraMotionListener != null) {
      cameraMotionListener.onReset();
    }
  }

  @Override
  public final void render(long j, long j2) {
    float[] fArr;
    // Reads until the source ends or the read-ahead limit is reached; for example at j = 1000000
    // the loop stops once a sample at 1100000 or later has been read.
    while (!isSourceEnded() && lastTimestamp < j + 100000) {
      buffer.clear();
      FormatHolder formatHolder = this.formatHolder;
      formatHolder.clear();
      // Any read result other than -4, or a buffer carrying flag 4, ends this call without
      // delivering anything.
      if (readSource(formatHolder, buffer, 0) != -4 || buffer.hasFlag(4)) {
        return;
      }
      lastTimestamp = buffer.timeUs;
      // Samples earlier than the last reset position are consumed but not passed to the listener.
      boolean z = lastTimestamp < lastResetPositionUs;
      if (cameraMotionListener != null && !z) {
        buffer.flip();
        ByteBuffer byteBuffer = buffer.data;
        String str = LogTags.tag;
        // Only a payload of exactly 16 remaining bytes is parsed: the first 4 are skipped and the
        // next 12 become three floats.
        if (byteBuffer.remaining() != 16) {
          fArr = null;
        } else {
          byte[] array = byteBuffer.array();
          int limit = byteBuffer.limit();
          ParsableBytes parser = scratchParser;
          parser.reset(limit, array);
          // The start position includes arrayOffset, because the raw backing array is read
          // directly.
          parser.setPosition(byteBuffer.arrayOffset() + 4);
          float[] fArr2 = new float[3];
          for (int i = 0; i < 3; i++) {
            fArr2[i] = Float.intBitsToFloat(parser.readInt());
          }
          fArr = fArr2;
        }
        if (fArr != null) {
          // The timestamp handed over is relative to the stream, because streamOffsetUs is
          // subtracted first.
          cameraMotionListener.onMotion(lastTimestamp - streamOffsetUs, fArr);
        }
      }
    }
  }

  @Override
  public final void handleMessage(int messageType, Object payload) {
    // Other message types are ignored and leave the listener unchanged.
    if (messageType == 8) {
      cameraMotionListener = (MotionListener) payload;
    }
  }
}
