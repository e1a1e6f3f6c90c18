/*
 * Holds one set of feedback figures: counts for the last week, the last month and overall, counts
 * split as seller and as buyer, and a double percent. All six fields are read-only through getters
 * and take part in equals, hashCode and toString. Nothing in the class computes percent from the
 * counts or checks that the counts add up.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class UserFeedbackStats implements Serializable {
    private int lastWeek;
    private int lastMonth;
    private int all;
    private int asSeller;
    private int asBuyer;
    private double percent;

    public int getLastWeek() {
        return lastWeek;
    }

    public int getLastMonth() {
        return lastMonth;
    }

    public int getAll() {
        return all;
    }

    public int getAsSeller() {
        return asSeller;
    }

    public int getAsBuyer() {
        return asBuyer;
    }

    public double getPercent() {
        return percent;
    }

    public UserFeedbackStats() {
    }

    @Override public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final UserFeedbackStats that = (UserFeedbackStats) object;
        return ModelHelper.equal(lastWeek, that.lastWeek) &&
            ModelHelper.equal(lastMonth, that.lastMonth) &&
            ModelHelper.equal(all, that.all) &&
            ModelHelper.equal(asSeller, that.asSeller) &&
            ModelHelper.equal(asBuyer, that.asBuyer) &&
            ModelHelper.equal(percent, that.percent);
    }

    @Override public int hashCode() {
        // Five ints and one double are boxed. Arrays.hashCode folds them left to right as 31 times
        // the running value plus each element's hash, starting from 1, and percent is hashed by
        // Double.hashCode.
        return Arrays.hashCode(new Object[]{
                lastWeek,
                lastMonth,
                all,
                asSeller,
                asBuyer,
                percent
        });
    }

    @Override public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("lastWeek", lastWeek)
                .add("lastMonth", lastMonth)
                .add("all", all)
                .add("asSeller", asSeller)
                .add("asBuyer", asBuyer)
                .addDouble("percent", percent)
                .toString();
    }
}
