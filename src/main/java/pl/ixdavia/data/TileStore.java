package pl.ixdavia.data;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.main.tiles.Tile;

/**
 * The main screen's stripes in their order, as the stripes table last held them.
 */
public final class TileStore {

    private final List<Tile> tiles = new ArrayList<Tile>();

    public synchronized void setTiles(List<Tile> list) {
        tiles.clear();
        tiles.addAll(list);
    }

    public synchronized List<Tile> getTiles() {
        return new ArrayList<Tile>(tiles);
    }

    public synchronized Tile getTile(int id) {
        for (Tile tile : tiles) {
            if (tile.getId() == id) {
                return tile;
            }
        }
        return null;
    }
}
