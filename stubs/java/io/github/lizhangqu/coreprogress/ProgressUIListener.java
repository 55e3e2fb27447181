// Stand-in for io.github.lizhangqu.coreprogress.ProgressUIListener (CoreProgress, not served): told on the
// main thread when a body starts, advances and finishes being read or written.
package io.github.lizhangqu.coreprogress;

public abstract class ProgressUIListener {
    public void onUIProgressStart(long totalBytes) {
    }

    /** {@code percent} is 0..1, {@code speed} bytes per millisecond since the start. */
    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }
}
