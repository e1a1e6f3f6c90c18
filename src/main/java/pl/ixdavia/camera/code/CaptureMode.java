package pl.ixdavia.camera.code;

/**
 * Values for CaptureActivity.sourceMode; its default 0 matches none until onResume assigns one.
 */
final class CaptureMode {

    protected CaptureMode() {}

    /**
     * Scanning mode determined from the launching intent.
     */
    public static final int INTENT_RESULT_MODE = 1;

    /**
     * Scanning mode determined from the launching intent.
     */
    public static final int URL_RESULT_MODE = 2;

    /**
     * Scanning mode determined from the launching intent.
     */
    public static final int ZXING_WEB_MODE = 3;

    /**
     * Scanning mode determined from the launching intent.
     */
    public static final int NO_RESULT_MODE = 4;

    private static final int[] ALL_MODES = {
            INTENT_RESULT_MODE,
            URL_RESULT_MODE,
            ZXING_WEB_MODE,
            NO_RESULT_MODE
    };

}
