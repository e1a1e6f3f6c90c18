package pl.ixdavia.main.tiles;

import android.content.Context;

import cz.aukro.R;

import java.util.LinkedHashMap;

import pl.ixdavia.android.common.base.tile.TileTable;

/**
 * The stripe types (the kinds of offers that the tile store keeps, numbered from 1 in
 * {@link TileTable} order) and, for each, the values it can take (how many offers the stripe
 * shows, in steps of 5 up to what the store keeps).
 */
public final class TileDictionary {

    private static final int[] TYPE_NAMES = {R.string.tile_recent_offers, R.string.tile_watched_offers,
            R.string.tile_bought_offers, R.string.tile_bid_offers, R.string.tile_bargains,
            R.string.tile_recommendations};

    private final Context context;

    public TileDictionary(Context context) {
        this.context = context;
    }

    public LinkedHashMap<Integer, String> getStripeTypes() {
        LinkedHashMap<Integer, String> types = new LinkedHashMap<Integer, String>();
        for (TileTable table : TileTable.values()) {
            types.put(table.ordinal() + 1, context.getString(TYPE_NAMES[table.ordinal()]));
        }
        return types;
    }

    /** Empty for an unknown type. */
    public LinkedHashMap<Integer, String> getStripeValues(int typeId) {
        LinkedHashMap<Integer, String> values = new LinkedHashMap<Integer, String>();
        if (typeId >= 1 && typeId <= TileTable.values().length) {
            int max = TileTable.values()[typeId - 1].getMaxItems();
            for (int count = 5; count <= max; count += 5) {
                values.put(count, context.getString(R.string.tile_offer_count, count));
            }
        }
        return values;
    }

    /** The default stripe of a type: all the offers the store keeps. */
    public int getDefaultValue(int typeId) {
        return TileTable.values()[typeId - 1].getMaxItems();
    }

    public String getName(int typeId, int valueId) {
        String type = getStripeTypes().get(typeId);
        return context.getString(R.string.tile_name, type, valueId);
    }
}
