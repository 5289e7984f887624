/*
 * Stand-in for the greenDAO upgrade helper library, which no registry serves. Written from what
 * MySQLiteOpenHelper calls on it: the table-exists check, the PRAGMA table_info reader, the
 * reflective create/drop of every DAO's table, the listener it hands back and a log line.
 */
package d.g.a.a.a;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class a {

    /** Recreates the tables on upgrade. */
    public interface a_2 {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /** One column as PRAGMA table_info reports it; columns are equal when their names are. */
    public static final class b_2 {
        public int a;
        public String b;
        public String c;
        public boolean d_4;
        public String e;
        public boolean f;

        public static List<b_2> a(Database db, String tableName) {
            List<b_2> infos = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null)) {
                while (cursor.moveToNext()) {
                    b_2 info = new b_2();
                    info.a = cursor.getInt(0);
                    info.b = cursor.getString(1);
                    info.c = cursor.getString(2);
                    info.d_4 = cursor.getInt(3) == 1;
                    info.e = cursor.getString(4);
                    info.f = cursor.getInt(5) == 1;
                    infos.add(info);
                }
            }
            return infos;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof b_2 && TextUtils.equals(b, ((b_2) o).b);
        }

        @Override
        public int hashCode() {
            return b == null ? 0 : b.hashCode();
        }
    }

    public static WeakReference<a_2> b;

    /** Whether the table exists, among the temporary tables when isTemp is set. */
    public static boolean a(Database db, boolean isTemp, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM `" + master + "` WHERE type = ? AND name = ?",
                new String[]{"table", tableName})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    public static void b(String message) {
        Log.d("MigrationHelper", message);
    }

    /** Calls the static createTable or dropTable of each DAO class. */
    public static void c(Database db, String methodName, boolean flag, Class<?>... daoClasses) {
        for (Class<?> daoClass : daoClasses) {
            try {
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, flag);
            } catch (ReflectiveOperationException e) {
                Log.e("MigrationHelper", methodName + " failed for " + daoClass.getSimpleName(), e);
            }
        }
    }
}
