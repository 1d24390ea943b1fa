package com.ipaynow.plugin.presenter;

/**
 * The presenter of the payment under way, kept in the pay state.
 */
public interface BasePresenter {
}
