package pl.ixdavia.android.buyers.listings.item;

/**
 * A Runnable that acts only if the text it was created with still matches the current text.
 */
public abstract class TextGuardedTask implements Runnable {

    private final String text;

    public TextGuardedTask(final String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    protected abstract String readCurrentText();

    protected abstract void execute();

    // Executes only if the text has not changed since the task was created.
    @Override
    public void run() {
        // The stored text is the receiver, so readCurrentText may return null, which counts as a
        // change.
        if (text.equals(readCurrentText())) {
            execute();
        }
    }
}
