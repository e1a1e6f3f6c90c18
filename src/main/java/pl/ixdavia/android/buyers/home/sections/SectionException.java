package pl.ixdavia.android.buyers.home.sections;

/**
 * Unchecked exception that carries the mapper it concerns along with a message.
 */
public final class SectionException extends RuntimeException {

    final HomeOffersMapper controller;

    public SectionException(HomeOffersMapper controller, String message) {
        super(message);
        this.controller = controller;
    }

}
