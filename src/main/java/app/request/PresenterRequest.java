/*
 * Request that hands each response straight to the presenter's onResult.
 */
package app.request;

import app.pay.task.model.PayResult;
import app.pay.channel.callback.PayPresenter;
import paysdk.plugin.core.view.PayView;

public class PresenterRequest extends BaseRequest {

	public PresenterRequest(PayPresenter presenter, PayView view) {
		// The base constructor registers this request with the shared TaskManager.
		super(presenter, view);
	}

	@Override
	public void onResponse(PayResult result) {
		payPresenter.onResult(result);
	}

}
