package pl.ixdavia.main;

/**
 * One row of the main screen configuration: a tile, its name, and whether the main screen shows
 * it.
 */
public final class TileItem {

    private final int id;
    private final String name;
    private boolean enabled;

    public TileItem(int id, String name, boolean enabled) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
