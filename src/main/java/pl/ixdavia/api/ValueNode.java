/*
 * Singly linked node with an optional name, a value and a next link.
 */
package pl.ixdavia.api;

final class ValueNode {
    String name;
    Object value;
    ValueNode next;
}
