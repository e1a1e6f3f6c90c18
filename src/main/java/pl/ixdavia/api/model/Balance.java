/*
 * Holds a balance as text, with equality and hashing on that single string.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class Balance {

	/**
	 * Stored as a String, so comparison and hashing work on the text, not on a numeric value.
	 */
	private String balance;

	public String getBalance() {
		return balance;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Balance other = (Balance) o;
		return ModelHelper.equal(balance, other.balance);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{balance});
	}

	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this).add("balance", balance).toString();
	}
}
