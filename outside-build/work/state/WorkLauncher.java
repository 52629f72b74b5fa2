/*
 * Starts work away from the caller: a wraps the worker, label, block, lifecycle and given callback
 * in a WorkRunnable, hands it to the executor, and returns l_2.a at once, so the outcome arrives
 * only through the callback and lifecycle.
 */
package work.state;

import java.util.concurrent.Executor;

import V0.z_2;
import W2.l_2;

public final class WorkLauncher implements t.k_2 {
    public final Executor executor;
    public final z_2 worker;
    public final String label;
    public final k3.a_2 block;
    public final androidx.lifecycle.E_2 lifecycle;

    public WorkLauncher(Executor executor, z_2 worker, String label, k3.a_2 block, androidx.lifecycle.E_2 lifecycle) { this.executor = executor; this.worker = worker; this.label = label; this.block = block; this.lifecycle = lifecycle; }

    @Override
    public final Object a(t.j callback) {
        Runnable runnable = new WorkRunnable(this.worker, this.label, this.block, this.lifecycle, callback);
        this.executor.execute(runnable);
        return l_2.a;
    }
}
