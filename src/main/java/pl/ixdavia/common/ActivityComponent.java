/*
 * Marker interface an activity implements so CommonUtils.castActivity can check it.
 */
package pl.ixdavia.common;

public interface ActivityComponent {
}
