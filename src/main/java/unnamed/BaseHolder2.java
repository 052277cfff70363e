/*
 * Wraps one untyped holder field whose type is fixed by the constructor used, and each method
 * casts holder to the type it needs. The types are an observer array for the add, remove and
 * notify methods, an annotation list or receiver type for the two getters, or a display callback
 * that the three Bundle callbacks forward to. They can also be a user-data store for the JSON
 * user-data methods, or an Unsafe instance for the capability probe. A method must only be called
 * on an instance whose holder matches its cast. The observer methods replace the array instead of
 * editing it, so notifyObservers can walk a snapshot without locking. The help desk SDK's
 * anonymous-user storage methods the original build merged in are in BaseHolder2LibraryKinds.
 */
package unnamed;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import sun.misc.Unsafe;

public abstract class BaseHolder2 implements TypedReceiver, Declaration, DisplayCallback {
	// Shared empty observer array
	public static final Object[] EMPTY_OBJECTS = new Object[0];
	// Wrapped value; its type depends on the constructor used
	public Object holder;

	/**
	 * Code 7 stores a fresh plain Object. Any other code stores the shared empty array, which is
	 * the starting state the observer methods expect.
	 */
	public BaseHolder2(byte b) {
		switch(b) {
		default:
			this.holder = EMPTY_OBJECTS;
			break;
		case 7:
			this.holder = new Object();
		}

	}

	public BaseHolder2(Object value) {
		this.holder = value;
	}

	/**
	 * A null list raises IllegalArgumentException through throwAnnotationsError(0) before holder
	 * is assigned.
	 */
	public BaseHolder2(AnnotationList annotations) {
		if(annotations == null) {
			throwAnnotationsError(0);
		}

		this.holder = annotations;
	}

	/**
	 * A null type raises IllegalArgumentException through throwReceiverTypeError(0), so holder is
	 * never set to null here.
	 */
	public BaseHolder2(AnnotatedTypeNode receiverType) {
		if(receiverType == null) {
			throwReceiverTypeError(0);
		}

		this.holder = receiverType;
	}

	public BaseHolder2(Enum value) {
		this.holder = value;
	}

	/**
	 * The bundle is not kept; only the string goes into holder.
	 */
	public BaseHolder2(String value, Bundle bundle) {
		this.holder = value;
	}

	/**
	 * Synchronized with removeObserver so two writers cannot both copy the same old array and lose
	 * one change. There is no duplicate check, so adding the same observer twice makes
	 * notifyObservers call it twice; for example, [a, b] plus c becomes [a, b, c].
	 */
	public synchronized void addObserver(EventObserver observer) {
		if(observer == null) {
			throw new NullPointerException("null observer");
		}

		Object[] observers = (Object[])this.holder;
		int length = observers.length;
		// Copy-on-write: grow the array by one and append
		Object[] grown = new Object[length + 1];
		System.arraycopy(observers, 0, grown, 0, length);
		// holder is published before the last slot is filled, so a concurrent notifyObservers may
		// briefly see null there, which it skips.
		this.holder = grown;
		grown[grown.length - 1] = observer;
	}

	public HashMap createMap() {
		return new HashMap<>();
	}

	@Override
	public AnnotationList getAnnotations() {
		AnnotationList annotations = (AnnotationList)this.holder;
		if (annotations == null) {
			throwAnnotationsError(1);
		}

		return annotations;
	}

	@Override
	public AnnotatedTypeNode getType() {
		AnnotatedTypeNode receiverType = (AnnotatedTypeNode)this.holder;
		if (receiverType == null) {
			throwReceiverTypeError(1);
		}

		return receiverType;
	}

	/**
	 * Returns true only when holder is non-null and its class has every listed public offset, get
	 * and put method. A missing method throws NoSuchMethodException, which is reported and turned
	 * into false.
	 */
	public boolean hasUnsafeAccess() {
		Unsafe unsafe = (Unsafe)this.holder;
		if(unsafe == null) {
			return false;
		} else {
			try {
				Class unsafeClass = unsafe.getClass();
				unsafeClass.getMethod("objectFieldOffset", new Class[]{Field.class});
				unsafeClass.getMethod("arrayBaseOffset", new Class[]{Class.class});
				unsafeClass.getMethod("arrayIndexScale", new Class[]{Class.class});
				unsafeClass.getMethod("getInt", new Class[]{Object.class, Long.TYPE});
				unsafeClass.getMethod("putInt", new Class[]{Object.class, Long.TYPE, Integer.TYPE});
				unsafeClass.getMethod("getLong", new Class[]{Object.class, Long.TYPE});
				unsafeClass.getMethod("putLong", new Class[]{Object.class, Long.TYPE, Long.TYPE});
				unsafeClass.getMethod("getObject", new Class[]{Object.class, Long.TYPE});
				unsafeClass.getMethod("putObject", new Class[]{Object.class, Long.TYPE, Object.class});
				return true;
			} catch (Throwable e) {
				ErrorReporter2.report((String) null, e);
				return false;
			}
		}
	}

