/*
 * Generic interface with no members; it only carries a type parameter.
 */
package com.optimizely.variables;

public interface Typed<T> {

}
