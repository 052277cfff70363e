/*
 * Encodes a crash thread as three fields written in fixed order: the name, the importance as an
 * int, then the frames, under keys built once as static constants.
 */
package unnamed;

import java.io.IOException;

public final class ThreadInfoEncoder implements SourceListener {
    public static final ThreadInfoEncoder INSTANCE = new ThreadInfoEncoder();
    public static final ve3 NAME_KEY = ve3.a("name");
    public static final ve3 IMPORTANCE_KEY = ve3.a("importance");
    public static final ve3 FRAMES_KEY = ve3.a("frames");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        CrashThread threadInfo = (CrashThread) obj;
        ValueWriter2 writer = (ValueWriter2) obj2;
        // Both casts assume the object is a CrashThreadData; any other CrashThread implementation
        // throws ClassCastException.
        String name = ((CrashThreadData) threadInfo).name;
        writer.writeValue(ThreadInfoEncoder.NAME_KEY, name);
        CrashThreadData node = (CrashThreadData) threadInfo;
        int importance = node.importance;
        writer.writeInt(IMPORTANCE_KEY, importance);
        writer.writeValue(FRAMES_KEY, node.frames);
    }
}
