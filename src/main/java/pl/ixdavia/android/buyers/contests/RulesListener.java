package pl.ixdavia.android.buyers.contests;

/**
 * Implemented by the host to open a contest's rules from their URL.
 */
public interface RulesListener {
    void openRules(String rulesUrl);
}
