package app.skins;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps its own handle, myDataBase, on a file copied from assets. The constructor copies the file
 * when it is missing and then opens it read-write.
 */
public class SkinsDatabase extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

  private final static String [] columns = {"_id, id, name, link, favorite"};
  // The Android's default system path of your application databases.
  private static String DB_PATH;
  private static String DB_NAME = "db.db";
  private SQLiteDatabase myDataBase;
  private final Context myContext;

  public SkinsDatabase(Context context) {

    super(context, DB_NAME, null, 1);
    this.myContext = context;
    // DB_PATH must be set before ensureDatabase and openDatabase run, since both build the file
    // path from it. Failures in either step are only logged or dropped, so myDataBase can still be
    // null afterwards.
    DB_PATH = myContext.getFilesDir().getParentFile().getPath() + "/databases/";
    try {
      this.ensureDatabase();
    } catch (final Exception e) {
      Log.d("MainActivity", "Unable to create database");
    }
    try {
    this.openDatabase();
    } catch (Exception e) {
    }
  }

  /**
   * Creates a empty database on the system and rewrites it with your own database.
   * */
  public void ensureDatabase() {
    // The copy runs only when the file cannot be opened, so an existing database, saved favorites
    // included, is never overwritten.
    final boolean dbExist = this.databaseExists();
    if (!dbExist) {
      //By calling this method and empty database will be created into the default system path
      //of your application so we are going to be able to overwrite that database with our database.
      this.getReadableDatabase();
      try {
        this.copyDatabaseFromAssets();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Check if the database already exist to avoid re-copying the file each time you open the application.
   * @return true if it exists, false if it doesn't
   */
  private boolean databaseExists() {
    SQLiteDatabase checkDB = null;
    try {
      checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
    } catch (final SQLiteException e) {
      // database does not exist yet
    }
    if (checkDB != null) {
      checkDB.close();
    }
    return (checkDB == null) ? false : true;
  }

  /**
   * Copies your database from your local assets-folder to the just created empty database in the
   * system folder, from where it can be accessed and handled.
   * This is done by transferring bytestream.
   * */
  private void copyDatabaseFromAssets() throws IOException {
    // The asset and the on-device file share the name DB_NAME.
    InputStream myInput = myContext.getAssets().open(DB_NAME);
    // Path to the just created empty db
    final String outFileName = DB_PATH + DB_NAME;
    // Open the empty db as the output stream
    final OutputStream myOutput = new FileOutputStream(outFileName);
    try {
      // transfer bytes from the inputfile to the outputfile
      byte[] buffer = new byte[1024];
      int length;
      while ((length = myInput.read(buffer))>0) {
        myOutput.write(buffer, 0, length);
      }
      myOutput.flush();
    } finally {
      //Close the streams
      myOutput.close();
      myInput.close();
    }
  }

  public void openDatabase() {
    // Open the database      
    myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
  }

  @Override
    public synchronized void close() {
      // myDataBase is opened separately from the parent's handle, so it is closed here as well as
      // in super.close().
      if (myDataBase != null)
        myDataBase.close();
      super.close();
    }

  public void openWritableDatabase() {
    // Falls back to getWritableDatabase() only when the constructor did not leave a handle in
    // myDataBase.
    if (myDataBase == null)
      myDataBase = getWritableDatabase();
  }

  public Cursor getMaleSkins() {
    openWritableDatabase();
    // Rows marked "Interchangeable" appear in both the male and female lists. Every list is sorted
    // by name.
    String[] args = {"Male", "Interchangeable"};
    return myDataBase.query("skins", columns, "sex = ? OR sex = ?", args, null, null, "name");
  }

  public Cursor getFemaleSkins() {
    openWritableDatabase();
    String[] args = {"Female", "Interchangeable"};
    return myDataBase.query("skins", columns, "sex = ? OR sex = ?", args, null, null, "name");
  }

  public Cursor getOtherSkins() {
    openWritableDatabase();
    String[] args = {"Other"};
    return myDataBase.query("skins", columns, "sex = ?", args, null, null, "name");
  }

  public Cursor getFavoriteSkins() {
    openWritableDatabase();
    String[] args = {"1"};
    return myDataBase.query("skins", columns, "favorite = ?", args, null, null, "name");
  }

  public void toggleFavorite(String id) {
    openWritableDatabase();
    ContentValues updatedValues = new ContentValues();
    // Any stored value other than 0 becomes "0". Favorites are stored as "1" so that
    // getFavoriteSkins can match them.
    updatedValues.put("favorite", getFavorite(id) == 0 ? "1" : "0");
    String[] whereArgs = {id};
    myDataBase.update("skins", updatedValues, "id = ?", whereArgs);
  }

  public int getFavorite(String id) {
    openWritableDatabase();
    String[] resultColumns = {"favorite"};
    String[] whereValues = {id};
    // The id must match a row, because the first row is read without checking whether one exists.
    Cursor cursor = myDataBase.query("skins", resultColumns, "id = ?", whereValues, null, null, null);
    cursor.moveToFirst();
    int result = cursor.getInt(0);
    cursor.close();
    return result;
  }

}
