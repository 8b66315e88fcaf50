// Stand-in for the B4A SQL library, written from this project's calls: only its CursorWrapper over android Cursor.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public void setPosition(int row) {
            getObject().moveToPosition(row);
        }

        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public void Close() {
            getObject().close();
        }
    }
}
