package pl.ixdavia.main;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.data.TileStore;
import pl.ixdavia.main.tiles.StripeDatabase;
import pl.ixdavia.main.tiles.Tile;
import pl.ixdavia.main.tiles.TileDictionary;

/**
 * Loads the main screen's stripes from the stripes table into the tile store (writing one shown
 * stripe per stripe type, with its default value, when the table is empty) and names them from the
 * dictionary.
 */
public final class TileManager {

    private final Context context;
    private final TileStore tileStore;
    private final TileDictionary dictionary;

    public TileManager(Context context, TileStore tileStore) {
        this.context = context;
        this.tileStore = tileStore;
        this.dictionary = new TileDictionary(context);
        load();
    }

    public TileStore getTileStore() {
        return tileStore;
    }

    public TileDictionary getDictionary() {
        return dictionary;
    }

    /** After the stripes table was written: reloads the store from it when asked to. */
    public void commit(boolean reload) {
        if (reload) {
            load();
        }
    }

    private void load() {
        StripeDatabase db = new StripeDatabase(context);
        List<Tile> tiles = read(db);
        if (tiles.isEmpty()) {
            int position = 0;
            for (Integer typeId : dictionary.getStripeTypes().keySet()) {
                db.insertStripe(position++, typeId, dictionary.getDefaultValue(typeId));
            }
            tiles = read(db);
        }
        db.close();
        tileStore.setTiles(tiles);
    }

    private List<Tile> read(StripeDatabase db) {
        List<Tile> tiles = new ArrayList<Tile>();
        Cursor cursor = db.queryStripes();
        while (cursor.moveToNext()) {
            int typeId = cursor.getInt(2);
            int valueId = cursor.getInt(3);
            tiles.add(new Tile(typeId, valueId, cursor.getInt(1) == 1, dictionary.getName(typeId, valueId)));
        }
        cursor.close();
        return tiles;
    }
}
