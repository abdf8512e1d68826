/*
 * Stores news items in one SQLite table keyed by id and type together, so the same id under two
 * types gives two rows.
 */
package base.news.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Articles the user has read.
 */
public class NewsDbHelper extends SQLiteOpenHelper {

	private static final String TABLE = "news";

	public NewsDbHelper(Context context) {
		super(context, "news.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER, type INTEGER, title TEXT, media TEXT,"
				+ " date TEXT, content TEXT, PRIMARY KEY (id, type))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, so saved articles are lost on upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	public void save(NewsItem item) {
		// INSERT OR REPLACE overwrites the row with the same id and type, so saving an item again
		// updates it instead of failing.
		getWritableDatabase().execSQL("INSERT OR REPLACE INTO " + TABLE
				+ " (id, type, title, media, date, content) VALUES (?, ?, ?, ?, ?, ?)",
				new Object[] { item.id, item.type, item.title, item.media, item.date, item.content });
	}
}
