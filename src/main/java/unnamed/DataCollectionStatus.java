/*
 * Immutable value holding two DataCollectionSetting values and a session sampling rate. equals
 * compares the settings by reference and the rate with Double.compare, so NaN equals NaN and 0.0
 * differs from -0.0.
 */
package unnamed;

public final class DataCollectionStatus {
   public final DataCollectionSetting performance;
   public final DataCollectionSetting crashlytics;
   public final double sessionSamplingRate;

   public DataCollectionStatus(DataCollectionSetting performance, DataCollectionSetting crashlytics, double sessionSamplingRate) {
      super();
      this.performance = performance;
      this.crashlytics = crashlytics;
      this.sessionSamplingRate = sessionSamplingRate;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DataCollectionStatus)) {
         return false;
      } else {
         DataCollectionStatus status = (DataCollectionStatus) other;
         if (this.performance != status.performance) {
            return false;
         } else if (this.crashlytics != status.crashlytics) {
            return false;
         } else {
            return Double.compare(this.sessionSamplingRate, status.sessionSamplingRate) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Equal to the usual 31-multiplier scheme ((performance * 31) + crashlytics) * 31 + rate
      // hash, which stays consistent with equals; a null setting throws NullPointerException here.
      return Double.hashCode(this.sessionSamplingRate) + (this.performance.hashCode() * 31 + this.crashlytics.hashCode()) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DataCollectionStatus(performance=");
      builder.append(this.performance);
      builder.append(", crashlytics=");
      builder.append(this.crashlytics);
      builder.append(", sessionSamplingRate=");
      builder.append(this.sessionSamplingRate);
      builder.append(')');
      return builder.toString();
   }
}
