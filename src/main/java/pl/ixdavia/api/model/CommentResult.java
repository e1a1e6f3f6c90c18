/*
 * Empty result type with no fields or methods, so it carries no data.
 */
package pl.ixdavia.api.model;

public class CommentResult {
}
