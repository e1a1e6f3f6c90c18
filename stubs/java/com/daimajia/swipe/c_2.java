/*
 * Stand-in for the AndroidSwipeLayout library's swipe listener (shrunk name c_2), which no
 * registry serves: cD when a swipe starts, cE when the layout has opened, cF when it has closed.
 */
package com.daimajia.swipe;

public class c_2 {

    public void cD() {
    }

    public void cE() {
    }

    public void cF() {
    }
}
