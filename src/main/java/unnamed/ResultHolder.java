/*
 * Immutable wrapper holding one MultiRoleHolder passed at construction; built with a kind, a
 * subscriber that ignores what it receives.
 */
package unnamed;

public final class ResultHolder implements io.reactivex.rxjava3.functions.Consumer<Object>
{
	/** Kind 0: a subscriber that takes each value or error and does nothing with it. */
	public ResultHolder(byte kind)
	{
		value = null;
	}

	@Override
	public void accept(Object ignored)
	{
	}

	public ResultHolder(Object model)
	{
		value = model;
	}

	public final Object value;
}
