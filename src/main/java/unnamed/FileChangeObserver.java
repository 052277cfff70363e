/*
 * Watches a path and passes the path of each reported event to every registered listener's
 * transform.
 */
package unnamed;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FileChangeObserver extends FileObserver {
   public static final Object LOCK = new Object();
   public static final LinkedHashMap observers = new LinkedHashMap();
   /**
    * Copy-on-write, so listeners may be added or removed while onEvent iterates without a
    * ConcurrentModificationException.
    */
   public final CopyOnWriteArrayList listeners;

   public FileChangeObserver(String path) {
      // Only events in mask 128 reach onEvent.
      super(path, 128);
      this.listeners = new CopyOnWriteArrayList();
   }

   @Override
   public final void onEvent(int event, String path) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((ActionHandler3)iterator.next()).transform(path);
      }

   }
}
