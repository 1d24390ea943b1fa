/*
 * Encodes root status as a one-character code: 1 for ISROOT, 0 for UNROOT.
 */
package payment.status;

public enum RootStatus
{
	ISROOT("1"),
	
	UNROOT("0");
	
	public String code;
	
	RootStatus(String code)
	{
		this.code = code;
	}
}
