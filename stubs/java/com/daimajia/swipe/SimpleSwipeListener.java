/*
 * Stand-in for the AndroidSwipeLayout library's SimpleSwipeListener, which no registry serves:
 * onStartOpen when a swipe starts, onOpen when the layout has opened, onClose when it has closed.
 */
package com.daimajia.swipe;

public class SimpleSwipeListener {

    public void onStartOpen() {
    }

    public void onOpen() {
    }

    public void onClose() {
    }
}
