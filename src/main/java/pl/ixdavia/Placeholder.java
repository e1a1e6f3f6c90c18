/*
 * Declares an empty final class with no fields or methods.
 */
package pl.ixdavia;

public final class Placeholder {
}
