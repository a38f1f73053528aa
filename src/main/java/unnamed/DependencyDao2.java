/*
 * Reads and writes rows of the Dependency table, each linking a work_spec_id to a prerequisite_id.
 * The insertion adapter supplies the insert SQL and binds a Dependency's two ids in column order.
 * Both query methods follow the same sequence: acquire a pooled RoomSQLiteQuery sized for one
 * argument, bind the id or NULL, call database.b(), read a copied cursor, then close the cursor
 * and release the query in a finally block.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class DependencyDao2 implements DependencyDao {
  public final androidx.room.b database;

  public final InsertionAdapter<Dependency> insertionAdapter;

  public DependencyDao2(final androidx.room.b database) {
    this.database = database;
    this.insertionAdapter = new InsertionAdapter<Dependency>(database) {
      @Override
      public String createQuery() {
        // With OR IGNORE, SQLite skips a row that would break a uniqueness or primary-key
        // constraint instead of throwing.
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SQLiteStatementWrapper stmt, Dependency value) {
        // Placeholder 1 is work_spec_id and placeholder 2 is prerequisite_id, matching the column
        // list; a null id is bound as SQL NULL.
        if (value.workSpecId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.workSpecId);
        }
        if (value.prerequisiteId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.prerequisiteId);
        }
      }
    };
  }

  public List<String> getDependentWorkSpecIds(String id) {
    final String sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int argIndex = 1;
    if (id == null) {
      statement.bindNull(argIndex);
    } else {
      statement.bindString(argIndex, id);
    }
    database.b();
    final Cursor cursorWrapper = MiscUtils.copyWindowedCursor(database, statement, false, null);
    try {
      final List<String> result1 = new ArrayList<String>(cursorWrapper.getCount());
      while(cursorWrapper.moveToNext()) {
        final String _item = cursorWrapper.getString(0);
        result1.add(_item);
      }
      return result1;
    } finally {
      cursorWrapper.close();
      statement.release();
    }
  }

  public boolean hasCompletedAllPrerequisites(String id) {
    // COUNT(*)=0 yields 1 only when no prerequisite of this work spec sits in a workspec row whose
    // state is not 2; prerequisites in states 2 and 0 give a count of 1, so the method returns
    // false.
    final String sql = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int argIndex = 1;
    if (id == null) {
      statement.bindNull(argIndex);
    } else {
      statement.bindString(argIndex, id);
    }
    database.b();
    final Cursor cursorWrapper = MiscUtils.copyWindowedCursor(database, statement, false, null);
    try {
      boolean _result;
      if(cursorWrapper.moveToFirst()) {
        final int tmp;
        tmp = cursorWrapper.getInt(0);
        _result = tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      cursorWrapper.close();
      statement.release();
    }
  }
}
