package pl.ixdavia.util.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotate Activity with maximum number of instances
 * allowed in history.
 *
 * Example of using:
 * <pre>
 * {@code
 * ﹫ActivityLimit(limit = 1)
 * public class SimpleActivity extends Activity {
 *
 * //simple class
 * }
 *         </pre>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityLimit {

    /**
     * Maximum number of instances allowed in history.
     * @return number of instances allowed
     */
    int limit();
}
