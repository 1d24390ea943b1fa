package paysdk.plugin.core.view;

/**
 * What a pay task shows its progress on.
 */
public interface PayView {
}