	public boolean requiresReset() {
		return false;
	}

	public boolean isEnabled() {
		return true;
	}

	@Override
	public void onDismissed(Bundle bundle) {
		((DisplayCallback) this.holder).onDismissed(bundle);
	}

	@Override
	public void onError(Bundle bundle) {
		((DisplayCallback) this.holder).onError(bundle);
	}

	@Override
	public void onShown(Bundle bundle) {
		((DisplayCallback) this.holder).onShown(bundle);
	}

	public void prepare() {
	}

	/**
	 * Always throws. Index 1 reports a null return from getAnnotations as IllegalStateException
	 * with a two-argument message. Any other index reports a null constructor argument as
	 * IllegalArgumentException with three arguments.
	 */
	public static void throwAnnotationsError(int index) {
		String format = index != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
				: "@NotNull method %s.%s must not return null";
		Object[] args = new Object[index != 1 ? 3 : 2];
		if (index != 1) {
			args[0] = "annotations";
		} else {
			args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
		}

		if (index != 1) {
			args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
		} else {
			args[1] = "getAnnotations";
		}

		if (index != 1) {
			args[2] = "<init>";
		}

		String message = String.format(format, args);
		throw index != 1 ? new IllegalArgumentException(message) : new IllegalStateException(message);
	}

	/**
	 * Always throws. Indexes 1 and 2 describe null returns from getType and getOriginal and throw
	 * IllegalStateException. Every other index describes a null constructor argument and throws
	 * IllegalArgumentException.
	 */
	public static void throwReceiverTypeError(int index) {
		String format;
		if(index != 1 && index != 2) {
			format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
		} else {
			format = "@NotNull method %s.%s must not return null";
		}

		Object[] args;
		if(index != 1 && index != 2) {
			args = new Object[3];
		} else {
			args = new Object[2];
		}

		if(index != 1 && index != 2) {
			args[0] = "receiverType";
		} else {
			args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
		}

		switch(index) {
		case 1:
			args[1] = "getType";
			break;
		case 2:
			args[1] = "getOriginal";
			break;
		default:
			args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
		}

		switch(index) {
		case 1:
		case 2:
			break;
		default:
			args[2] = "<init>";
		}

		String message = String.format(format, args);
		throw index != 1 && index != 2 ? new IllegalArgumentException(message) : new IllegalStateException(message);
	}

	/**
	 * Reads holder once, without a lock, and loops over that array. Observers added or removed
	 * during the loop take effect only on the next call.
	 */
	public void notifyObservers(Enum event, Object data) {
		Object[] observers = (Object[])this.holder;
		int length = observers.length;

		for(int i = 0; i < length; ++i) {
			EventObserver observer = (EventObserver)observers[i];
			if(observer != null) {
				observer.onEvent(this, event, data);
			}
		}
	}

	public boolean removeAll() {
		return true;
	}

	/**
	 * Scans from the end and removes every occurrence, not just the first; for example, removing a
	 * from [a, b, a] gives [a, b] at i = 2 and then [b] at i = 0.
	 */
	public synchronized void removeObserver(EventObserver observer) {
		if(observer == null) {
			throw new NullPointerException("null observer");
		}

		for(int i = ((Object[])this.holder).length - 1; i >= 0; --i) {
			// holder is re-read on each pass, so i indexes the current, possibly shrunk array. The
			// indexes below a removed slot keep their positions.
			Object[] observers = (Object[])this.holder;
			if(observers[i] == observer) {
				if(observers.length == 1) {
					// Removing the last observer restores the shared empty array instead of
					// allocating a new one.
					this.holder = EMPTY_OBJECTS;
				} else {
					// Copy-on-write: rebuild the array without index i
					Object[] remaining = new Object[observers.length - 1];
					System.arraycopy(observers, 0, remaining, 0, i);
					if(i + 1 < observers.length) {
						System.arraycopy(observers, i + 1, remaining, i, observers.length - i - 1);
					}

					this.holder = remaining;
				}
			}
		}
	}
}
