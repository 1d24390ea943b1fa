/*
 * Single-constant enum, so REMOTE_SERVICE is its one and only instance.
 */
package payment.funcode;

public enum RemoteService
{
    REMOTE_SERVICE;

}
