/*
 * Keeps the single ParamBuilder returned by ParamBuilder.getInstance.
 */
package app.params;

public final class ParamBuilderHolder {

	public static ParamBuilder instance = new ParamBuilder();
	
}
