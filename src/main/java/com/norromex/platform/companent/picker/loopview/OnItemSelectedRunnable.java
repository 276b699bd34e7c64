/*
 * When run, passes the LoopView's current selected item to its onItemSelectedListener, which must
 * be non-null by then.
 */
package com.norromex.platform.companent.picker.loopview;

final class OnItemSelectedRunnable
        implements Runnable {

    OnItemSelectedRunnable(LoopView loopView) {
        this.loopView = loopView;
    }

    public final void run() {
        loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
    }

    final LoopView loopView;
}
