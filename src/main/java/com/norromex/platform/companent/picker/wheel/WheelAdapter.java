/*
 * Contract for a wheel's item source: item count, lookup by position, and the reverse lookup from
 * item to index.
 */
package com.norromex.platform.companent.picker.wheel;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
