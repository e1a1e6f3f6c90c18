/*
 * Payment record with id, type name, status, creation time, amount, optional total cost and a
 * surcharge flag. Equality, hashing and toString cover all seven fields, reading totalCost as
 * stored rather than through its defaulting getter.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class BaseMyPayment {

  private String id;
  private String typeName;
  private PaymentStatus status;
  /**
   * Boxed Long, so it can be null; getCreatedTime returns it unchanged and unboxing a null throws
   * NullPointerException.
   */
  private Long createdTime;
  /**
   * A primitive that defaults to 0.0, whereas totalCost below is a nullable Double.
   */
  private double amount;
  private Double totalCost;
  private boolean surcharge;

  public String getId() {
    return id;
  }

  public String getTypeName() {
    return typeName;
  }

  public PaymentStatus getStatus() {
    return status;
  }

  public Long getCreatedTime() {
    return createdTime;
  }

  public double getAmount() {
    return amount;
  }

  /**
   * Maps a null totalCost to 0.0, so through this getter a missing total cannot be told from a
   * zero one.
   */
  public double getTotalCost() {
    return totalCost != null ? totalCost : 0.0;
  }

  public boolean isSurcharge() {
    return surcharge;
  }

  /**
   * Compares the stored totalCost, not the getter's defaulted value.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    BaseMyPayment payment = (BaseMyPayment) o;
    return ModelHelper.equal(id, payment.id) &&
      ModelHelper.equal(typeName, payment.typeName) &&
      ModelHelper.equal(status, payment.status) &&
      ModelHelper.equal(createdTime, payment.createdTime) &&
      ModelHelper.equal(amount, payment.amount) &&
      ModelHelper.equal(totalCost, payment.totalCost) &&
      ModelHelper.equal(surcharge, payment.surcharge);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{id, typeName, status, createdTime, amount, totalCost, surcharge});
  }

  /**
   * totalCost is passed as the stored Double rather than the getter's 0.0 default, while amount
   * and surcharge use the typed add methods.
   */
  @Override
  public String toString() {
    return ModelHelper.toStringHelper(this)
      .add("id", id)
      .add("typeName", typeName)
      .add("status", status)
      .add("createdTime", createdTime)
      .addDouble("amount", amount)
      .add("totalCost", totalCost)
      .addBoolean("surcharge", surcharge)
      .toString();
  }
}
