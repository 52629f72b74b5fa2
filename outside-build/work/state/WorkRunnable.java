/*
 * Runs one block of work and reports the outcome to both a lifecycle holder and a callback, inside
 * a trace section when tracing is on. On success, z_2.b goes to lifecycle.i and to callback.a; on
 * a Throwable, a FailureState goes to lifecycle.i and the Throwable to callback.b.
 */
package work.state;

import android.os.Trace;

import V0.F_2;
import V0.z_2;
import l3.h_2;

public final class WorkRunnable implements Runnable {
    public final k3.a_2 block;
    public final t.j callback;
    public final androidx.lifecycle.E_2 lifecycle;
    public final String label;
    public final z_2 worker;

    public WorkRunnable(z_2 worker, String label, k3.a_2 block, androidx.lifecycle.E_2 lifecycle, t.j callback) { this.worker = worker; this.label = label; this.block = block; this.lifecycle = lifecycle; this.callback = callback; }

    @Override
    public final void run() {
        String label = this.label;
        k3.a_2 block = this.block;
        androidx.lifecycle.E_2 lifecycle = this.lifecycle;
        t.j callback = this.callback;

        // The flag is read once, so the endSection in finally runs only when a matching
        // beginSection was opened.
        boolean isTracingEnabled = F_2.A();
        try {
            if (isTracingEnabled) {
                h_2.e(label, "label");
                Trace.beginSection(F_2.K(label));
            }
            // lifecycle.i and callback.a sit in the same try as block.a, so a throw from either of
            // them also takes the failure branch.
            try {
                block.a();
                lifecycle.i(z_2.b);
                callback.a(z_2.b);
            } catch (Throwable th) {
                lifecycle.i(new FailureState(th));
                callback.b(th);
            }
        } finally {
            if (isTracingEnabled) {
                Trace.endSection();
            }
        }
    }
}
