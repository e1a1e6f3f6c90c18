/*
 * Empty final class in the ui package that declares no members.
 */
package pl.ixdavia.android.buyers.common.ui;

public final class UiStub {
}
