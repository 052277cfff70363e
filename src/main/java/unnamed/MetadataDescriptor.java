/*
 * Builds a class descriptor from a Kotlin @Metadata annotation. The kind and d2 strings are split
 * into name tables and a class proto. mv is compared with 1.4.0, so metadata older than that is
 * flagged before the descriptor is built.
 */
package unnamed;

import kotlin.Metadata;

public final class MetadataDescriptor extends AlertBuilderFactory {
   public final ClassDescriptor descriptor;

   public MetadataDescriptor(Metadata metadata) {
      super();
      ComponentPair components = KotlinMetadataUtils.split(ToastUtils.readKind(metadata), metadata.d2());
      MetadataNames names = (MetadataNames) components.first;

      MetadataVersionNumber version = new MetadataVersionNumber(metadata.mv());
      MetadataVersionNumber minimumVersion = new MetadataVersionNumber(1, 4, 0);
      boolean beforeMinimum;
      if (version.compareTo(minimumVersion) < 0) {
         beforeMinimum = true;
      } else {
         beforeMinimum = false;
      }

      ClassDescriptor descriptor = TableInfoReader.create((ClassProto) components.second, names, beforeMinimum, 4);
      new MetadataVersionNumber(metadata.mv());
      metadata.xi();
      this.descriptor = descriptor;
   }
}
