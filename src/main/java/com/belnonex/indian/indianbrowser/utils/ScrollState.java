package com.belnonex.indian.indianbrowser.utils;

/**
 * Direction of a scroll of MyCustomWebview: UP when the content moved up (the page scrolled
 * further down), DOWN when it moved down, STOP when it did not move.
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
