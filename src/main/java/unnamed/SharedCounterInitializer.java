/*
 * Lazy initializer that picks its work by kind: kind 0 maps a shared counter file through the
 * native datastore_shared_counter library, and any other kind only prepares a file. Both build the
 * path from store.b's absolute path plus a suffix field and pass the file to il6.f first. invoke
 * rethrows any failure unchanged, including checked IOExceptions.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

public final class SharedCounterInitializer extends tg5 implements p14 {
   public final byte kind;
   public final il6 store;

   public SharedCounterInitializer(final il6 store, final byte kind) {
      super(0);
      this.kind = kind;
      this.store = store;
   }

   private static final wx8 createSharedCounter(il6 store) throws IOException {
      System.loadLibrary("datastore_shared_counter");
      String suffix = store.e;
      File file = new File(store.b.getAbsolutePath() + suffix);
      il6.f(file);

      ParcelFileDescriptor descriptor = null;
      wx8 counter;
      try {
         // 939524096 is 0x38000000, the ParcelFileDescriptor MODE_READ_WRITE and MODE_CREATE flags
         // combined.
         descriptor = ParcelFileDescriptor.open(file, 939524096);
         int fd = descriptor.getFd();
         NativeSharedCounter nativeCounter = wx8.b;
         // A nonzero truncate result aborts with an IOException.
         if (nativeCounter.nativeTruncateFile(fd) != 0) {
            throw new IOException("Failed to truncate counter file");
         }

         long memAddr = nativeCounter.nativeCreateSharedCounter(fd);
         // A negative address means the mapping failed.
         if (memAddr < 0L) {
            throw new IOException("Failed to mmap counter file");
         }

         counter = new wx8(memAddr);
      } catch (Throwable e) {
         if (descriptor != null) {
            descriptor.close();
         }

         throw e;
      }
      descriptor.close();
      return counter;
   }

   private static final File createFile(il6 store) {
      String suffix = store.d;
      File file = new File(store.b.getAbsolutePath() + suffix);
      il6.f(file);
      return file;
   }

   @Override
   public final Object invoke() {
      try {
         switch (this.kind) {
            case 0:
               return createSharedCounter(this.store);
            default:
               return createFile(this.store);
         }
      } catch (Throwable thrown) {
         // sneakyThrow lets checked exceptions leave invoke, which declares none, without wrapping
         // them.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
