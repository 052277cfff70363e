/*
 * Holds stream metadata as a title, a url and raw bytes. Only the raw bytes take part in equals
 * and hashCode, so two instances with the same bytes but different title or url are equal. b
 * copies the title into the builder only when it is present.
 */
package unnamed;

import java.util.Arrays;

public final class IcyMetadata implements ag6 {
   public final String title;
   public final String url;
   public final byte[] rawMetadata;

   public IcyMetadata(byte[] rawMetadata, final String title, final String url) {
      this.rawMetadata = rawMetadata;
      this.title = title;
      this.url = url;
   }

    @Override
    public final void b(q86 builder) {
        // A null title leaves the builder untouched, so an existing value there survives.
        if (this.title != null) {
            builder.a = title;
        }

    }

   @Override
   public final boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (IcyMetadata.class != other.getClass()) {
         return false;
      } else {
         IcyMetadata metadata = (IcyMetadata)other;
         return Arrays.equals(this.rawMetadata, metadata.rawMetadata);
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(this.rawMetadata);
   }

   @Override
   public final String toString() {
        // toString reads rawMetadata.length, so it throws when rawMetadata is null.
        return ColorSpaceHelper.appendAndClose(this.rawMetadata.length, "\"", StringConcat.of("ICY: title=\"", this.title, "\", url=\"", this.url, "\", rawMetadata.length=\""));
   }
}
