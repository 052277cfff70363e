/*
 * Time-stretches and pitch-shifts interleaved audio frames held in a SampleBuffer. resample first
 * changes the duration: it finds a pitch period in the input, then drops or repeats periods with
 * overlap-add. When the pitch factor is not 1, it then re-times the new output by linear
 * interpolation. Unconsumed input moves to the start of the input array. The remainder, skip
 * count, last period and interpolation counters persist between calls, so calls must run in order
 * on a single stream.
 */
package unnamed;

public final class Resampler {
    public final int channelCount;
    public final int channelCountPerFrame;
    public final SampleBuffer buffer;
    public final float inputRate;
    public final float outputRate;
    public final int maxPeriod;
    public final int minPeriod;
    public final int searchWindow;
    public final float ratio;
    /**
     * Number of interleaved frames waiting at the start of the input array; resample lowers it to
     * the unprocessed tail.
     */
    public int pendingInputFrames;
    /**
     * Frames to copy through unchanged before the next period search; set by the milder stretch
     * cases.
     */
    public int skipFrames;
    /**
     * Rounding error carried from one period to the next, so that over many periods the frame
     * counts track the exact rate instead of drifting.
     */
    public double fractionalRemainder;
    /**
     * Raw period from the previous search, offered as the alternative when the buffer prefers the
     * earlier period.
     */
    public int lastPeriod;
    public int outputFrames;
    /**
     * inputOffset and inputCounter track progress through one interpolation cycle; both return to
     * 0 when a cycle of originalRate steps completes.
     */
    public int inputOffset;
    public int inputCounter;
    /**
     * Frames held in the pitch array awaiting interpolation.
     */
    public int outputOffset;

    /**
     * The period limits derive from the first argument: 44100 gives minPeriod 110, maxPeriod 678
     * and searchWindow 1356, the input span one search needs. The second argument is the number of
     * interleaved values per frame in every array copy.
     */
    public Resampler(int channelCountIn, int channelCountOut, float inputRate, float outputRate, int buffersamples, boolean useAlternateBuffer) {
        this.channelCount = channelCountIn;
        this.channelCountPerFrame = channelCountOut;
        this.inputRate = inputRate;
        this.outputRate = outputRate;
        this.ratio = ((float) channelCountIn) / buffersamples;
        this.minPeriod = channelCountIn / 400;
        this.maxPeriod = channelCountIn / 65;
        this.searchWindow = this.maxPeriod * 2;
        this.buffer = useAlternateBuffer ? new AlternateSampleBuffer(this) : new StandardSampleBuffer(this);
    }

    /**
     * Positions and counts are in frames; they are multiplied by channelCountPerFrame to get array
     * indices. The output array grows before the copy.
     */
    public final void copyFrames(int inputPosition, int frameCount) {
        SampleBuffer sampleBuffer = this.buffer;
        sampleBuffer.ensureOutputCapacity(frameCount);
        Object object = sampleBuffer.inputArray();
        int channelCount = this.channelCountPerFrame;
        System.arraycopy(object, inputPosition * channelCount, sampleBuffer.outputArray(), this.outputFrames * channelCount, frameCount * channelCount);
        this.outputFrames += frameCount;
    }

