package pl.ixdavia.android.buyers.contests;

/**
 * Declares an empty final class with no members.
 */
public final class ContestEmptyHolder {
}
