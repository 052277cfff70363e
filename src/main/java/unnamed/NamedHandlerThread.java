/*
 * Creates a HandlerThread with a caller-chosen name and priority and adds no behavior.
 */
package unnamed;

import android.os.HandlerThread;

public final class NamedHandlerThread extends HandlerThread 
{
    public NamedHandlerThread(String name, int priority) 
    {
        super(name, priority);
    }    
}
