/*
 * For the first exception in a list that matches AllegroApiExceptionPredicate, shows an OK dialog
 * with the errorTitle string and the wrapper's user message, and reports whether it did so. The
 * application context resolves the title, while the dialog helper is built from the activity.
 */
package pl.ixdavia.android.buyers.home.util;

import android.app.Activity;
import android.content.Context;

import com.google.common.collect.Iterables;

import java.util.List;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.home.HomeDimenIds;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.exception.AllegroApiException;

public final class HomeErrorHandler {

  private final Context context;
  private final DialogHelper dialog;
  private final AllegroApiExceptionPredicate apiExceptionFilter;

  public HomeErrorHandler(final Activity activity) {
    super();
    context = activity.getApplicationContext();
    dialog = new DialogHelper(activity);
    apiExceptionFilter = new AllegroApiExceptionPredicate();
  }

  /**
   * Iterables.find returns the first match or the null default, and the cast cannot fail because
   * the predicate accepts only AllegroApiException. Later matches are ignored. An empty list, or
   * one with no matching error, returns false so the caller can handle it another way.
   */
  public final boolean handle(final List<Exception> exceptions) {
    final AllegroApiException apiException =
            (AllegroApiException) Iterables.find(exceptions, apiExceptionFilter, null);
    boolean handled = false;

    if (apiException != null) {
      dialog.showOkDialog(
              context.getString(HomeDimenIds.errorTitle),
              new ApiErrorWrapper(apiException).getUserMessage()
      );
      handled = true;
    }

    return handled;
  }
}
