/*
 * Models a value slowing from an initial velocity to rest. The constructor converts the start
 * value to a vector with converter.a. It then works out each component's resting point and the
 * longest component's duration, and caches the end value and end velocity. Callers pass a play
 * time in nanoseconds. f and b compute the value or velocity at that time until c reports it past
 * the end; after that they return the cached g and f. Working vectors are created lazily inside
 * this instance's zt8 and are reused across calls.
 */
package unnamed;

public final class c92 implements su {
    public final Object g;
    /**
     * Duration in nanoseconds: the largest of the per-component durations, since each component
     * comes to rest at its own time.
     */
    public final long h;
    public final hv f;
    public final hv e;
    public final zt8 a;
    public final hv d;
    public final l1a b;
    public final Object c;

    public c92(d92 spec, l1a converter, Object initialValue, hv initialVelocity) {
        // Each instance builds its own zt8 from spec.a; its e, d and c fields later hold the
        // target, velocity and value working vectors.
        this.a = new zt8(spec.a);
        this.b = converter;
        this.c = initialValue;
        hv startVector = (hv) converter.a.a(initialValue);
        this.d = startVector;
        this.e = zv9.k(initialVelocity);
        final s14 fromVector = converter.b;
        hv targetVector = (hv) this.a.e;
        if (targetVector == null) {
            targetVector = startVector.c();
            this.a.e = targetVector;
        }
        int size = targetVector.b();
        for (int i = 0; i < size; i++) {
            zt8 decaySpec = this.a;
            hv target = (hv) decaySpec.e;
            if (target != null) {
                yj8 floatSpec = (yj8) decaySpec.b;
                float value = startVector.a(i);
                float velocity = initialVelocity.a(i);
                lv2 calculator = (lv2) floatSpec.b;
                double splineDeceleration = calculator.b(velocity);
                double rate = fm3.a;
                float friction = calculator.a * calculator.b;
                // The resting point is the start plus a distance in the velocity's direction: with
                // start 10, velocity -500 and distance 40, the target is 10 + (-1)(40) = -30.
                float distance = (float) (Math.exp(rate / (rate - 1.0) * splineDeceleration) * friction);
                target.e(Math.signum(velocity) * distance + value, i);
            } else {
                nx4.a0("targetVector");
                throw null;
            }
        }
        hv finalTarget = (hv) this.a.e;
        if (finalTarget != null) {
            this.g = fromVector.a(finalTarget);
            zt8 decaySpec = this.a;
            hv velocityVector = (hv) decaySpec.d;
            if (velocityVector == null) {
                velocityVector = this.d.c();
                decaySpec.d = velocityVector;
            }
            int count = velocityVector.b();
            long duration = 0L;
            for (int i = 0; i < count; i++) {
                yj8 floatSpec = (yj8) decaySpec.b;
                float velocity = initialVelocity.a(i);
                // Each component's time is exp(b(v)/(rate-1)) seconds, truncated to whole
                // milliseconds and then scaled to nanoseconds. For example, 0.25 gives (long)250.0
                // = 250 ms = 250,000,000 ns, and the largest value over all components is kept.
                duration = Math.max(duration,
                        (long) (Math.exp(((lv2) floatSpec.b).b(velocity) / (fm3.a - 1.0)) * 1000.0) * 1000000L);
            }
            this.h = duration;
            // The end velocity is evaluated at the full duration from the start vector and the
            // original initial velocity. Each component is then rewritten in place through dq3.n
            // with bounds -0.0f and 0.0f.
            this.f = zv9.k(this.a.w(this.h, this.d, initialVelocity));
            int endCount = this.f.b();
            for (int i2 = 0; i2 < endCount; i2++) {
                hv endVelocity = this.f;
                float component = endVelocity.a(i2);
                this.a.getClass();
                this.a.getClass();
                endVelocity.e(dq3.n(component, -0.0f, 0.0f), i2);
            }
            return;
        }
        nx4.a0("targetVector");
        throw null;
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final hv b(long playTimeNanos) {
        // Before the end, velocity comes from w at that time using the start vector and e;
        // afterwards the cached end velocity f is returned.
        if (!c(playTimeNanos)) {
            return this.a.w(playTimeNanos, this.d, this.e);
        }
        return this.f;
    }

    @Override
    public final long d() {
        return this.h;
    }

    @Override
    public final l1a e() {
        return this.b;
    }

    @Override
    public final Object f(long playTimeNanos) {
        if (!c(playTimeNanos)) {
            final s14 fromVector = this.b.b;
            zt8 decaySpec = this.a;
            // This value vector lives in the zt8 and is overwritten on every call, so fromVector
            // converts it before the method returns.
            hv valueVector = (hv) decaySpec.c;
            hv startVector = this.d;
            if (valueVector == null) {
                valueVector = startVector.c();
                decaySpec.c = valueVector;
            }
            int size = valueVector.b();
            for (int i = 0; i < size; i++) {
                hv current = (hv) decaySpec.c;
                if (current != null) {
                    yj8 floatSpec = (yj8) decaySpec.b;
                    float value = startVector.a(i);
                    float velocity = this.e.a(i);
                    long playTimeMillis = playTimeNanos / 1000000L;
                    em3 info = ((lv2) floatSpec.b).a(velocity);
                    long durationMillis = info.c;
                    // Play time is a fraction of the component's own duration: 100 ms into a 400
                    // ms decay gives 0.25. Integer division truncates the millisecond count, and a
                    // zero duration gives 1.0 instead of dividing by zero.
                    float playTimeFraction = durationMillis > 0L ? (float) playTimeMillis / durationMillis : 1.0F;
                    float distance = info.b;
                    // The offset is the signed distance scaled by yn.a(fraction).a, added to the
                    // start component.
                    current.e(Math.signum(info.a) * distance * yn.a(playTimeFraction).a + value, i);
                } else {
                    nx4.a0("valueVector");
                    throw null;
                }
            }
            hv result = (hv) decaySpec.c;
            if (result != null) {
                return fromVector.a(result);
            }
            nx4.a0("valueVector");
            throw null;
        }
        return this.g;
    }

    @Override
    public final Object g() {
        return this.g;
    }
}
