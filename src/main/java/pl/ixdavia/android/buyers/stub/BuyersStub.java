/*
 * Empty final class in the stub package that declares no members.
 */
package pl.ixdavia.android.buyers.stub;

public final class BuyersStub {
}