    public final void resample() {
        int outputFramesPrev = this.outputFrames;
        float inputRate = this.inputRate;
        float outputRate = this.outputRate;
        // A rate above 1 shortens the audio; a rate below 1 lengthens it.
        double rate = inputRate / outputRate;
        float pitch = this.ratio * outputRate;
        int bufferSize = this.channelCount;
        SampleBuffer sampleBuffer = this.buffer;
        int channels = this.channelCountPerFrame;
        // A rate this close to 1 passes the input through unchanged.
        if (!(rate > 1.0000100135803223d) && !(rate < 0.9999899864196777d)) {
            copyFrames(0, this.pendingInputFrames);
            this.pendingInputFrames = 0;
        } else {
            int pendingFrames = this.pendingInputFrames;
            int searchWindow = this.searchWindow;
            // With fewer than searchWindow pending frames no search is possible, so the input
            // waits for the next call; otherwise the do-while runs at least once.
            if (pendingFrames >= searchWindow) {
                int inputPosition = 0;
                do {
                    int skip = this.skipFrames;
                    // Frames owed from the previous edit are copied through first, at most
                    // searchWindow per pass.
                    if (skip > 0) {
                        int framesToCopy = Math.min(searchWindow, skip);
                        copyFrames(inputPosition, framesToCopy);
                        this.skipFrames -= framesToCopy;
                        inputPosition += framesToCopy;
                    } else {
                        // When the first constructor value exceeds 4000, the search runs on a
                        // coarse copy. For 44100 the factor is 11, so the limits 110..678 become
                        // 10..61.
                        int downsampleFactor = bufferSize > 4000 ? bufferSize / 4000 : 1;
                        int maxPeriod = this.maxPeriod;
                        int minPeriod = this.minPeriod;
                        int period;
                        if (channels == 1 && downsampleFactor == 1) {
                            period = sampleBuffer.findPeriodInInput(inputPosition, minPeriod, maxPeriod);
                        } else {
                            sampleBuffer.downsample(inputPosition, downsampleFactor);
                            period = sampleBuffer.findPeriodInDownsampled(minPeriod / downsampleFactor, maxPeriod / downsampleFactor);
                            if (downsampleFactor != 1) {
                                // Refine the coarse period around the downsampled estimate.
                                int center = period * downsampleFactor;
                                // Continuing the example, a coarse period of 20 gives center 220
                                // and margin 44, so the fine search covers 176..264. Each bound is
                                // only tightened, never widened past minPeriod..maxPeriod.
                                int margin = downsampleFactor * 4;
                                int lo = center - margin;
                                int hi = center + margin;
                                if (lo >= minPeriod) {
                                    minPeriod = lo;
                                }
                                if (hi <= maxPeriod) {
                                    maxPeriod = hi;
                                }
                                if (channels == 1) {
                                    period = sampleBuffer.findPeriodInInput(inputPosition, minPeriod, maxPeriod);
                                } else {
                                    sampleBuffer.downsample(inputPosition, 1);
                                    period = sampleBuffer.findPeriodInDownsampled(minPeriod, maxPeriod);
                                }
                            }
                        }
                        int bestPeriod;
                        if (sampleBuffer.previousPeriodBetter()) {
                            bestPeriod = this.lastPeriod;
                        } else {
                            bestPeriod = period;
                        }
                        sampleBuffer.updatePeriodState();
                        // The raw period is remembered for the next comparison, not the one
                        // chosen.
                        this.lastPeriod = period;
                        double residual = this.fractionalRemainder;
                        // Speed-up: overlap-adding two consecutive periods into one removes a
                        // period. At rate 3 with period 200, output gains 100 frames while input
                        // advances 300. At rate 1.5 it blends 200 frames, advances 400, then sets
                        // 200 skip frames, giving 400 out for 600 in.
                        if (rate > 1.0d) {
                            int newFrames;
                            if (rate >= 2.0d) {
                                double exact = bestPeriod / (rate - 1.0d) + residual;
                                newFrames = (int) Math.round(exact);
                                this.fractionalRemainder = exact - newFrames;
                            } else {
                                double exact = (2.0d - rate) * bestPeriod / (rate - 1.0d) + residual;
                                this.skipFrames = (int) Math.round(exact);
                                this.fractionalRemainder = exact - this.skipFrames;
                                newFrames = bestPeriod;
                            }
                            sampleBuffer.ensureOutputCapacity(newFrames);
                            int outputPosition = this.outputFrames;
                            sampleBuffer.overlapAdd(newFrames, this.channelCountPerFrame, outputPosition, inputPosition, inputPosition + bestPeriod);
                            this.outputFrames += newFrames;
                            inputPosition = bestPeriod + newFrames + inputPosition;
                        } else {
                            // Slow-down: a period is copied, then blended again, which repeats
                            // material. At rate 0.25 with period 200, exact is 66.67: 67 frames
                            // are blended, 267 written, input advances 67, and -0.33 is carried.
                            // At rate 0.5 no skip is set and each period is written twice.
                            int newFrames;
                            if (rate < 0.5d) {
                                double exact = bestPeriod * rate / (1.0d - rate) + residual;
                                newFrames = (int) Math.round(exact);
                                this.fractionalRemainder = exact - newFrames;
                            } else {
                                double exact = (2.0d * rate - 1.0d) * bestPeriod / (1.0d - rate) + residual;
                                this.skipFrames = (int) Math.round(exact);
                                this.fractionalRemainder = exact - this.skipFrames;
                                newFrames = bestPeriod;
                            }
                            int length = bestPeriod + newFrames;
                            sampleBuffer.ensureOutputCapacity(length);
                            System.arraycopy(sampleBuffer.inputArray(), inputPosition * channels, sampleBuffer.outputArray(), this.outputFrames * channels, bestPeriod * channels);
                            int outputPosition = this.outputFrames + bestPeriod;
                            sampleBuffer.overlapAdd(newFrames, this.channelCountPerFrame, outputPosition, bestPeriod + inputPosition, inputPosition);
                            this.outputFrames += length;
                            inputPosition += newFrames;
                        }
                    }
                } while (inputPosition + searchWindow <= pendingFrames);
                // Leftover frames move to the front of the input array so the next call finds them
                // at position 0.
                int remaining = this.pendingInputFrames - inputPosition;
                System.arraycopy(sampleBuffer.inputArray(), inputPosition * channels, sampleBuffer.inputArray(), 0, remaining * channels);
                this.pendingInputFrames = remaining;
            }
        }
        if (pitch != 1.0F && this.outputFrames != outputFramesPrev) {
            // The pitch step runs only when new output appeared; for example, bufferSize 44100 and
            // pitch 2 give 22050 and 44100, which reduce to 11025 and 22050.
            long scaledRate = (long) (bufferSize / pitch);
            long originalRate = bufferSize;
            // Reduce both rates by their common powers of two.
            while (scaledRate != 0L && originalRate != 0L && scaledRate % 2L == 0L && originalRate % 2L == 0L) {
                scaledRate /= 2L;
                originalRate /= 2L;
            }
            int frameCount = this.outputFrames - outputFramesPrev;
            sampleBuffer.ensurePitchCapacity(frameCount);
            // New frames move into the pitch array and outputFrames rolls back, so the
            // interpolated frames overwrite them in the output.
            System.arraycopy(sampleBuffer.outputArray(), outputFramesPrev * channels, sampleBuffer.pitchArray(), this.outputOffset * channels, frameCount * channels);
            this.outputFrames = outputFramesPrev;
            this.outputOffset += frameCount;
            int position = 0;
            int lastPosition;
            while (true) {
                // Each position needs the frame after it for interpolation, so the last held frame
                // is never consumed here and waits for the next call.
                lastPosition = this.outputOffset - 1;
                if (position >= lastPosition) {
                    break;
                }
                int nextInputOffset;
                long nextInput;
                long outputCount;
                // Emits output frames while the output count lags the input position, both scaled
                // by the reduced rates; one position may yield zero, one or several frames.
                while (true) {
                    nextInputOffset = this.inputOffset + 1;
                    nextInput = nextInputOffset;
                    outputCount = this.inputCounter;
                    if (nextInput * scaledRate <= outputCount * originalRate) {
                        break;
                    }
                    sampleBuffer.ensureOutputCapacity(1);
                    sampleBuffer.interpolateFrame(position, originalRate, scaledRate);
                    this.inputCounter++;
                    this.outputFrames++;
                }
                this.inputOffset = nextInputOffset;
                // A cycle ends after originalRate input steps, when the output counter must equal
                // scaledRate exactly; both counters then restart.
                if (nextInput == originalRate) {
                    this.inputOffset = 0;
                    StateChecks.checkState(outputCount == scaledRate);
                    this.inputCounter = 0;
                }
                position++;
            }
            // With a single frame held, nothing was consumed and no shift is needed.
            if (lastPosition == 0) {
                return;
            }
            System.arraycopy(sampleBuffer.pitchArray(), lastPosition * channels, sampleBuffer.pitchArray(), 0, (this.outputOffset - lastPosition) * channels);
            this.outputOffset -= lastPosition;
        }
    }
}
