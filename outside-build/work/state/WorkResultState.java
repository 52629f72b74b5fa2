/*
 * Work state holding an int code; toString prints IN_PROGRESS for 0 and SUCCESS for any other
 * value, such as 1 or -1.
 */
package work.state;

import P1.a_2;

public final class WorkResultState extends a_2 {
    public final int resultCode;

    public WorkResultState(int i) {
        super();
        this.resultCode = i;
    }

    @Override
    public final String toString() {
        switch (resultCode) {
            case 0: return "IN_PROGRESS";
            default: return "SUCCESS";
        }
    }
}
