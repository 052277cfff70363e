/*
 * Layout parameters that add a span size, a span index and four flags; every constructor only
 * forwards to the superclass, so the added fields start at zero or false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends BaseLayoutParams
{

	public ExtendedLayoutParams(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ExtendedLayoutParams(int width, int height)
	{
		super(width, height);
	}

	public ExtendedLayoutParams(ViewGroup.LayoutParams source)
	{
		super(source);
	}

	public int spanSize;
	public int spanIndex;
	public boolean expanded;
	public boolean visible;
	public boolean hidden;
	public boolean fullSpan;
}
