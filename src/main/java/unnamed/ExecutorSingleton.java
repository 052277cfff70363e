/*
 * Holds a lazily created shared instance with an executor slot and an init counter. It also holds
 * a static ID generator and a random seed, both created when the class loads.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.internal.zzfb;

import java.util.concurrent.ExecutorService;

public final class ExecutorSingleton {
    public static ExecutorSingleton instance;
    public static final zzfb idGenerator = new zzfb();
    /**
     * Math.random() is in [0, 1); scaling by 2^52 and rounding gives a seed from 0 to 2^52.
     */
    public static final long seed = Math.round(Math.scalb(Math.random(), 52));
    public int initCount;
    public ExecutorService executor;

    public static ExecutorSingleton getInstance() {
        ExecutorSingleton instance = ExecutorSingleton.instance;
        // The first call creates the instance with initCount 0, and later calls return that same
        // object.
        if (instance == null) {
            instance = new ExecutorSingleton();
            instance.initCount = 0;
            ExecutorSingleton.instance = instance;
        }
        return instance;
    }
}
