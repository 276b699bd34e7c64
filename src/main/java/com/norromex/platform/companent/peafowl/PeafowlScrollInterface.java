/*
 * Callback contract reporting a scroll offset dx together with a direction string.
 */
package com.norromex.platform.companent.peafowl;

public interface PeafowlScrollInterface {
    void scrollItem(int dx, String direction);
}
