package app.request;

import paysdk.plugin.core.net.task.dto.PayResult;
import paysdk.plugin.core.pay.presenter.PayPresenter;
import paysdk.plugin.core.view.PayView;

public class PresenterRequest extends BaseRequest {

	public PresenterRequest(PayPresenter presenter, PayView view) {
		super(presenter, view);
	}

	/**
	 * Passes every response unchanged to the presenter given at construction.
	 */
	@Override
	public void onResponse(PayResult result) {
		payPresenter.handleResult(result);
	}

}
