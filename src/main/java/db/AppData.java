/*
 * Reads and writes DorroFen records in the SQLite database "art.db". Every static method goes
 * through instance, so init must run before any save, query or delete. save decides between insert
 * and update by the record's id, and query builds equality filters from a column map. Results
 * always come back newest first.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmevia.coloringbook.orm.DorroFen;
import com.telmevia.coloringbook.orm.DorroFenColumns;

import java.util.ArrayList;
import java.util.Map;

/**
 * The app's store of saved artworks: one SQLite table of DorroFen records. instance is set once
 * at app start (GameApp.onCreate); while it is null there is no store and the lists show nothing.
 */
public final class AppData extends SQLiteOpenHelper {
	public static final String TABLE = "DorroFen";
	public static AppData instance;

	public final Context context;

	public AppData(Context context) {
		// Schema version 1; onUpgrade runs only when this number is raised.
		super(context, "art.db", null, 1);
		this.context = context;
	}

	public static void init(Context context) {
		// The application context is used so the helper never keeps an activity alive.
		instance = new AppData(context.getApplicationContext());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The columns mirror the DorroFen fields; _id is assigned by SQLite when a row is
		// inserted.
		db.execSQL("CREATE TABLE " + TABLE + " (" + DorroFenColumns.id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ DorroFenColumns.itemId + " TEXT, " + DorroFenColumns.status + " TEXT, "
				+ DorroFenColumns.percent + " INTEGER, " + DorroFenColumns.pickColor + " TEXT, "
				+ DorroFenColumns.allSortColor + " TEXT, " + DorroFenColumns.filledIds + " TEXT, "
				+ DorroFenColumns.savePath + " TEXT, " + DorroFenColumns.pic_version + " TEXT, "
				+ DorroFenColumns.updateTime + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Inserts the record, or updates it when it was read from the store. type is DorroFen.class. */
	public static void save(Class<?> type, Object record) {
		// Any record that is not a DorroFen throws ClassCastException here.
		DorroFen art = (DorroFen) record;
		ContentValues values = new ContentValues();
		values.put(DorroFenColumns.itemId, art.getItemId());
		values.put(DorroFenColumns.status, art.getStatus());
		values.put(DorroFenColumns.percent, art.getPercent());
		values.put(DorroFenColumns.pickColor, art.getPickColor());
		values.put(DorroFenColumns.allSortColor, art.getAllSortColor());
		values.put(DorroFenColumns.filledIds, art.getFilledIds());
		values.put(DorroFenColumns.savePath, art.getSavePath());
		values.put(DorroFenColumns.pic_version, art.getPic_version());
		values.put(DorroFenColumns.updateTime, art.getUpdateTime());
		SQLiteDatabase db = instance.getWritableDatabase();
		// An id above 0 updates the row with that _id. Otherwise the row is inserted and the
		// record takes the new id, so saving the same object twice updates it the second time.
		// insert returns -1 when it fails, which leaves the id at -1, so a later save inserts
		// again.
		if (art.getId() > 0) {
			db.update(TABLE, values, DorroFenColumns.id + "=?", new String[]{String.valueOf(art.getId())});
		} else {
			art.setId(db.insert(TABLE, null, values));
		}
	}

	/** Every record whose columns (the map's keys, DorroFenColumns names) equal the map's values. */
	public static ArrayList<DorroFen> query(Map<String, String> where) {
		StringBuilder selection = new StringBuilder();
		String[] args = new String[where.size()];
		int i = 0;
		for (Map.Entry<String, String> entry : where.entrySet()) {
			if (i > 0) {
				selection.append(" AND ");
			}
			// Keys go into the SQL text as they are, so they must be DorroFenColumns names; values
			// are bound as arguments. For example, {status: completed, itemId: a1} gives "status=?
			// AND itemId=?" with the arguments in the same order. An empty map gives an empty
			// selection, which returns every record.
			selection.append(entry.getKey()).append("=?");
			args[i++] = entry.getValue();
		}
		return query(selection.toString(), args);
	}

	/** Records matching selection, newest update first. */
	public static ArrayList<DorroFen> query(String selection, String[] selectionArgs) {
		ArrayList<DorroFen> list = new ArrayList<>();
		Cursor cursor = instance.getReadableDatabase().query(TABLE, null, selection, selectionArgs, null, null,
				DorroFenColumns.updateTime + " DESC, " + DorroFenColumns.id + " DESC");
		// The finally block closes the cursor even if reading a column throws.
		try {
			while (cursor.moveToNext()) {
				DorroFen art = new DorroFen();
				art.setId(cursor.getLong(cursor.getColumnIndexOrThrow(DorroFenColumns.id)));
				art.setItemId(cursor.getString(cursor.getColumnIndexOrThrow(DorroFenColumns.itemId)));
				art.setStatus(cursor.getString(cursor.getColumnIndexOrThrow(DorroFenColumns.status)));
				art.setPercent(cursor.getInt(cursor.getColumnIndexOrThrow(DorroFenColumns.percent)));
				art.setPickColor(cursor.getString(cursor.getColumnIndexOrThrow(DorroFenColumns.pickColor)));
				art.setAllSortColor(cursor.getString(cursor.getColumnIndexOrThrow(DorroFenColumns.allSortColor)));
				art.setFilledIds(cursor.getString(cursor.getColumnIndexOrThrow(DorroFenColumns.filledIds)));
				art.setSavePath(cursor.getString(cursor.getColumnIndexOrThrow(DorroFenColumns.savePath)));
				art.setPic_version(cursor.getString(cursor.getColumnIndexOrThrow(DorroFenColumns.pic_version)));
				art.setUpdateTime(cursor.getLong(cursor.getColumnIndexOrThrow(DorroFenColumns.updateTime)));
				list.add(art);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public static void delete(Object record) {
		// A record that was never stored has id 0, so it matches no row and nothing is deleted.
		instance.getWritableDatabase().delete(TABLE, DorroFenColumns.id + "=?", new String[]{String.valueOf(((DorroFen) record).getId())});
	}

	/** Removes every record of the item. */
	public static void deleteByItemId(String itemId) {
		instance.getWritableDatabase().delete(TABLE, DorroFenColumns.itemId + "=?", new String[]{itemId});
	}
}
