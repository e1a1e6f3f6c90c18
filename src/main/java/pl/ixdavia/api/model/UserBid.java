/*
 * Holds a bidder's user name, a quantity, a price and a time value, and compares and hashes over
 * all four. No method assigns them, so a fresh instance holds null and zeros.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

/**
 * Information about bids
 */
public class UserBid {
    private String userName;
    private int quantity;
    private double price;
    private long time;

    public UserBid() {
    }

    public String getUserName() {
        return userName;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Returns the price field under the name getBid.
     */
    public double getBid() {
        return price;
    }

    public long getTime() {
        return time;
    }

    /**
     * Compares fields null-safely, since any of them may be null.
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        final UserBid userBid = (UserBid) object;
        return ModelHelper.equal(userName, userBid.userName) &&
               ModelHelper.equal(quantity, userBid.quantity) &&
               ModelHelper.equal(price, userBid.price) &&
               ModelHelper.equal(time, userBid.time);
    }

    @Override
    public int hashCode() {
        // price and time are boxed, so their hashes follow Double.hashCode and Long.hashCode.
        // Double.hashCode gives 0.0 and -0.0 different hashes.
        return Arrays.hashCode(new Object[]{
            userName,
            quantity,
            price,
            time
        });
    }

    @Override public String toString() {
      return ModelHelper.toStringHelper(this)
          .add("userName", userName)
          .add("quantity", quantity)
          .addDouble("price", price)
          .addLong("time", time)
          .toString();
    }
}
