/*
 * Renders a descriptor's name in one of three styles chosen by the style byte. Style 0 renders a
 * top-level name alone, or otherwise the class path through renderFqName. Style 1 collects names
 * while walking up the containing declarations. Style 2 builds a dotted qualified name by
 * recursion. The three static instances cover styles 2, 1 and 0.
 */
package unnamed;

import java.util.ArrayList;

public final class NameFormatter {
    public final byte style;

    public static final NameFormatter FULL_FORMAT = new NameFormatter((byte) 2);
    public static final NameFormatter QUALIFIED_FORMAT = new NameFormatter((byte) 1);
    public static final NameFormatter SHORT_FORMAT = new NameFormatter((byte) 0);

    public NameFormatter(byte style) {
        this.style = style;
    }

    /**
     * Recurses through parent descriptors, and at a package fragment it uses the package path. A
     * top-level descriptor, or a null or empty prefix, yields the bare name. Assuming plain
     * rendering, Inner under Outer in package a.b gives a.b.Outer.Inner.
     */
    public static String qualifiedName(g61 g) {
        qo6 name = g.getName();
        name.getClass();
        String fe = GeometryUtil.render(name);
        if (!(g instanceof TopLevelDescriptor)) {
            ContainingDeclaration p = g.getContainingDeclaration();
            p.getClass();
            String qn = null;
            if (p instanceof AbstractDescriptor) {
                qn = qualifiedName((g61) p);
            } else if (p instanceof PackageFragment) {
                qn = GeometryUtil.renderQualified(((PackageFragmentImpl) ((PackageFragment) p)).packageName.path);
            }

            // Skipping an empty prefix avoids a leading dot for declarations in the root package.
            if (qn != null && !qn.equals("")) {
                return new StringBuilder(qn).append('.').append(fe).toString();
            }
        }

        return fe;
    }

    public final String format(g61 g, NameRenderer renderer) {
        String name;
        switch (style) {
            case 0:
                if (g instanceof TopLevelDescriptor) {
                    qo6 gName = ((TopLevelDescriptor) g).getName();
                    gName.getClass();
                    name = renderer.renderName(gName, false);
                } else {
                    TypeMapping classId = mk2.f(g);
                    classId.getClass();
                    name = renderer.renderFqName(DrawableLoader.renderNames(TypeMapping.pathSegments(classId)));
                }
                break;
            case 1:
                if (g instanceof TopLevelDescriptor) {
                    qo6 gName = ((TopLevelDescriptor) g).getName();
                    gName.getClass();
                    name = renderer.renderName(gName, false);
                } else {
                    ArrayList parents = new ArrayList();
                    ContainingDeclaration current = g;
                    // Runs at least once, so g's own name is always first. The walk stops at the
                    // first parent that is not an AbstractDescriptor, so package names are never
                    // collected.
                    do {
                        qo6 currentName = current.getName();
                        parents.add(currentName);
                        current = current.getContainingDeclaration();
                    } while (current instanceof AbstractDescriptor);

                    name = DrawableLoader.renderNames(new DescriptorList(parents));
                }
                break;
            default:
                name = qualifiedName(g);
        }

        return name;
    }
}
