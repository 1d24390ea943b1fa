/*
 * Holds one global mutable int, state, which starts at -1.
 */
package payment.flags;

public final class RootCheckState
{
    public static int state = -1;
}
