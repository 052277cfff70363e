/*
 * Singleton that captures an ExtensionRegistry built from tt0.a and eleven d54 flows read from
 * au0's static fields, so callers reach them through one instance. It also builds the resource
 * path of a package's .kotlin_builtins file.
 */
package unnamed;

public final class SettingsHolder {

    public static final SettingsHolder INSTANCE = new SettingsHolder();
    public final ExtensionRegistry scope;
    public final d54 flowC;
    public final d54 flowB;
    public final d54 flowD;
    public final d54 flowE;
    public final d54 flowF;
    public final d54 flowG;
    public final d54 flowI;
    public final d54 flowH;
    public final d54 flowJ;
    public final d54 flowK;
    public final d54 flowL;

    public SettingsHolder() {
        tt0 tt0Var = tt0.a;
        ExtensionRegistry b = ItemTracker.b(tt0Var);
        au0 au0Var = au0.a;
        // Each getClass call throws NullPointerException if au0 or that flow is null, so
        // construction fails at once instead of storing nulls.
        au0Var.getClass();
        d54 flow0 = au0.c;
        flow0.getClass();
        d54 flow1 = au0.b;
        flow1.getClass();
        d54 flow2 = au0.d;
        flow2.getClass();
        d54 flow3 = au0.e;
        flow3.getClass();
        d54 flow4 = au0.f;
        flow4.getClass();
        d54 flow5 = au0.g;
        flow5.getClass();
        d54 flow6 = au0.i;
        flow6.getClass();
        d54 flow7 = au0.h;
        flow7.getClass();
        d54 flow8 = au0.j;
        flow8.getClass();
        d54 flow9 = au0.k;
        flow9.getClass();
        d54 flow10 = au0.l;
        flow10.getClass();

        this.scope = b;
        // Each field takes the au0 field of the same letter (flowC from au0.c, flowB from au0.b,
        // and so on), whatever order they are read in.
        this.flowC = flow0;
        this.flowB = flow1;
        this.flowD = flow2;
        this.flowE = flow3;
        this.flowF = flow4;
        this.flowG = flow5;
        this.flowI = flow6;
        this.flowH = flow7;
        this.flowJ = flow8;
        this.flowK = flow9;
        this.flowL = flow10;
    }

    /**
     * Builds typeMapping.a passed through k0 with '.' and '/', then a slash, then a file name
     * ending in ".kotlin_builtins". When c() is true the name part is "default-package", giving
     * ".../default-package.kotlin_builtins"; otherwise it is the string from g().b().
     */
    public static String getBuiltInsPath(FqName fqName) {
        fqName.getClass();
        TypeMapping typeMapping = fqName.a;
        StringBuilder sb = new StringBuilder(TextSuffixChecks.k0(typeMapping.a, '.', '/'));
        sb.append('/');
        String string;
        if (typeMapping.c()) {
            string = "default-package";
        } else {
            string = typeMapping.g().b();
            string.getClass();
        }
        sb.append(string.concat(".kotlin_builtins"));
        return sb.toString();
    }
}
