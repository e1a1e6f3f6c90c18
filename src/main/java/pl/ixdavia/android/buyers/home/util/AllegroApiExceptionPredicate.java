/*
 * Matches only an AllegroApiException whose ApiErrorWrapper reports isCode9001. Null or any other
 * type fails instanceof first, so the cast never runs on it.
 */
package pl.ixdavia.android.buyers.home.util;

import com.google.common.base.Predicate;

import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.exception.AllegroApiException;

final class AllegroApiExceptionPredicate implements Predicate<Exception> {
  @Override
  public boolean apply(final Exception exception) {
    return exception instanceof AllegroApiException &&
            new ApiErrorWrapper((AllegroApiException) exception).isCode9001();
  }
}
