/*
 * Adapts an Android SQLiteProgram to SqliteStatementBinder. Every bind, clearBindings and close
 * call goes unchanged to the wrapped program, so its rules apply here as well; in particular, bind
 * indexes start at 1.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

public class SqliteBinder implements SqliteStatementBinder {
   public final SQLiteProgram program;

   public SqliteBinder(SQLiteProgram program) {
      this.program = program;
   }

   @Override
   public final void close() {
      this.program.close();
   }

   @Override
   public final void bindBlob(int index, byte[] value) {
      this.program.bindBlob(index, value);
   }

   @Override
   public final void bindDouble(int index, double value) {
      this.program.bindDouble(index, value);
   }

   @Override
   public final void bindLong(int index, long value) {
      this.program.bindLong(index, value);
   }

   @Override
   public final void bindNull(int index) {
      this.program.bindNull(index);
   }

   @Override
   public final void clearBindings() {
      this.program.clearBindings();
   }

   @Override
   public final void bindString(int index, String value) {
      // SQLiteProgram.bindString rejects a null value, so nulls must go through bindNull.
      this.program.bindString(index, value);
   }
}
