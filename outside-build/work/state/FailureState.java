/*
 * State carrying the Throwable of a failed run; toString shows its message in parentheses.
 */
package work.state;

import P1.a_2;

public final class FailureState extends a_2 {
    public final Throwable cause;

    public FailureState(Throwable th) {
        this.cause = th;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + this.cause.getMessage() + ')';
    }
}
