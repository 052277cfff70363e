/*
 * Library code that the original build merged into AppFunctions (kotlin-reflect's type-checker
 * context, the profile installer's result logger, a Firebase component factory, the Amazon APS
 * metric-config store, Compose's content scale and identity offset mapping, a billing lookup and
 * a pager transformer that nothing references, and lifecycle's CreationExtras.Key text). Left out of the build: it needs those libraries'
 * internals. The members stand here verbatim, as they stood in AppFunctions.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.amazon.device.ads.DtbSharedPreferences;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public class AppFunctionsLibraryKinds implements dg1, pm7, v49, f61, dt1, sp1, yka, e07, fr7 {
    /**
     * Returns null unless both SkuDetailsParams classes and all four builder methods are found by
     * name, so callers must handle the billing library being absent.
     */
    public static iq4 findSkuDetailsFactory() {
        Class paramsClass = hi1.t("com.android.billingclient.api.SkuDetailsParams");
        Class builderClass = hi1.t("com.android.billingclient.api.SkuDetailsParams$Builder");
        iq4 result = null;
        if(paramsClass != null && builderClass != null) {
            Method newBuilder = hi1.y(paramsClass, "newBuilder", new Class[0]);
            Method setType = hi1.y(builderClass, "setType", new Class[]{String.class});
            Method setSkusList = hi1.y(builderClass, "setSkusList", new Class[]{List.class});
            Method build = hi1.y(builderClass, "build", new Class[0]);
            if(newBuilder != null && setType != null && setSkusList != null && build != null) {
                iq4 created = new iq4(paramsClass, builderClass, newBuilder, setType, setSkusList, build, ((byte)0));
                // The write to iq4.y and the read back from it are each skipped once gu1.a
                // contains iq4.class, and any Throwable is handed to gu1.a instead of escaping; in
                // that case the method returns null even though a factory was built.
                if(!gu1.a.contains(iq4.class)) {
                    try {
                        iq4.y = created;
                    }
                    catch(Throwable e) {
                        gu1.a(iq4.class, e);
                    }
                }

                if(!gu1.a.contains(iq4.class)) {
                    try {
                        result = iq4.y;
                    }
                    catch(Throwable e) {
                        gu1.a(iq4.class, e);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns the argument unchanged if it is already a bg2, otherwise a new bg2 around
     * w37.R(type).o0_2(false) carrying the strict flag, or null when the checks below reject the
     * type.
     */
    public static bg2 makeNotNullType(w8a type, boolean strict) {
        type.getClass();
        if((type instanceof bg2)) {
            return (bg2)type;
        }

        type.h0();
        boolean canWrap;
        // Wrapping is ruled out at once unless the classifier from h0().r() is a c4a or the type
        // itself is an fs6.
        if(!(type.h0().r() instanceof c4a) && !(type instanceof fs6)) {
            canWrap = false;
        }
        else {
            g61 classifier = type.h0().r();
            d4a descriptor;
            if(classifier instanceof d4a) {
                descriptor = (d4a)classifier;
            }
            else {
                descriptor = null;
            }

            canWrap = true;
            // A d4a classifier whose F flag is false always allows wrapping; otherwise a strict
            // call with a c4a classifier asks z4a.e, and every other case allows wrapping only
            // when zv9.w returns false in the TYPE_SYSTEM_CONTEXT context.
            if(descriptor == null || descriptor.F) {
                canWrap = strict && type.h0().r() instanceof c4a
                        ? z4a.e(type)
                        : !zv9.w(TYPE_SYSTEM_CONTEXT.getTypeSystemContext(), w37.R(type), f3a.V);
            }
        }

        if(canWrap) {
            if((type instanceof zl3)) {
                zl3 flexibleType = (zl3)type;
                nx4.f(flexibleType.b.h0(), flexibleType.c.h0());
            }

            return new bg2(w37.R(type).o0_2(false), strict);
        }

        return null;
    }

    /**
     * Attaches the value to the modifier by wrapping it in an fq0 and passing it to the modifier's
     * d method.
     */
    public static uh6 withDecorator(uh6 modifier, mk0 value) {
        return modifier.d(new fq0(value));
    }

    /**
     * Maps a profile-installer result code to its name and logs it; code 1 keeps the
     * install-success name and codes with no case log an empty message.
     */
    @Override
    public void A(int code, Object data) {
        String message = "RESULT_INSTALL_SUCCESS";
        switch(code) {
            case 1: {
                break;
            }
            case 2: {
                message = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 4: {
                message = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5: {
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 6: {
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                message = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                message = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 10: {
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11: {
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            default: {
                message = "";
            }
        }

        // Only codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for those
        // codes data must be a Throwable or null or the cast throws.
        if(code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, ((Throwable)data));
        }
        else {
            Log.d("ProfileInstaller", message);
        }
    }

    @Override
    public void A0(jb8 type, j3a constructor) {
    }

    @Override
    public e4a B(j3a constructor) {
        return n07.W(constructor);
    }

    @Override
    public w8a B0(x09 lowerBound, x09 upperBound) {
        return n07.D(this, lowerBound, upperBound);
    }

    /**
     * Fetches the Executor registered under the key zw7(wg0.class, Executor.class); getClass
     * throws NullPointerException if the container has none.
     */
    @Override
    public Object C(iq4 container) {
        Object dependency = container.i(new zw7(wg0.class, Executor.class));
        dependency.getClass();
        return sya.w((Executor)dependency);
    }

    @Override
    public void D(jb8 type) {
        n07.t0(type);
    }

    /**
     * Lazily creates the shared a20 singleton with double-checked locking: the unlocked read skips
     * the lock once a20.f is set, and the second read inside the lock stops two threads from both
     * creating one.
     */
    public a20 getEventMetricConfigStore() {
        a20 instance = a20.f;
        if(instance == null) {
            a20 created;
            synchronized(this) {
                created = a20.f;
                if(created == null) {
                    String eventMetricConfig;
                    try {
                        eventMetricConfig = DtbSharedPreferences.getInstance().getEventMetricConfig();
                    }
                    catch(Throwable e) {
                        // A failed preference read still produces a store, built with a null
                        // config, so a20.f is set and the read is not retried.
                        h20.c("a20", "Failed to read event metric config from shared preferences");
                        eventMetricConfig = null;
                    }

                    created = new a20(eventMetricConfig);
                    a20.f = created;
                }
            }

            return created;
        }

        return instance;
    }

    @Override
    public int E(j3a constructor) {
        return n07.D0(constructor);
    }

    /**
     * Prefers the X0 bound of a flexible type and otherwise falls back to the type's simple form;
     * getClass forces a NullPointerException when neither exists. c0 follows the same path with
     * the v0 bound.
     */
    @Override
    public jb8 F(lg5 type) {
        type.getClass();
        zl3 flexibleType = n07.n(type);
        if(flexibleType != null) {
            v09 bound = n07.X0(flexibleType);
            if(bound != null) {
                return bound;
            }
        }

        v09 simpleType = n07.o(type);
        simpleType.getClass();
        return simpleType;
    }

    /**
     * Returns n07.c1(simpleType, true) when the type has a simple form and that call gives a
     * non-null result; otherwise returns the input unchanged.
     */
    public lg5 lowerBoundOrSelf(lg5 type) {
        type.getClass();
        v09 simpleType = n07.o(type);
        if(simpleType != null) {
            v09 bound = n07.c1(simpleType, true);
            if(bound != null) {
                return bound;
            }
        }

        return type;
    }

    /**
     * Combines a list of types into one result, treating plain v09 members and the b bound of zl3
     * members as the lower bounds.
     */
    @Override
    public lg5 G(ArrayList types) {
        int size = types.size();
        // An empty list is reported through yx.r and yields null.
        if(size == 0) {
            yx.r("Expected some types");
            return null;
        }

        if(size != 1) {
            ArrayList lowerBounds = new ArrayList<>(q81.r0(types, 10));
            Iterator iterator = types.iterator();
            boolean hasErrorType = false;
            boolean hasFlexibleType = false;
            while(iterator.hasNext()) {
                w8a type = (w8a)iterator.next();
                hasErrorType = hasErrorType || a92.r(type);
                v09 simpleType;
                if(type instanceof v09) {
                    simpleType = (v09)type;
                }
                else {
                    // Any member that is neither a v09 nor a zl3 stops the whole combination:
                    // c55.k is called and null is returned.
                    if(!(type instanceof zl3)) {
                        c55.k();
                        return null;
                    }

                    simpleType = ((zl3)type).b;
                    hasFlexibleType = true;
                }

                lowerBounds.add(simpleType);
            }

            // If a92.r flags any member, the result is an error type built from the list's string
            // form, and x3a.a is never called.
            if(hasErrorType) {
                return n23.c(l23.INTERSECTION_OF_ERROR_TYPES, types.toString());
            }

            x3a intersector = x3a.a;
            // With no zl3 members the lower bounds alone are combined; for example [A, B] gives
            // x3a.a.b([A, B]).
            if(!hasFlexibleType) {
                return intersector.b(lowerBounds);
            }

            // With at least one zl3 member, the upper list holds w37.e0 of every original member,
            // and c72.B joins the combined lower and upper results; for example [A, zl3(b=B)]
            // gives lower [A, B] and upper [w37.e0(A), w37.e0(zl3)].
            ArrayList upperBounds = new ArrayList<>(q81.r0(types, 10));
            Iterator upperIterator = types.iterator();
            while(upperIterator.hasNext()) {
                upperBounds.add(w37.e0((w8a)upperIterator.next()));
            }

            return c72.B(intersector.b(lowerBounds), intersector.b(upperBounds));
        }

        // A single-element list returns that element directly, without any combining.
        return (w8a)p81.e1(types);
    }

    public g3a getTypeSystemContext() {
        return aa6.j(false, this, null, 24);
    }

    @Override
    public a3a H(lg5 type) {
        return n07.q(type);
    }

    /**
     * Unwraps a bg2 to its non-null b type; any other input is cast to x09, which throws
     * ClassCastException if the type is not an x09.
     */
    public x09 toSimpleTypeOrSelf(jb8 type) {
        bg2 notNullType = n07.m(type);
        if(notNullType != null) {
            v09 original = notNullType.b;
            if(original != null) {
                return original;
            }
        }

        return (x09)type;
    }

    @Override
    public a3a I(h01 marker) {
        return n07.H0(marker);
    }

    @Override
    public e4a J(j3a constructor, int index) {
        return n07.P(constructor, index);
    }

    @Override
    public boolean K(lg5 type) {
        type.getClass();
        return type instanceof ut6;
    }

    @Override
    public void L(jb8 type) {
        n07.u0(type);
    }

    @Override
    public jb8 M(lg5 type) {
        return n07.o(type);
    }

    @Override
    public boolean N(j3a constructor) {
        return n07.n0(constructor);
    }

    @Override
    public boolean O(j3a constructor) {
        return n07.f0(constructor);
    }

    @Override
    public a3a P(lg5 type, int index) {
        return n07.K(type, index);
    }

    @Override
    public z2a Q(jb8 type) {
        return n07.k(type);
    }

    @Override
    public boolean R(lg5 type) {
        return n07.o0(type);
    }

    @Override
    public lg5 S(lg5 type) {
        return n07.b1(this, type);
    }

    @Override
    public boolean T(lg5 type) {
        return n07.i0(type);
    }

    @Override
    public boolean U(e4a parameter, j3a constructor) {
        return n07.b0(parameter, constructor);
    }

    @Override
    public int V(lg5 type) {
        return n07.j(type);
    }

    @Override
    public boolean W(a3a argument) {
        return n07.s0(argument);
    }

    @Override
    public a5a X(a3a argument) {
        return n07.Y(argument);
    }

    @Override
    public boolean Y(lg5 type) {
        return n07.r0(type);
    }

    @Override
    public h01 Z(i01 marker) {
        return n07.U0(marker);
    }

    /**
     * Cancels the pager's own horizontal slide by shifting the page back by its offset times its
     * width, so pages stay in place and cross-fade; for example width 1000 and f = 0.25 give
     * translationX -250 and alpha 0.75.
     */
    @Override
    public void a(View view, float f) {
        view.setTranslationX(((float)view.getWidth()) * -f);
        // Pages a full position or more away from the centre are fully transparent; a centred page
        // is fully opaque.
        if(f <= -1.0f || f >= 1.0f) {
            view.setAlpha(0.0f);
            return;
        }

        if(f == 0.0f) {
            view.setAlpha(1.0f);
            return;
        }

        view.setAlpha(1.0f - Math.abs(f));
    }

    @Override
    public jb8 a0(jb8 type, wz0 attributes) {
        return n07.r(type, attributes);
    }

    /**
     * Identity offset mapping: b0 and l0 both return the offset unchanged.
     */
    @Override
    public int b0(int offset) {
        return offset;
    }

    @Override
    public jb8 c0(lg5 type) {
        type.getClass();
        zl3 flexibleType = n07.n(type);
        if(flexibleType != null) {
            v09 bound = n07.v0(flexibleType);
            if(bound != null) {
                return bound;
            }
        }

        v09 simpleType = n07.o(type);
        simpleType.getClass();
        return simpleType;
    }

    /**
     * Always throws, so callers must not ask this instance for an le5.
     */
    @Override
    public le5 d() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public Collection d0(j3a constructor) {
        return n07.Q0(constructor);
    }

    @Override
    public jb8 e_3(cm3 flexibleType) {
        return n07.v0(flexibleType);
    }

    @Override
    public boolean e0(j3a constructor) {
        return n07.g0(constructor);
    }

    @Override
    public jb8 f_3(jb8 type) {
        return n07.c1(type, false);
    }

    @Override
    public j3a f0(jb8 type) {
        return n07.V0(type);
    }

    @Override
    public jb8 g_3(cm3 flexibleType) {
        return n07.X0(flexibleType);
    }

    @Override
    public boolean g0(jb8 type) {
        return n07.k0(n07.V0(type));
    }

    /**
     * Width is taken from the upper 32 bits of each packed size; for a source width of 200 and a
     * destination width of 100 the scale is 0.5, stored in both halves, so height is scaled by the
     * same factor.
     */
    @Override
    public long h(long srcSize, long dstSize) {
        // Both axes scale by the ratio of the destination width to the source width.
        float scale = Float.intBitsToFloat(((int)(dstSize >> 32))) / Float.intBitsToFloat(((int)(srcSize >> 32)));
        long packed = ((long)Float.floatToRawIntBits(scale)) << 32 | ((long)Float.floatToRawIntBits(scale)) & 0xFFFFFFFFL;
        int ignored = dg8.a;
        return packed;
    }

    @Override
    public d24 h0() {
        return null;
    }

    @Override
    public boolean i(i01 marker) {
        return marker instanceof b01;
    }

    @Override
    public a19 i0(jb8 type) {
        return n07.P0(this, type);
    }

    /**
     * Counts arguments for a jb8 through n07.j and for an o30 through its size; any other kind is
     * reported through ej7.m with its class and the count falls back to 0.
     */
    @Override
    public int j(z2a arguments) {
        arguments.getClass();
        if(arguments instanceof jb8) {
            return n07.j((lg5)arguments);
        }

        if(arguments instanceof o30) {
            return ((o30)arguments).size();
        }

        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
        Class argumentsClass = arguments.getClass();
        ej7.m(builder, y48.a.b(argumentsClass));
        return 0;
    }

    @Override
    public Collection j0(jb8 type) {
        return n07.E0(this, type);
    }

    @Override
    public List k(e4a parameter) {
        return n07.X(parameter);
    }

    @Override
    public lg5 k0(lg5 type) {
        return n07.x0(type);
    }

    @Override
    public void l(lg5 type) {
        type.getClass();
        n07.n(type);
    }

    @Override
    public int l0(int offset) {
        return offset;
    }

    @Override
    public lg5 m(a3a argument) {
        return n07.V(this, argument);
    }

    @Override
    public boolean n(j3a constructor) {
        return n07.l0(constructor);
    }

    @Override
    public i01 n0(x09 type) {
        return n07.l(this, type);
    }

    @Override
    public boolean o(j3a constructor) {
        return n07.e0(constructor);
    }

    @Override
    public boolean o0(jb8 first, jb8 second) {
        return n07.c0(first, second);
    }

    @Override
    public void p() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public boolean p0(j3a first, j3a second) {
        return n07.i(first, second);
    }

    /**
     * True only when n07.n0 accepts the type's constructor and n07.o0 rejects the type itself.
     */
    @Override
    public boolean q(jb8 type) {
        type.getClass();
        return n07.n0(this.s0(type)) && !n07.o0(type);
    }

    /**
     * True when the type has a simple form and n07.l gives a non-null result for it after any bg2
     * wrapper is removed.
     */
    @Override
    public boolean q0(jb8 type) {
        v09 simpleType = n07.o(type);
        return (simpleType != null ? n07.l(this, this.toSimpleTypeOrSelf(simpleType)) : null) != null;
    }

    @Override
    public boolean r(jb8 type) {
        type.getClass();
        return n07.e0(n07.V0(type));
    }

    @Override
    public cm3 r0(lg5 type) {
        return n07.n(type);
    }

    /**
     * Indexes outside zero up to the argument count return null instead of reaching n07.K.
     */
    @Override
    public a3a s(jb8 type, int index) {
        if(index >= 0 && index < n07.j(type)) {
            return n07.K(type, index);
        }

        return null;
    }

    /**
     * Uses the simple form when there is one, otherwise the bound chosen by c0, so a constructor
     * is found for flexible types as well.
     */
    @Override
    public j3a s0(lg5 type) {
        type.getClass();
        jb8 simpleType = n07.o(type);
        return n07.V0(simpleType == null ? this.c0(type) : simpleType);
    }

    @Override
    public a5a t(e4a parameter) {
        return n07.Z(parameter);
    }

    @Override
    public boolean t0(j3a constructor) {
        return n07.k0(constructor);
    }

    @Override
    public lg5 u(i01 marker) {
        return n07.w0(marker);
    }

    @Override
    public i01 u0(jb8 type) {
        return n07.l(this, this.toSimpleTypeOrSelf(type));
    }

    @Override
    public wz0 v(i01 marker) {
        return n07.s(marker);
    }

    @Override
    public boolean v0(j3a constructor) {
        return n07.d0(constructor);
    }

    /**
     * True when n07.m0 gives different answers for the two bounds chosen by c0 and F.
     */
    @Override
    public boolean w(lg5 type) {
        type.getClass();
        return n07.m0(this.c0(type)) != n07.m0(this.F(type));
    }

    @Override
    public boolean w0(i01 marker) {
        return n07.q0(marker);
    }

    @Override
    public boolean x(lg5 type) {
        type.getClass();
        v09 simpleType = n07.o(type);
        return (simpleType != null ? n07.m(simpleType) : null) != null;
    }

    /**
     * Takes the argument from n07.K for an x09 or from the list for an o30; any other kind is
     * reported through ej7.m and yields null.
     */
    @Override
    public a3a x0(z2a arguments, int index) {
        arguments.getClass();
        if(arguments instanceof x09) {
            return n07.K((lg5)arguments, index);
        }

        if(arguments instanceof o30) {
            Object argument = ((o30)arguments).get(index);
            argument.getClass();
            return (a3a)argument;
        }

        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
        Class argumentsClass = arguments.getClass();
        ej7.m(builder, y48.a.b(argumentsClass));
        return null;
    }

    @Override
    public v09 y(hg5 type) {
        return n07.o(type);
    }

    /**
     * True when the bounds chosen by c0 and F have different constructors under n07.V0.
     */
    @Override
    public boolean y0(lg5 type) {
        type.getClass();
        return !nx4.f(n07.V0(this.c0(type)), n07.V0(this.F(type)));
    }

    @Override
    public boolean z(jb8 type) {
        type.getClass();
        return n07.m(type) != null;
    }

    @Override
    public boolean z0(lg5 type) {
        return n07.m0(type);
    }

    @Override
    public v09 e(cm3 flexibleType) {
        return n07.v0(flexibleType);
    }

    @Override
    public v09 g(cm3 flexibleType) {
        return n07.X0(flexibleType);
    }

    /**
     * Same as f_3 except that n07.c1 is called with true instead of false, and the result is typed
     * as v09.
     */
    @Override
    public v09 f(jb8 type) {
        return n07.c1(type, true);
    }

    // Builds CreationExtras.Key@ followed by the instance's hash code in base 16 and the
    // A() name from y48.a for qka; kinds without a case use Object's default text.
    static String toStringKind29(Object self) {
        int hashCode = self.hashCode();
        hi1.i(16);
        String hex = Integer.toString(hashCode, 16);
        hex.getClass();
        return "CreationExtras.Key@" + hex + "<" + y48.a.b(qka.class).A() + ">";
    }
}
