/*
 * Reacts to a database event in one of two ways chosen by kind. Kind 1 deletes aged work rows
 * between bracketing calls on the handle, and any other kind passes the handle on to the payload.
 */
package app.datausage;

import V0.z_2;

import W0.q_2;

import com.evrodex.internetspeedmeter.room.WordRoomDatabase;

import u3.E_2;
import u3.v_2;

public final class DatabaseCallback {
    public final int kind;
    public final Object payload; // coroutine scope (g0.a_2), clock (V0.z_2) or C3.c_2 delegate, depending on kind

    public final void handleDatabaseEvent(H0.b_2 db) {
        int kind = this.kind;

        l3.h_2.e(db, "db");
        switch (kind) {
            // Case 0, word_table's open callback, is in src/main/java/app/datausage/DatabaseCallback.java.
            case 1:
                // f is called before the try, so e in finally always pairs with it, even when the
                // delete throws; A is reached only after the delete succeeds.
                db.f();
                try {
                    z_2 clock = (z_2) payload;
                    clock.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    long retentionPeriod = q_2.a;

                    // The cutoff is now minus the retention period. With now at 10,000 and a
                    // period of 3,000, a row in a listed state whose enqueue time plus minimum
                    // retention is below 7,000 is deleted, unless it is a prerequisite of a work
                    // spec whose state is outside that list.
                    db.j("DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time + minimum_retention_duration) < " +
                            (currentTimeMillis - retentionPeriod) +
                            " AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))");

                    db.A();
                    return;
                } finally {
                    db.e();
                }
            default:
                C3.c_2 context = (C3.c_2) payload;
                context.h(db);
                return;
        }
    }

    public DatabaseCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The single-argument form fixes kind to 1, so handleDatabaseEvent runs the pruning branch.
     */
    public DatabaseCallback(z_2 clock) {
        l3.h_2.e(clock, "clock");
        this.kind = 1;
        this.payload = clock;
    }
}
