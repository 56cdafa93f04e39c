/*
 * Gives query access to a SQLite database of city area codes that is shipped as a raw resource.
 * open copies the resource into the app cache as cityarea.db and opens it read-write with foreign
 * keys on. The query methods return cursors with a column aliased to _id, and close releases the
 * handle. dbPath is set only inside initialize, so isExists and getDbPath need open to have run
 * first.
 */
package com.briderio.converteranpro;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.widget.Toast;

import com.briderio.utility.AndroidFileUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CityAreaCodes
{
    //References to the database
    private File dbPath;
    private SQLiteDatabase db = null;
	
    private boolean initialize(Context context)
    {
        boolean result = false;
        // FileOutputStream truncates the file, so the cache copy is overwritten on every call and
        // any writes made to the previous copy are lost.
        dbPath = new File(context.getCacheDir(), "cityarea.db");
        try
        {
            AndroidFileUtility.copyFile(context.getResources().openRawResource(R.raw.cityarea), new FileOutputStream(dbPath));
            result = true;
        }
        catch(Resources.NotFoundException rnfex)
        {
            // A copy failure is shown as a short message and reported as false; open turns that
            // into a FileNotFoundException naming the path.
            Toast.makeText(context, rnfex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        catch(IOException ioex)
        {
            Toast.makeText(context, ioex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        
        return result;
    }

    public void open(Context context) throws SQLiteException, Resources.NotFoundException, FileNotFoundException, IOException
    {
        // The database is copied and opened only when no open handle exists, and each reopen
        // copies it again. A failed copy is not opened.
        if (db == null || db.isOpen() == false)
        {
            if (!initialize(context)) throw new FileNotFoundException(dbPath.getAbsolutePath());
            db = SQLiteDatabase.openDatabase(dbPath.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }
    
    public void close()
    {
        if (db != null) db.close();
        db = null;
    }  
	
	public boolean isExists()
	{
		return dbPath.exists();
	}

	public String getDbPath()
	{
		return dbPath.getAbsolutePath();
	}
    
    public void beginTransaction()
    { 
		db.beginTransaction();
    } 
	
    public void commit()
    {
        // This only marks the transaction as successful; endTransaction must still be called to
        // commit it, and ending without this call rolls the transaction back.
        db.setTransactionSuccessful();
    }
	
    public void endTransaction()
    {
        db.endTransaction();
	} 

    public Cursor getCountries()
    {
   	    // CountryID is renamed _id so the cursor has the key column that Android cursor adapters
   	    // require; rows come sorted by country name.
   	    return db.rawQuery("SELECT CountryID AS _id, Country FROM Countries ORDER BY Country", null);
    }

    public Cursor getAreaCodes(String country, String query)
    {
        // random() supplies the _id column, and its values change from query to query rather than
        // identifying a row.
        String sql = "SELECT random() AS _id, AreaCodes.City AS City, Countries.Country AS Country, AreaCodes.AreaCode AS AreaCode"
                    + " FROM AreaCodes"
               + " INNER JOIN Countries ON Countries.CountryID = AreaCodes.CountryID"
                   + " WHERE Countries.Country = ?";

        String[] args = new String[] {country};
        if(query != null)
        {
            sql += " AND (AreaCodes.City LIKE ? OR AreaCodes.AreaCode LIKE ?)";
            // The search text is wrapped in % for a substring LIKE on city or code, so "12"
            // matches any code containing 12; a null query returns every city of the country.
            // Values are passed as bound arguments rather than joined into the SQL.
            args = new String[] {country, "%" + query + "%", "%" + query + "%"};
        }
        return db.rawQuery(sql, args);
    }
}
