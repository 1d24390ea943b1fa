/*
 * Holds one shared ChannelChecker, created when this class first loads.
 */
package app.pay.check;

public final class CheckerHolder {
    public static final ChannelChecker checker = new ChannelChecker();
}
