/*
 * Picks, once at class load, the adapter factories for SQL date, time and timestamp values, or an
 * empty list when java.sql.Date cannot be loaded.
 */
package unnamed;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class SqlDateTypes
{

	static {
		boolean dateTypesExist = false;

		try
		{
			Class.forName("java.sql.Date");
			dateTypesExist = true;
		}
		catch (ClassNotFoundException ex)
		{
			dateTypesExist = false;
		}

		if (dateTypesExist)
		{
			new SqlDateType(Date.class, (byte) 0);
			new SqlDateType(Timestamp.class, (byte) 1);

			types = Collections.unmodifiableList(Arrays.asList(new AdapterFactory[] {
				SqlDateAdapter.FACTORY,
				SqlTimeAdapter.FACTORY,
				SqlTimestampAdapter.FACTORY
			}));
		}
		else
		{
			types = Collections.EMPTY_LIST;
		}
	}

	/**
	 * Set only by the static block; both possible lists reject modification.
	 */
	public static List types;
}
