/*
 * Enumerates store variants, each with the string persisted by PreinstallStorage and a
 * preinstallable flag.
 */
package pl.ixdavia.preinstall;

public enum PreinstallStore {
    /**
     * Changing a value string makes previously saved settings load as null.
     */
    GOOGLE_PLAY("googlePlay", true), PLUS_PREINSTALL("plusPreinstall", true),
    NOKIA_STORE("nokiaStore", false), T_MOBILE_PREINSTALL_UA("tMobilePreinstallUa", false);

    private final String value;

    private final boolean preinstallable;

    private PreinstallStore(String value, boolean preinstallable) {
        this.value = value;
        this.preinstallable = preinstallable;
    }

    public final String getValue() {
        return value;
    }

    public final boolean isPreinstallable() {
        return preinstallable;
    }
}
