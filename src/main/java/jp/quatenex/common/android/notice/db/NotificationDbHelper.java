/*
 * Stores one record per notification in the SQLite table notification_pref inside
 * linenotice_pref.db, holding a noti_id, a JSON string and a read timestamp. Each database method
 * is synchronized, gets the database through getWritableDatabase and closes it when done, so calls
 * on one helper run one at a time. insertOrUpdate writes rows, selectAll and selectById read them
 * back as NotificationRow objects in NotificationColumns order, and deleteNotification and
 * resetTable remove them.
 */
package jp.quatenex.common.android.notice.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import jp.quatenex.common.android.notice.util.Logger;

public final class NotificationDbHelper extends SQLiteOpenHelper
{
	private static Logger log = new Logger("LAN-NotificationDB");

	public NotificationDbHelper(Context context)
	{
		// This is schema version 1; raising the number makes onUpgrade drop and recreate the
		// table, which discards every stored row.
		super(context, "linenotice_pref.db", null, 1);
	}

	private void createTable(SQLiteDatabase db)
	{
		// _ID is the only key and noti_id has no unique constraint, so one row per noti_id holds
		// only because insertOrUpdate checks for an existing row before inserting.
		String sql = "CREATE TABLE notification_pref (" + NotificationColumns._ID
				+ " INTEGER PRIMARY KEY," + NotificationColumns.NOTI_ID + " LONG," + NotificationColumns.JSON_DATA
				+ " STRING," + NotificationColumns.READ_TIMESTAMP + " LONG" + ");";

		log.debug(sql);
		db.execSQL(sql);
	}

	private void dropTable(SQLiteDatabase db)
	{
		String sql = "DROP TABLE IF EXISTS notification_pref";
		log.debug(sql);
		db.execSQL(sql);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		log.debug("create!!");
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		log.debug("drop table!!");
		db.execSQL("DROP TABLE IF EXISTS notification_pref");
		createTable(db);
	}

	public synchronized void resetTable()
	{
		SQLiteDatabase db = null;
		try
		{
			db = getWritableDatabase();
			dropTable(db);
			createTable(db);
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			if (db != null)
			{
				db.close();
			}
		}
	}

	public synchronized void deleteNotification(long notiId)
	{
		SQLiteDatabase db = null;
		try
		{
			db = getWritableDatabase();
			// The long id is formatted straight into the WHERE text, e.g. noti_id=42, and every
			// row carrying that id is deleted.
			db.delete("notification_pref", String.format("%s=%s", NotificationColumns.NOTI_ID,
					notiId), null);
		}
		catch (SQLiteException e)
		{
			log.error("deleteNotification", e);
		}
		finally
		{
			if (db != null)
			{
				db.close();
			}
		}
	}

	public synchronized void insertOrUpdate(long notiId, String jsonData, long readTimestamp)
	{
		Cursor c = null;
		// The same clause serves both the existence query and the later update, so both match
		// exactly the same rows.
		String whereClause = String.format("%s=%s", NotificationColumns.NOTI_ID, notiId);
		SQLiteDatabase db = null;
		try
		{
			db = getWritableDatabase();
			c = db.query("notification_pref", new String[] { NotificationColumns.NOTI_ID },
					whereClause, null, null, null, null);
		}
		catch (Exception e)
		{
			log.error("insertOrUpdate ", e);
		}

		// When jsonData is null the column is left out, so an update keeps the stored JSON and an
		// insert leaves it null; noti_id and the timestamp are always written.
		ContentValues cv = new ContentValues();
		cv.put(NotificationColumns.NOTI_ID, notiId);
		if (jsonData != null)
		{
			cv.put(NotificationColumns.JSON_DATA, jsonData);
		}
		cv.put(NotificationColumns.READ_TIMESTAMP, readTimestamp);

		// If any row matches, update rewrites all rows with this noti_id. An empty cursor, or a
		// query that failed and left c null, leads to an insert instead.
		if (c != null && c.getCount() > 0)
		{
			db.update("notification_pref", cv, whereClause, null);
		}
		else
		{
			try
			{
				db.insertOrThrow("notification_pref", null, cv);
			}
			catch (Exception e)
			{
				log.error("insertOrUpdate insert", e);
			}
		}

		if (c != null)
		{
			c.close();
		}
		if (db != null)
		{
			db.close();
		}
	}

	public synchronized ArrayList<NotificationRow> selectAll()
	{
		SQLiteDatabase db = null;
		Cursor c = null;
		try
		{
			db = getWritableDatabase();
			c = db.query("notification_pref", NotificationColumns.columns, null, null, null,
					null, null);
		}
		catch (SQLiteException e)
		{
			log.error("selectAll", e);
		}

		ArrayList<NotificationRow> result = new ArrayList<NotificationRow>();

		// A failed query leaves c null, and the caller then gets an empty list rather than null.
		if (c == null)
		{
			if (db != null)
			{
				db.close();
			}
			return result;
		}

		// The indexes are looked up once, before the loop. The projection is
		// NotificationColumns.columns, so all three columns are present.
		int notiIdIndex = c.getColumnIndex(NotificationColumns.NOTI_ID);
		int jsonIndex = c.getColumnIndex(NotificationColumns.JSON_DATA);
		int readTimestampIndex = c.getColumnIndex(NotificationColumns.READ_TIMESTAMP);
		while (c.moveToNext())
		{
			NotificationRow row = new NotificationRow();
			row.notiId = c.getLong(notiIdIndex);
			row.jsonData = c.getString(jsonIndex);
			row.readTimestamp = c.getLong(readTimestampIndex);
			result.add(row);
		}

		c.close();
		db.close();
		return result;
	}

	public synchronized NotificationRow selectById(long notiId)
	{
		SQLiteDatabase db = null;
		try
		{
			db = getWritableDatabase();
		}
		catch (SQLiteException e)
		{
			log.error("select1", e);
			// Null is returned here when the database cannot be opened. It is also returned when
			// no row matches or a column lookup throws.
			return null;
		}

		String whereClause = String.format("%s=%s", NotificationColumns.NOTI_ID, notiId);
		Cursor c = db.query("notification_pref", NotificationColumns.columns, whereClause,
				null, null, null, null);

		NotificationRow row = null;
		// Only the first matching row is read, even if duplicates of the noti_id exist.
		if (c.moveToFirst())
		{
			try
			{
				int notiIdIndex = c.getColumnIndexOrThrow(NotificationColumns.NOTI_ID);
				int jsonIndex = c.getColumnIndexOrThrow(NotificationColumns.JSON_DATA);
				int readTimestampIndex = c.getColumnIndex(NotificationColumns.READ_TIMESTAMP);

				row = new NotificationRow();
				row.notiId = c.getLong(notiIdIndex);
				row.jsonData = c.getString(jsonIndex);
				row.readTimestamp = c.getLong(readTimestampIndex);
			}
			catch (Exception e)
			{
				log.error("select2", e);
			}
		}
		c.close();
		db.close();
		return row;
	}
}
