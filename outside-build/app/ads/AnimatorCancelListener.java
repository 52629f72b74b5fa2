/*
 * Holds two untyped objects whose meaning depends on which method runs: a(...) casts them to an
 * executor and a task, and onCancel() casts them to an animator and an operation. Each instance
 * therefore suits only the method that matches what it was built with. In a(...), one
 * AtomicBoolean is passed both to the listener on the completer's cancellation future and to the
 * runnable sent to the executor.
 */
package app.ads;

import V0.m_2;
import V0.q_2;
import V0.r_2;

import W2.l_2;

import android.animation.Animator;
import android.util.Log;

import b0.N_2;
import b0.Z_2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import t.j;
import t.k_2;

/**
 * Either runs a task on an executor for a completer, or ends an animator on cancel,
 * depending on which objects it was built with.
 */
public final class AnimatorCancelListener implements k_2, K.b_2 {
    public final Object target;
    public final Object argument;

    public AnimatorCancelListener(Object obj, Object obj2) {
        this.target = obj;
        this.argument = obj2;
    }

    public AnimatorCancelListener(Executor executor, k3.a_2 block) {
        this.target = executor;
        this.argument = (l3.i) block;
    }

    @Override
    public Object a(j completer) {
        Executor executor = (Executor) this.target;
        l3.i task = (l3.i) this.argument;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        t.i cancellationFuture = completer.c;
        if (cancellationFuture != null) {
            // This listener is registered only when the completer has a cancellation future; with
            // a null one, the task is still sent to the executor.
            cancellationFuture.a(new q_2(atomicBoolean, 1), m_2.INSTANCE);
        }
        executor.execute(new r_2(atomicBoolean, completer, (k3.a_2) task));
        return l_2.a;
    }

    @Override
    public void onCancel() {
        Animator animator = (Animator) this.target;
        Z_2 operation = (Z_2) this.argument;
        animator.end();
        if (N_2.H(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }
}
