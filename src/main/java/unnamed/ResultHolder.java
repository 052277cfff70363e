/*
 * Immutable wrapper holding one MultiRoleHolder passed at construction.
 */
package unnamed;

public final class ResultHolder
{

	public ResultHolder(MultiRoleHolder model)
	{
		value = model;
	}

	public final MultiRoleHolder value;
}
