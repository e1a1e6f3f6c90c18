package pl.ixdavia.main.bargains;

/**
 * A screen that holds the bargains list's adapter for its fragment.
 */
public interface BargainsContainer {
    BargainsAdapter getBargainsAdapter();
}
