/*
 * Holds a pickup point's opening times as seven OpenTimeInfo values, one per weekday from Monday
 * to Sunday, and exposes them through read-only getters. No setter or constructor in this class
 * assigns the fields, so they stay null until something outside the class fills them. Equality
 * compares all seven days in order, hashing combines the same seven values, and toString lists
 * them under their day names.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class PickupPointOpeningTimes implements Serializable {

    private OpenTimeInfo monday;
    private OpenTimeInfo tuesday;
    private OpenTimeInfo wednesday;
    private OpenTimeInfo thursday;
    private OpenTimeInfo friday;
    private OpenTimeInfo saturday;
    private OpenTimeInfo sunday;


    public OpenTimeInfo getMonday() {
        return monday;
    }

    public OpenTimeInfo getTuesday() {
        return tuesday;
    }

    public OpenTimeInfo getWednesday() {
        return wednesday;
    }

    public OpenTimeInfo getThursday() {
        return thursday;
    }

    public OpenTimeInfo getFriday() {
        return friday;
    }

    public OpenTimeInfo getSaturday() {
        return saturday;
    }

    public OpenTimeInfo getSunday() {
        return sunday;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PickupPointOpeningTimes that = (PickupPointOpeningTimes) o;

        // Returns false at the first day that differs, so the order of these checks affects only
        // how much work is done, not the result.
        if (!ModelHelper.equal(monday, that.monday)) return false;
        if (!ModelHelper.equal(tuesday, that.tuesday)) return false;
        if (!ModelHelper.equal(wednesday, that.wednesday)) return false;
        if (!ModelHelper.equal(thursday, that.thursday)) return false;
        if (!ModelHelper.equal(friday, that.friday)) return false;
        if (!ModelHelper.equal(saturday, that.saturday)) return false;
        if (!ModelHelper.equal(sunday, that.sunday)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the days in the same order that equals checks them and counts a
        // null day as 0, so an object with every day null hashes to 31 to the seventh power,
        // wrapped to int.
        return Arrays.hashCode(new Object[]{monday, tuesday, wednesday, thursday, friday, saturday, sunday});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("monday", monday)
                .add("tuesday", tuesday)
                .add("wednesday", wednesday)
                .add("thursday", thursday)
                .add("friday", friday)
                .add("saturday", saturday)
                .add("sunday", sunday)
                .toString();
    }
}
