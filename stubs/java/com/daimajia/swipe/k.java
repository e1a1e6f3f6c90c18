/*
 * Stand-in for the AndroidSwipeLayout library's status enum (shrunk name k), which no registry
 * serves: kM is open, kN is closed, kL is between the two while dragging.
 */
package com.daimajia.swipe;

public enum k {
    kL, kM, kN
}
