package pl.ixdavia.android.buyers.home.navigation;

/**
 * The name under which the app's router implements the home screen's navigation.
 */
public interface NavigationSources extends HomeNavigator {
}
