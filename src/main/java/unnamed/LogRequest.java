/*
 * Holds one log upload request as an immutable value: two millisecond timestamps, client info, an
 * optional numeric and named log source, the event list and an optional QoS tier. equals, hashCode
 * and toString read the same seven fields in the same order. Two requests with equal fields
 * therefore act as one key in hash-based collections.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends AbstractRequest {
   public final long requestTimeMs;
   public final long requestUptimeMs;
   public final ClientInfo clientInfo;
   public final Integer logSource;
   public final String logSourceName;
   /**
    * A raw list. Equality and hashing go through the list's own equals and hashCode, so element
    * order counts.
    */
   public final ArrayList logEvents;
   public final QosTier qosTier;

   public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents, QosTier qosTier) {
      this.requestTimeMs = requestTimeMs;
      this.requestUptimeMs = requestUptimeMs;
      this.clientInfo = clientInfo;
      this.logSource = logSource;
      this.logSourceName = logSourceName;
      this.logEvents = logEvents;
      this.qosTier = qosTier;
   }

   @Override
    public final boolean equals(Object obj) {
      if (obj != this) {
         if (obj instanceof AbstractRequest) {
            LogRequest other = (LogRequest) (AbstractRequest) obj;
            // clientInfo and logEvents are dereferenced without a null check, so both must be
            // non-null for equals to work. The other three object fields may be null, and a null
            // matches only another null.
            if (this.requestTimeMs == other.requestTimeMs
               && this.requestUptimeMs == other.requestUptimeMs
               && this.clientInfo.equals(other.clientInfo)) {
               Integer logSource = this.logSource;
               if (logSource == null ? other.logSource == null : logSource.equals(other.logSource)) {
                  String logSourceName = this.logSourceName;
                  if ((logSourceName == null ? other.logSourceName == null : logSourceName.equals(other.logSourceName))
                     && this.logEvents.equals(other.logEvents)) {
                     QosTier qosTier = this.qosTier;
                     if (qosTier == null ? other.qosTier == null : qosTier.equals(other.qosTier)) {
                        return true;
                     }
                  }
               }
            }
         }

         return false;
      }

      return true;
   }

   @Override
    public final int hashCode() {
      // Each step xors in one field's hash and multiplies by 1000003. A long is folded to an int
      // by xoring its high and low halves, so requestTimeMs = 1 contributes (int)(1 ^ 0) = 1.
      int h = ((((int)(this.requestTimeMs ^ this.requestTimeMs >>> 32) ^ 1000003) * 1000003
         ^ (int)(this.requestUptimeMs >>> 32 ^ this.requestUptimeMs)) * 1000003 ^ this.clientInfo.hashCode()) * 1000003;
      Integer logSource = this.logSource;
      // A null field adds 0, which agrees with equals treating two nulls as equal.
      h = (h ^ (logSource == null ? 0 : logSource.hashCode())) * 1000003;
      String logSourceName = this.logSourceName;
      h = ((h ^ (logSourceName == null ? 0 : logSourceName.hashCode())) * 1000003 ^ this.logEvents.hashCode()) * 1000003;
      QosTier qosTier = this.qosTier;
      return h ^ (qosTier != null ? qosTier.hashCode() : 0);
   }

   @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LogRequest{requestTimeMs=");
      builder.append(this.requestTimeMs);
      builder.append(", requestUptimeMs=");
      builder.append(this.requestUptimeMs);
      builder.append(", clientInfo=");
      builder.append(this.clientInfo);
      builder.append(", logSource=");
      builder.append(this.logSource);
      builder.append(", logSourceName=");
      builder.append(this.logSourceName);
      builder.append(", logEvents=");
      builder.append(this.logEvents);
      builder.append(", qosTier=");
      builder.append(this.qosTier);
      builder.append("}");
      return builder.toString();
   }
}
