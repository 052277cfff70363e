/*
 * Describes a compiled class part by its JVM internal name and, only when the class header's kind
 * is MULTIFILE_CLASS_PART, by the internal name of its facade as well. The constructor derives
 * both names from the KotlinClass and its header; the values are fixed after construction.
 * getClassId splits the stored internal name at its last slash into a package and a simple name,
 * and getDescription and toString build display text from those values.
 */
package unnamed;

public final class MultifileClassPartSource implements ClassSource {
    public final InternalName internalName;
    public final InternalName facadeName;
    public final KotlinClass kotlinClass;

    public MultifileClassPartSource(KotlinClass kotlinClass, PackageProto nameResolver, NameTable jvmNameResolver, boolean isNewKotlinClass, SourceOptions configuration) {
        ClassId classId = ClassIds.classIdOf(kotlinClass.jClass);
        this.internalName = new InternalName(InternalName.internalNameOf(classId));
        Header header = kotlinClass.header;
        // The facade name is read from the header's extra field but is dropped for any other
        // header kind, so facadeName is set only for multifile class parts.
        String facadeName = (String) header.extra;
        if (!HeaderKind.MULTIFILE_CLASS_PART.equals(header.kind)) {
            facadeName = null;
        }

        // A null or empty facade name leaves facadeName null, so callers must check for null. For
        // example, "" gives null and "a/b/Facade" gives an InternalName holding "a/b/Facade".
        this.facadeName = facadeName == null || facadeName.length() <= 0 ? null : new InternalName(facadeName);
        this.kotlinClass = kotlinClass;
        ProtoExtension nameIdExtension = ProtoExtensions.nameIdExtension;

        // The looked-up name is resolved but not kept.
        Integer varNameId = (Integer) ItemTracker.getExtension(nameResolver, nameIdExtension);
        // The name-id extension is optional; when it is absent, no lookup is made.
        if (varNameId != null) {
            jvmNameResolver.getString(varNameId);
        }

    }

    public final ClassId getClassId() {
        InternalName internalName = this.internalName;
        String name = internalName.name;
        // Example: for "a/b/C" the last slash is at index 3, so the package becomes "a.b" and the
        // simple name becomes "C".
        int classNameIndex = name.lastIndexOf("/");
        FqName packageFqName;
        // A name without any slash belongs to the root package held in FqName.c.
        if (classNameIndex == -1) {
            packageFqName = FqName.c;
            if (packageFqName == null) {
                InternalName.reportNull(9);
                throw null;
            }
        } else {
            String packageName = name.substring(0, classNameIndex).replace('/', '.');
            packageFqName = new FqName(packageName);
        }

        String fullName = internalName.name;
        if (fullName == null) {
            InternalName.reportNull(10);
            throw null;
        }

        Name className = Name.e(StringUtils.substringAfterLast('/', fullName, fullName));
        return new ClassId(packageFqName, className);
    }

    @Override
    public final String getDescription() {
        // The class id is rebuilt on every call, so the description always follows the current
        // internal name.
        StringBuilder builder = (new StringBuilder("Class '")).append(this.getClassId().a().a.a);
        builder.append('\'');
        String description = builder.toString();

        return description;
    }

    @Override
    public final String toString() {
        String text = (new StringBuilder((MultifileClassPartSource.class).getSimpleName())).append(": ").append(this.internalName).toString();

        return text;
    }
}
