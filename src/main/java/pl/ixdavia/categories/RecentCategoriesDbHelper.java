/*
 * Opens the "recent_categories.db" file at schema version 3 and creates the recentCategories table
 * on first use. An upgrade from any older version drops and rebuilds the table, so stored recents
 * are lost.
 */
package pl.ixdavia.categories;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class RecentCategoriesDbHelper extends SQLiteOpenHelper {

  public RecentCategoriesDbHelper(Context context) {
    super(context, "recent_categories.db", null, 3);
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    db.execSQL("create table recentCategories (id integer,categoryId INTEGER,categoryName VARCHAR,parentName VARCHAR,isLeaf INTEGER);");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // SQLiteOpenHelper calls onUpgrade only when the stored version is below 3, so this branch
    // runs on every upgrade.
    if (oldVersion != 3) {
      db.execSQL("DROP TABLE IF EXISTS recentCategories");

      onCreate(db);
    }
  }
}
