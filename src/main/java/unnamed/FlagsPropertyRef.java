/*
 * A singleton property reference that reads and writes the int flags field of a FlagsHolder
 * through untyped calls.
 */
package unnamed;

public final class FlagsPropertyRef extends ReflectiveProperty {
	public static final FlagsPropertyRef FLAGS;

	@Override
	public Object get(Object receiver) {
		return ((FlagsHolder) receiver).flags;
	}

	/**
	 * The value must be a Number and is narrowed with intValue, so the Long 4294967297 stores 1.
	 */
	@Override
	public void set(Object receiver, Object value) {
		((FlagsHolder) receiver).flags = ((Number) value).intValue();
	}

	static {
		FLAGS = new FlagsPropertyRef(FlagsHolder.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);
	}

	public FlagsPropertyRef(Class owner, String name, String signature, int flags) {
		super(owner, name, signature, flags);
	}
}
