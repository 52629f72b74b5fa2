/*
 * Abstract holder for one shared integer constant equal to zero.
 */
package app.ipc;

public abstract class Constants {
    public static final int ZERO = 0;

    static {
        Constants.class.getClassLoader();
    }
}
