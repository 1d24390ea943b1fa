/*
 * Holds the shared PayState that callbacks reset once a payment ends.
 */
package app.state;

/**
 * 支付过程中的状态的单例
 *
 */
public final class PayStateHolder {

	public static PayState instance = new PayState();
	
}
