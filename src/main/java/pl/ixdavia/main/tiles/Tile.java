package pl.ixdavia.main.tiles;

/**
 * One stripe of the main screen: a stripe type (a kind of offers) and its value (how many of them
 * it shows). The id stands for the pair, so a stripe row can be rebuilt from the id alone.
 */
public final class Tile {

    private final int typeId;
    private final int valueId;
    private final boolean enabled;
    private final String name;

    public Tile(int typeId, int valueId, boolean enabled, String name) {
        this.typeId = typeId;
        this.valueId = valueId;
        this.enabled = enabled;
        this.name = name;
    }

    public static int idOf(int typeId, int valueId) {
        return typeId * 1000 + valueId;
    }

    static int typeOf(int id) {
        return id / 1000;
    }

    static int valueOf(int id) {
        return id % 1000;
    }

    public int getId() {
        return idOf(typeId, valueId);
    }

    public int getTypeId() {
        return typeId;
    }

    public int getValueId() {
        return valueId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }
}
