/*
 * One task class plays two roles, chosen by the constructor. Built from a SampleSource and a list
 * of entries, it dispatches descriptors to an AudioBatchSink. Built from an AudioTrackOwner and a
 * ByteBuffer, it writes that buffer into the owner's audio sink. The owner and data fields hold
 * either pair as Object and are cast back in each method, so each method must only run on an
 * instance made by its matching constructor. run reports through the owner's bufferHandled flag:
 * true when the buffer was consumed, dropped or the output reset, and false when the same buffer
 * must be offered again.
 */
package unnamed;

import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioSinkTask implements ThrowingRunnable, AudioWriter {
    public final Object owner;
    public final Object data;
    /**
     * On the write path this is the access unit count of the buffer; on the dispatch path it is
     * passed through to the sink unchanged.
     */
    public final int channelCount;
    public final long timeUs;

    public AudioSinkTask(SampleSource sampleSource, List list, int count, long timeUs) {
        this.owner = sampleSource;
        this.data = list;
        this.channelCount = count;
        this.timeUs = timeUs;
    }

    @Override // unnamed.AudioWriter
    public final void dispatch(AudioBatchSink audioBatchSink, int i) {
        SampleSource sampleSource = (SampleSource) this.owner;
        List list = (List) this.data;
        SourceInfo source = sampleSource.source;
        ListBuilder builder = StatementBuilder.builder();
        for (int index = 0; index < list.size(); index++) {
            builder.add(((MediaEntry) list.get(index)).toDescriptor(sampleSource.getParameters(), true));
        }
        ImmutableItems items = builder.build();
        audioBatchSink.update(source, i, new ItemsHolder(items), this.channelCount, this.timeUs);
    }

    @Override // unnamed.ThrowingRunnable
    public final void run() throws AudioTrackInitException {
        AudioTrackOwner audioTrackOwner = (AudioTrackOwner) this.owner;
        ByteBuffer byteBuffer = (ByteBuffer) this.data;
        AtomicBoolean atomicBoolean = audioTrackOwner.bufferHandled;
        AudioOutputSink sink = audioTrackOwner.audioSink;
        PendingExceptionHolder exceptionHolder = sink.initExceptionHolder;
        ByteBuffer inputBuffer = sink.inputBuffer;
        boolean handled = true;
        // While a buffer is still partly pending from an earlier call, only that same instance may
        // be offered; a different buffer fails this check.
        Preconditions.checkArgument(inputBuffer == null || byteBuffer == inputBuffer);
        SinkConfiguration pendingConfiguration = sink.pendingConfiguration;
        long timeUs = this.timeUs;
        handle: {
            // A pending configuration is applied only after everything queued under the old one
            // has drained. Until then the buffer is refused so it can be retried.
            if (pendingConfiguration != null) {
                if (!sink.drainToEndOfStream()) {
                    break handle;
                }
                apply: {
                    if (sink.audioOutput != null) {
                        AudioTrackConfig trackConfig = (AudioTrackConfig) sink.configuration.trackConfig;
                        sink.applyFormat((Format) sink.pendingConfiguration.outputFormat);
                        if (!((AudioTrackConfig) sink.pendingConfiguration.trackConfig).equals(trackConfig)) {
                            // The current output can't be reused: play out what is pending, then flush.
                            sink.playPendingData();
                            if (sink.hasPendingData()) {
                                break handle;
                            }
                            sink.flush();
                            break apply;
                        }
                    }
                    // Reached when there is no output or when its track config matches the pending
                    // one. The flush branch above skips this swap.
                    sink.configuration = sink.pendingConfiguration;
                    sink.pendingConfiguration = null;
                    AudioOutput audioOutput = sink.audioOutput;
                    // For an offloaded, gapless output, end of stream is signalled and the new
                    // input format's encoder delay and padding are passed to the output.
                    if (audioOutput != null && audioOutput.isOffloaded() && ((AudioTrackConfig) sink.configuration.trackConfig).gapless) {
                        sink.audioOutput.setOffloadEndOfStream();
                        AudioOutput output = sink.audioOutput;
                        Format inputFormat = (Format) sink.configuration.inputFormat;
                        output.setOffloadDelayPadding(inputFormat.encoderDelay, inputFormat.encoderPadding);
                        sink.offloadEndOfStreamPending = true;
                    }
                }
                sink.applyPlaybackParameters(timeUs);
            }
            if (!sink.isInitialized()) {
                try {
                    if (!sink.initialize()) {
                        break handle;
                    }
                } catch (AudioTrackInitException e) {
                    // Recoverable failures propagate at once. Other failures are held by
                    // exceptionHolder, which throws only after its deadline, so until then the
                    // buffer is refused and retried.
                    if (e.recoverable) {
                        throw e;
                    }
                    exceptionHolder.throwIfDeadlineReached(e);
                    break handle;
                }
            }
            // A successful initialization clears any held error. Long.MIN_VALUE + 1 is the same
            // unset marker that the stall check compares against.
            exceptionHolder.pendingException = null;
            exceptionHolder.firstExceptionTimeMs = -9223372036854775807L;
            exceptionHolder.throwDeadlineMs = -9223372036854775807L;
            // The first buffer after initialization fixes the start media time, with a negative
            // timestamp clamped to zero. It also starts playback if the sink is already in the
            // playing state.
            if (sink.startTimeNeedsInit) {
                sink.startMediaTimeUs = Math.max(0L, timeUs);
                sink.startTimeNeedsSync = false;
                sink.startTimeNeedsInit = false;
                if (sink.usePlaybackParams()) {
                    sink.setPlaybackParams();
                }
                sink.applyPlaybackParameters(timeUs);
                if (sink.playing) {
                    sink.play();
                }
            }
            // A new buffer is registered only when none is pending; a partly written buffer goes
            // straight to processing.
            if (sink.inputBuffer == null) {
                Preconditions.checkArgument(byteBuffer.order() == ByteOrder.LITTLE_ENDIAN);
                // An empty buffer, or an encoded one without a readable frame count, counts as handled.
                if (!byteBuffer.hasRemaining() || !sink.configuration.isInputPcm() && sink.framesPerEncodedSample == 0
                        && (sink.framesPerEncodedSample = AudioOutputSink.getFramesPerEncodedSample(
                                ((AudioTrackConfig) sink.configuration.trackConfig).encoding, byteBuffer)) == 0) {
                    atomicBoolean.set(handled);
                    return;
                }
                if (sink.afterDrainParameters != null) {
                    if (!sink.drainToEndOfStream()) {
                        break handle;
                    }
                    sink.applyPlaybackParameters(timeUs);
                    sink.afterDrainParameters = null;
                }
                // The expected time is the duration, at the input sample rate, of submitted frames
                // minus trimmed frames, added to the start time. At 48000 Hz with 96000 frames and
                // a start of 0, that is 2000000 microseconds. A buffer stamped 2300000 is 300000
                // off, which exceeds the 200000 tolerance, so an error is reported and a resync is
                // requested.
                long startMediaTimeUs = sink.startMediaTimeUs;
                SinkConfiguration configuration = sink.configuration;
                long frames = (configuration.isInputPcm() ? sink.submittedPcmBytes / sink.configuration.inputPcmFrameSize : sink.submittedEncodedFrames) - sink.trimmingProcessor.trimmedFrameCount;
                long expectedTimeUs = Util.durationUsForFrames(((Format) configuration.inputFormat).sampleRate, frames) + startMediaTimeUs;
                if (!sink.startTimeNeedsSync && Math.abs(expectedTimeUs - timeUs) > 200000L) {
                    AudioSinkListener listener = sink.listener;
                    if (listener != null) {
                        listener.onError(new TimestampDiscontinuityException("Unexpected audio track timestamp discontinuity: expected " + expectedTimeUs + ", got " + timeUs));
                    }
                    sink.startTimeNeedsSync = true;
                }
                if (sink.startTimeNeedsSync) {
                    if (!sink.drainToEndOfStream()) {
                        break handle;
                    }
                    // Shift the start time so the expected time matches the buffer's time.
                    long adjustmentUs = timeUs - expectedTimeUs;
                    sink.startMediaTimeUs += adjustmentUs;
                    sink.startTimeNeedsSync = false;
                    sink.applyPlaybackParameters(timeUs);
                    AudioSinkListener listener = sink.listener;
                    // Only a non-zero shift marks a position discontinuity on the owning track.
                    if (listener != null && adjustmentUs != 0L) {
                        ((AudioTrackOwner) listener.owner).positionDiscontinuity = true;
                    }
                }
                boolean isPcm = sink.configuration.isInputPcm();
                int count = this.channelCount;
                // PCM progress is counted in bytes and divided by the frame size when the expected
                // time is computed. Encoded progress is counted in frames: with 1024 frames per
                // sample and a count of 2, it grows by 2048.
                if (isPcm) {
                    sink.submittedPcmBytes += (long) byteBuffer.remaining();
                } else {
                    long submitted = sink.submittedEncodedFrames;
                    sink.submittedEncodedFrames = (long) sink.framesPerEncodedSample * count + submitted;
                }
                // The buffer becomes the pending input and is written from offset zero until
                // processBuffers empties it.
                sink.inputBuffer = byteBuffer;
                sink.inputBufferAccessUnitCount = count;
                sink.inputBufferSize = byteBuffer.remaining();
                sink.inputBufferOffset = 0L;
            }
            sink.processBuffers(timeUs);
            // Once the buffer is fully consumed, the pending slot is cleared so the next call
            // accepts a new buffer.
            if (!sink.inputBuffer.hasRemaining()) {
                sink.inputBuffer = null;
                sink.inputBufferAccessUnitCount = 0;
                atomicBoolean.set(handled);
                return;
            }
            AudioOutput output = sink.audioOutput;
            AudioPositionTracker tracker = output.positionTracker;
            long writtenFrames = output.getWrittenFrames();
            // Reset an output whose position has not advanced for too long.
            if (tracker.resetWorkaroundTimeMs != -9223372036854775807L && writtenFrames > 0L) {
                tracker.clock.getClass();
                // The stall threshold is 200 ms of elapsed realtime since the tracker's marked
                // time. After the flush the buffer is reported as handled, so the caller does not
                // offer it again.
                if (SystemClock.elapsedRealtime() - tracker.resetWorkaroundTimeMs >= 200L) {
                    Logger2.warnMessage("DefaultAudioSink", "Resetting stalled audio output");
                    sink.flush();
                    atomicBoolean.set(handled);
                    return;
                }
            }
        }
        // Every break out of handle lands here: the buffer was not accepted and should be offered
        // again later.
        handled = false;
        atomicBoolean.set(handled);
    }

    public AudioSinkTask(AudioTrackOwner audioTrackOwner, ByteBuffer byteBuffer, long timeUs, int count) {
        this.owner = audioTrackOwner;
        this.data = byteBuffer;
        this.timeUs = timeUs;
        this.channelCount = count;
    }
}
