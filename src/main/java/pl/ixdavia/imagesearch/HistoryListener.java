package pl.ixdavia.imagesearch;

/**
 * The history screen as its list asks it: the show mode that its link named.
 */
public interface HistoryListener {

    int getShowMode();
}
