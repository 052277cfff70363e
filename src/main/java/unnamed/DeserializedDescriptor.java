/*
 * Exposes a member descriptor rebuilt from serialized metadata, keeping the source proto message
 * and the name, type and version tables it was read with. The constructor forwards the shared
 * descriptor fields to MemberDescriptorBase with an empty source element, and keeps the metadata
 * for the DataStream getters. createCopy builds a new instance that reuses all of this metadata.
 * isExternal is never stored: it is read from the proto's flags on each call.
 */
package unnamed;

public final class DeserializedDescriptor extends MemberDescriptorBase implements DataStream {
    public final ClassSource containerSource;
    public final PropertyProto source;
    public final NameTable nameResolver;
    public final TypeTableData typeTable;
    public final VersionTable versionTable;

    /**
     * The boolean parameters arrive as infix, inline, tailrec, suspend, expect, but the super call
     * passes isExpect ahead of isTailrec and isSuspend to match the base constructor's order.
     */
    public DeserializedDescriptor(DeclarationContainer c, OriginalDescriptor proto, AnnotationList annotations, ModalityKind modality, VisibilityKind visibility, boolean isOperator, DescriptorName name, MemberKind kind, boolean isInfix, boolean isInline, boolean isTailrec, boolean isSuspend, boolean isExpect, PropertyProto source, NameTable nameResolver, TypeTableData typeTable, VersionTable versionTable, ClassSource containingDeclaration) {
        super(c, proto, annotations, modality, visibility, isOperator, name, kind, SourceElements.NONE, isInfix, isInline, isExpect, isTailrec, isSuspend);
        this.source = source;
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.versionTable = versionTable;
        containerSource = containingDeclaration;
    }

    @Override
    public final ClassSource getContainerSource() {
        return containerSource;
    }

    @Override
    public final NameTable getNameTable() {
        return nameResolver;
    }

    @Override
    public final TypeTableData getTypeTable() {
        return typeTable;
    }

    @Override
    public final ProtoMessage getSourceProto() {
        return source;
    }

    /**
     * Only the container, modality, visibility, original descriptor, kind and name change;
     * annotations and the operator, infix, inline, suspend and expect flags carry over, and the
     * copy points at the same proto and table objects.
     */
    @Override
    public final MemberDescriptorBase createCopy(DeclarationContainer c, ModalityKind newModality, VisibilityKind newVisibility, OriginalDescriptor proto, MemberKind kind, DescriptorName name) {
        AnnotationList annotations = getAnnotations();
        DeserializedDescriptor deserializedDescriptor = new DeserializedDescriptor(c, proto, annotations, newModality, newVisibility, isOperator, name, kind, isInfix, isInline, isExternal(), isSuspend, isExpect, source, nameResolver, typeTable, versionTable, containerSource);
        return deserializedDescriptor;
    }

    /**
     * Each call tests the IS_EXTERNAL bit of source.flags, so the answer always follows the proto
     * this descriptor was built from.
     */
    @Override
    public final boolean isExternal() {
        return ProtoFlags.IS_EXTERNAL.get(source.flags);
    }
}
