/*
 * Compares a target with a candidate value under a named match type, for plain numbers and for
 * dot-separated version strings. Both static methods treat a null match type as "equals". Both
 * return true for a match type they do not recognise.
 */
package com.optimizely.condition;

import android.support.annotation.Nullable;

/**
 * Comparison utilities.
 */
public final class ComparisonUtils {
    /**
     * Compare two numbers.
     *
     * @param matcher           matchType, null for default
     * @param target            target number
     * @param object            object to compare to target
     * @return result           whether the comparison holds
     */
    public static boolean compareNumbers(@Nullable String matcher, @Nullable double target, @Nullable double object) {
        // Starts true and each branch can only clear it, so an unrecognised matcher leaves the
        // comparison passing.
        boolean result = true;

        if (matcher == null) {
            matcher = "equals";
        }

        if ("equals".equals(matcher)) {
            if (target != object) {
                result = false;
            }
        } else if ("greater".equals(matcher)) {
            // Passes when object exceeds target, e.g. target 3 and object 5 give true. "equals"
            // and "greater" are compared case-sensitively, while the other three names ignore
            // case.
            if (!(object > target)) {
                result = false;
            }
        } else if ("greater_equals".equalsIgnoreCase(matcher)) {
            if (!(object >= target)) {
                result = false;
            }
        } else if ("less".equalsIgnoreCase(matcher)) {
            if (!(object < target)) {
                result = false;
            }
        } else if ("less_equals".equalsIgnoreCase(matcher)) {
            if (!(object <= target)) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Compare two versions.
     *
     * @param matcher           type
     * @param target            target value
     * @param object            object to compare
     * @return result           compare result
     */
    public static boolean compareVersions(@Nullable String matcher,
                                          @Nullable String target, @Nullable String object) {

        // A missing side never matches, whatever the matcher.
        if (target == null || object == null) {
            return false;
        }

        if (matcher == null) {
            matcher = "equals";
        }
        String[] sourceV = target.split("\\.");
        String[] targetV = object.split("\\.");

        // find first difference.
        int index = 0;
        // Segments are compared as strings here, so "1.02" and "1.2" differ at index 1 and are
        // then compared numerically.
        while (index < sourceV.length && index < targetV.length && sourceV[index].equals(targetV[index])) {
            index++;
        }

        int ret;
        if (index < sourceV.length && index < targetV.length) {
            // ret is the sign of target against object: for target "1.2.10" and object "1.2.9" the
            // first difference is at index 2, and 10 > 9 gives 1. Integer.valueOf throws
            // NumberFormatException on a non-numeric segment.
            ret = Integer.signum(Integer.valueOf(sourceV[index]).compareTo(Integer.valueOf(targetV[index])));
        } else {
            // When one split is a prefix of the other, the longer counts as greater: "1.2" against
            // "1.2.0" gives signum(2 - 3) = -1.
            ret = Integer.signum(sourceV.length - targetV.length);
        }

        boolean result = false;
        // Because ret orders target against object, "greater" below passes when the target version
        // is higher. "exact" is handled like "equals".
        if ("equals".equalsIgnoreCase(matcher) || "exact".equals(matcher)) {
            if (ret == 0) {
                result = true;
            }
        } else if ("greater".equalsIgnoreCase(matcher)) {
            if (ret > 0) {
                result = true;
            }
        } else if ("greater_equals".equalsIgnoreCase(matcher)) {
            if (ret >= 0) {
                result = true;
            }
        } else if ("less".equalsIgnoreCase(matcher)) {
            if (ret < 0) {
                result = true;
            }
        } else if ("less_equals".equalsIgnoreCase(matcher)) {
            if (ret <= 0) {
                result = true;
            }
        } else {
            result = true;
        }

        return result;
    }
}
