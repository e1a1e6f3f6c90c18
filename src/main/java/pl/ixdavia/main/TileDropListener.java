package pl.ixdavia.main;

/**
 * Moves a dropped tile to its new place in the configuration list.
 */
final class TileDropListener implements DropListener {

    private final ConfigureMainScreenActivity activity;

    TileDropListener(ConfigureMainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrop(int from, int to) {
        activity.tilesAdapter.move(from, to);
    }
}
