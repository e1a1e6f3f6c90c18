package pl.ixdavia.cm.android.analytics.aspect;

import org.aspectj.lang.NoAspectBoundException;

/**
 * Creates the singleton instance of this aspect in the {@link #instance} field when the class is loaded.
 * If creating the aspect fails, the error is saved instead.
 * {@link #getInstance()} returns the singleton or throws an exception carrying the saved error.
 */
public final class AspectHolder {

    /**
     * Singleton aspect instance. It'll be {@code null} if there were exceptions
     * during aspect initialization
     */
    public static final AspectHolder instance;

    /**
     * An error that occurred during aspect creation
     */
    private static Throwable initError;

    static {
        // The temporary local lets the final field be assigned exactly once after the try, whether
        // construction succeeded or failed.
        AspectHolder temp = null;
        try {
            temp = new AspectHolder();
        } catch (Throwable t) {
            // no logging nor throwing any exceptions here
            initError = t;
        }
        instance = temp;
    }

    /**
     * Returns the instance, otherwise throws exception.
     * @return the instance of the aspect.
     */
    public static AspectHolder getInstance() {
        // A null instance means construction failed; the saved error becomes the cause, so the
        // original failure stays visible to the caller.
        if (instance == null) {
            throw new NoAspectBoundException("pl.ixdavia.cm.android.analytics.aspect.LoggingExceptionAspect", initError);
        }
        return instance;
    }
}
