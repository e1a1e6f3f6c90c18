package pl.ixdavia.main.bargains;

/**
 * The name of a group of bargains, shown above them.
 */
final class BargainsHeaderItem {

    private final String name;

    BargainsHeaderItem(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }
}
