/*
 * Decides, for each observer class, how lifecycle callbacks are dispatched, and caches the answer
 * in callTypeCache. resolveCallType returns 2 when generated adapter constructors were found for
 * the class or its lifecycle supertypes, and stores those constructors in callbackInfoCache. It
 * returns 1 when reflective dispatch is needed. It recurses into superclasses and interfaces, so
 * their entries exist before the class's own list is assembled. Both maps are static HashMaps with
 * no synchronization.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public abstract class LifecycleCallResolver {
    public static final HashMap callbackInfoCache = new HashMap();
    public static final HashMap callTypeCache = new HashMap();

    /**
     * Any checked reflective failure during construction is rethrown as a RuntimeException that
     * wraps the cause.
     */
    public static void instantiate(Constructor constructor, LifecycleListener lifecycleListener) {
        try {
            constructor.newInstance(new Object[]{lifecycleListener}).getClass();
            throw new ClassCastException();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException(e3);
        }
    }

    public static int resolveCallType(Class cls) {
        HashMap hashMap = callTypeCache;
        Integer num = (Integer) hashMap.get(cls);
        // A cached answer is returned without any reflection.
        if (num != null) {
            return num.intValue();
        }
        int i = 1;
        // Classes without a canonical name, such as anonymous or local classes, keep type 1.
        if (cls.getCanonicalName() != null) {
            Constructor<?> constructor = null;
            try {
                Package packageR = cls.getPackage();
                String canonicalName = cls.getCanonicalName();
                String name = packageR != null ? packageR.getName() : "";
                name.getClass();
                if (name.length() != 0) {
                    canonicalName.getClass();
                    canonicalName = canonicalName.substring(name.length() + 1);
                }
                canonicalName.getClass();
                // The adapter name is the canonical name without its package, with dots replaced
                // by underscores and a suffix added. For example, a.b.Outer.Inner gives
                // Outer.Inner, then Outer_Inner_LifecycleAdapter, which is loaded as
                // a.b.Outer_Inner_LifecycleAdapter.
                String concat = TextSuffixChecks.replaceAll(canonicalName, ".", "_").concat("_LifecycleAdapter");
                // The adapter must declare a constructor that takes the observer class itself.
                constructor = Class.forName(name.length() != 0 ? name + "." + concat : concat).getDeclaredConstructor(cls);
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException unused) {
            } catch (NoSuchMethodException e) {
                ConfigHelper.throwRuntime(e);
                return 0;
            }
            // A missing adapter class leaves constructor null, and the code falls through to the
            // annotation scan.
            HashMap hashMap2 = callbackInfoCache;
            if (constructor != null) {
                hashMap2.put(cls, ItemOrder.singletonList(constructor));
                i = 2;
            } else {
                ObserverMethodCache cache = ObserverMethodCache.INSTANCE;
                HashMap hashMap3 = cache.hasMethodsCache;
                // ObserverMethodCache caches whether a class declares annotated handler methods.
                // This code stores only the negative result; the positive case goes through
                // createInfo.
                Boolean bool = (Boolean) hashMap3.get(cls);
                boolean hasHandlers;
                if (bool == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = cls.getDeclaredMethods();
                    } catch (NoClassDefFoundError e2) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e2);
                    }
                    int length = declaredMethods.length;
                    int i2 = 0;
                    while (true) {
                        if (i2 >= length) {
                            hashMap3.put(cls, Boolean.FALSE);
                            hasHandlers = false;
                            break;
                        } else if (((LifecycleHandler) declaredMethods[i2].getAnnotation(LifecycleHandler.class)) != null) {
                            cache.createInfo(cls, declaredMethods);
                            hasHandlers = true;
                            break;
                        } else {
                            i2++;
                        }
                    }
                } else {
                    hasHandlers = bool.booleanValue();
                }
                // A class with its own annotated handlers keeps type 1. Only classes without them
                // try to combine their supertypes' adapters.
                if (!hasHandlers) {
                    ArrayList arrayList = null;
                    Class superclass = cls.getSuperclass();
                    if (superclass != null && LifecycleListener.class.isAssignableFrom(superclass)) {
                        superclass.getClass();
                        int resolveCallType = resolveCallType(superclass);
                        // If any lifecycle supertype needs reflective dispatch, so does this
                        // class, and the search stops at once with type 1.
                        if (resolveCallType == 1) {
                            hashMap.put(cls, Integer.valueOf(i));
                            return i;
                        }
                        Object obj = hashMap2.get(superclass);
                        // After a result other than 1, the supertype's constructor list is
                        // expected in callbackInfoCache; getClass fails with a
                        // NullPointerException if it is absent.
                        obj.getClass();
                        arrayList = new ArrayList((Collection) obj);
                    }
                    Class[] interfaces = cls.getInterfaces();
                    interfaces.getClass();
                    for (Class cls2 : interfaces) {
                        if (cls2 != null && LifecycleListener.class.isAssignableFrom(cls2)) {
                            cls2.getClass();
                            int resolveCallType2 = resolveCallType(cls2);
                            if (resolveCallType2 == 1) {
                                hashMap.put(cls, Integer.valueOf(i));
                                return i;
                            }
                            if (arrayList == null) {
                                arrayList = new ArrayList();
                            }
                            Object obj2 = hashMap2.get(cls2);
                            obj2.getClass();
                            arrayList.addAll((Collection) obj2);
                        }
                    }
                    // When no lifecycle supertype was found, the list stays null and the class
                    // keeps type 1.
                    if (arrayList != null) {
                        hashMap2.put(cls, arrayList);
                        i = 2;
                    }
                }
            }
        }
        hashMap.put(cls, Integer.valueOf(i));
        return i;
    }
}
