/*
 * Builds a class descriptor from a Kotlin @Metadata annotation. It reads the string table and
 * class proto, then passes the class reader a flag saying whether the metadata version is below
 * 1.4.0.
 */
package unnamed;

import kotlin.Metadata;

public final class KotlinMetadataDescriptor extends AlertBuilderFactory {
    public final MetadataContainer descriptor;

    public KotlinMetadataDescriptor(Metadata metadata) {
        super();
        OverrideGroup i = JvmProtoReader.readClassData(ToastUtils.readMetadataData(metadata), metadata.d2());
        StringTable stringTable = (StringTable) i.first;
        boolean z = new VersionTriple(metadata.mv()).compareWith(new VersionTriple(1, 4, 0)) < 0;
        MetadataContainer container = MetadataReaders.readClass((ClassProto) i.second, stringTable, z, 4);
        metadata.xs();
        new VersionTriple(metadata.mv());
        metadata.xi();
        this.descriptor = container;
    }
}
