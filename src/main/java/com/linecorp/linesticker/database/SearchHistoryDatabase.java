/*
 * Keeps a newest-first search history of unique texts in one SQLite table, capped at 20 rows. Each
 * method opens its own database and closes it in finally. saveSearch calls getHistoryCount,
 * trimHistory and deleteHistory, each of which opens and closes the database on its own, before
 * saveSearch opens it for the insert. Failures are printed and turned into a default return value,
 * not thrown.
 */
package com.linecorp.linesticker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDatabase extends SQLiteOpenHelper
{
  public SearchHistoryDatabase(Context context)
  {
    // Uses the database file LineSticker.db at schema version 1, and the helper runs onCreate the
    // first time the file is opened.
    super(context, "LineSticker.db", null, 1);
  }

  // Removes every entry after the newest 19
  private void trimHistory()
  {
    // The list is a copy ordered newest first, so deleting rows inside the loop does not shift the
    // indices being walked.
    List<String> history = getHistory();
    for (int i = 19; i < history.size(); i++)
    {
      deleteHistory(history.get(i));
    }
  }

  /**
   * Returns true only when the delete of all rows finishes without an exception.
   */
  public boolean clearHistory()
  {
    SQLiteDatabase database = null;
    boolean cleared = false;
    try
    {
      database = getWritableDatabase();
      database.delete("SEARCH_HISTORY", null, null);
      cleared = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (database != null)
        database.close();
    }
    return cleared;
  }

  public boolean deleteHistory(String text)
  {
    // Starts true, so a text with no matching row still reports success, and only an exception
    // makes it false.
    boolean deleted = true;
    SQLiteDatabase database = null;
    try
    {
      database = getWritableDatabase();
      database.delete("SEARCH_HISTORY", "SEARCH_TEXT = ?", new String[] { text });
    }
    catch (Exception e)
    {
      e.printStackTrace();
      deleted = false;
    }
    finally
    {
      if (database != null)
        database.close();
    }
    return deleted;
  }

  public List<String> getHistory()
  {
    SQLiteDatabase database = null;
    Cursor cursor = null;
    // Rows are ordered by SEARCH_TIME, newest first, and on failure the rows read so far are
    // returned, possibly none.
    List<String> history = new ArrayList<>();
    try
    {
      database = getReadableDatabase();
      cursor = database.query("SEARCH_HISTORY", new String[] { "SEARCH_TEXT" }, null, null, null, null, "SEARCH_TIME desc");
      while (cursor.moveToNext())
        history.add(cursor.getString(0));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (cursor != null)
        cursor.close();
      if (database != null)
        database.close();
    }
    return history;
  }

  private int getHistoryCount()
  {
    // Stays 0 if the query fails, and then saveSearch skips trimming.
    int count = 0;
    Cursor cursor = null;
    SQLiteDatabase database = null;
    try
    {
      database = getReadableDatabase();
      cursor = database.rawQuery("select count(*) from SEARCH_HISTORY", null);
      if (cursor.moveToNext())
        count = cursor.getInt(0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (cursor != null)
        cursor.close();
      if (database != null)
        database.close();
    }
    return count;
  }

  @Override
  public void onCreate(SQLiteDatabase database)
  {
    // SEARCH_TEXT is the primary key, so each text is stored at most once, and SEARCH_TIME
    // defaults to the insert time.
    database.execSQL("create table if not exists SEARCH_HISTORY(SEARCH_TEXT text primary key,SEARCH_TIME datetime default current_timestamp);");
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
  }

  public void saveSearch(String text)
  {
    SQLiteDatabase database = null;
    try
    {
      // Example: with 20 rows stored, trimHistory deletes the row at index 19, leaving 19, and the
      // insert below brings the total back to 20. If the text was among the kept rows, the delete
      // first drops the total to 18, and the insert brings it to 19.
      if (getHistoryCount() >= 20)
        trimHistory();
      // Re-inserting moves an existing entry to the newest position
      deleteHistory(text);
      database = getWritableDatabase();
      ContentValues values = new ContentValues();
      // Only the text is set, so SEARCH_TIME takes the column default and the entry sorts as
      // newest.
      values.put("SEARCH_TEXT", text);
      database.insert("SEARCH_HISTORY", null, values);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (database != null)
        database.close();
    }
  }
}
