/*
 * Builds two lookup tables that map update kinds to case numbers 1 to 4, one indexed by
 * UpdateTypes code minus one and the other by UpdatesStatus ordinal. Both tables are filled once
 * in the static initializer.
 */
package pl.ixdavia;

import pl.ixdavia.api.model.UpdatesStatusResult;

final class UpdateStatusSwitchMap {
    static final int[] updateTypeMap = new int[UpdateTypes.values().length];
    static final int[] updatesStatusMap;

    static {
        try {
            // Codes start at 1, so each code is shifted down by one: OUTDATED is 2, lands at index
            // 1 and maps to 2.
            updateTypeMap[UpdateTypes.NEW_AVAILABLE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            updateTypeMap[UpdateTypes.OUTDATED - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            updateTypeMap[UpdateTypes.OUTDATED_OS_NOTSUPPORTED - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            updateTypeMap[UpdateTypes.NEW_AVAILABLE_OS_NOTSUPPORTED - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        // The table is sized by the enum's value count, and any ordinal not set here stays 0.
        updatesStatusMap = new int[UpdatesStatusResult.UpdatesStatus.values().length];
        try {
            updatesStatusMap[UpdatesStatusResult.UpdatesStatus.NEW_AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            updatesStatusMap[UpdatesStatusResult.UpdatesStatus.OUTDATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            updatesStatusMap[UpdatesStatusResult.UpdatesStatus.OUTDATED_OS_NOTSUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            updatesStatusMap[UpdatesStatusResult.UpdatesStatus.NEW_AVAILABLE_OS_NOTSUPPORTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
