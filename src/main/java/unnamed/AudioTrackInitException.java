/*
 * Checked exception for a failed AudioTrack setup. It carries a readable message and a recoverable
 * flag.
 */
package unnamed;

public final class AudioTrackInitException extends Exception {
   public final boolean recoverable;

   /**
    * The message combines status, sample rate, channel config, buffer size and the format, and
    * appends " (recoverable)" only when the flag is set.
    */
   private static String buildMessage(int audioTrackState, int sampleRateInHz, int channelConfig, int bufferSize, Format format, boolean recoverable) {
      StringBuilder builder = StringConcat.builderOf(audioTrackState, sampleRateInHz, "AudioTrack init failed 0 Config(", ", ", ", ");
      StringConcat.appendPair(channelConfig, bufferSize, ", ", ") ", builder);
      return builder.append(format).append(recoverable ? " (recoverable)" : "").toString();
   }

   public AudioTrackInitException(int status, int sampleRateInHz, int channelConfig, int bufferSize, Format format, boolean recoverable, ErrorCause cause) {
      super(buildMessage(status, sampleRateInHz, channelConfig, bufferSize, format, recoverable), cause);
      // The same flag is kept as a field so code that catches the exception can read it.
      this.recoverable = recoverable;
   }
}
