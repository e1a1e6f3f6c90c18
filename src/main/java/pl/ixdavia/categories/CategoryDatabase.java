/*
 * Wraps the recentCategories table. open must be called before any insert, query or clear, and
 * close releases the helper. Rows are keyed by the position the caller passes. getRecentCategories
 * returns them sorted by that id in ascending order, so position 0 comes first.
 */
package pl.ixdavia.categories;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import pl.ixdavia.android.common.base.categories.CategoryItem;

public final class CategoryDatabase {

  private final Context context;
  private SQLiteDatabase database;
  private RecentCategoriesDbHelper dbHelper;

  public CategoryDatabase(Context context) {
    this.context = context;
    this.dbHelper = new RecentCategoriesDbHelper(this.context);
  }

  public final CategoryDatabase open() {
    database = dbHelper.getWritableDatabase();
    return this;
  }

  public final void close() {
    dbHelper.close();
  }

  /**
   * The leaf flag is stored as 1 or 0. Returns the new row id, or -1 if the insert fails, as
   * SQLiteDatabase.insert does.
   */
  public final long insertCategory(int id, CategoryItem category) {
    ContentValues values = new ContentValues();
    values.put("id", id);
    values.put("categoryId", category.getId());
    values.put("categoryName", category.getName());
    values.put("parentName", category.getParent());
    values.put("isLeaf", category.isLeaf() ? 1 : 0);

    return database.insert("recentCategories", null, values);
  }

  public final Cursor getRecentCategories() {
    String[] columns = {"id", "categoryId", "categoryName", "parentName", "isLeaf"};

    return database.query("recentCategories", columns, null, null, null, null, "id ASC");
  }

  public final boolean clearRecent() {
    // True only when at least one row was deleted; an empty table gives false.
    return database.delete("recentCategories", null, null) > 0;
  }
}
