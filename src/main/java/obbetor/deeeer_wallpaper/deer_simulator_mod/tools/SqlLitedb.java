/*
 * Stores favourite images as plain strings in a one-column SQLite table, favtable, in the database
 * file favoritedatabase at schema version 1. insertinto and removefrom change the table and show a
 * toast with the outcome, while contains and selectfrom read it. Every method opens the database
 * itself and closes it before returning, so callers hold no connection between calls.
 */
package obbetor.deeeer_wallpaper.deer_simulator_mod.tools;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import obbetor.deeeer_wallpaper.deer_simulator_mod.ImgModel;

public class SqlLitedb extends SQLiteOpenHelper {

    public SqlLitedb(Context context) {
        // SQLiteOpenHelper runs onCreate when this database file is first created on the device,
        // so the table exists before any query.
        super(context, "favoritedatabase", null, 1);


    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column has no unique constraint, so inserting the same string twice stores two rows.
        String createtable="create table favtable (img text)";
        db.execSQL(createtable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    public void insertinto(Activity activity, String img){
        // Errors while opening or inserting are caught and shown as the retry toast instead of
        // being thrown to the caller.
        try {
            SQLiteDatabase sqLiteDatabase=getWritableDatabase();
            ContentValues contentValues=new ContentValues();
            contentValues.put("img",img);
            sqLiteDatabase.insert("favtable",null,contentValues);
            sqLiteDatabase.close();
            Toast.makeText(activity,"added to favorite",Toast.LENGTH_SHORT).show();

        }catch (Exception e){
            Toast.makeText(activity,"please try later",Toast.LENGTH_SHORT).show();
        }
    }
    public void removefrom(Activity activity, String img){
        try {
            SQLiteDatabase sqLiteDatabase=getWritableDatabase();
            // The where clause matches every row equal to img, so duplicates stored by insertinto
            // are all removed at once.
            sqLiteDatabase.delete("favtable","img=?",new String[]{img});
            sqLiteDatabase.close();
            Toast.makeText(activity,"removed from favorite",Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            Toast.makeText(activity,"please try later",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns true when at least one row equals img.
     */
    public boolean contains(String img){
        // Unlike insertinto and removefrom, this method catches no errors, so they reach the
        // caller.
        SQLiteDatabase sqLiteDatabase=getWritableDatabase();

        String[] columns={"img"};
        String select="img=?";
        String[] selectArg={img};

        Cursor cursor=sqLiteDatabase.query("favtable",columns,select,selectArg,null, null, null);
        // moveToFirst is true only when the query found a row, so one match is enough, and both
        // branches close the cursor before the database.
        if (cursor.moveToFirst()){
            cursor.close();
            sqLiteDatabase.close();
            return true;
        }else {
        cursor.close();
        sqLiteDatabase.close();
            return false;
        }
    }
    /**
     * Returns every stored string wrapped in ImgModel, in table order. An empty table gives an empty
     * list.
     */
    public List<ImgModel> selectfrom() {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        List<ImgModel> al = new ArrayList<>();
        Cursor c = sqLiteDatabase.query("favtable", new String[]{"img"},null,null,null,null,null);
        if (c.moveToFirst()) {
            do {
                // Column 0 is img, the only column requested.
                al.add(new ImgModel(c.getString(0)));
            } while (c.moveToNext());
        }
        c.close();
        sqLiteDatabase.close();
        return al;
    }
}
