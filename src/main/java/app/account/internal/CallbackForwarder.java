/*
 * Adapts a ResultDispatcher to BaseClient.ResultCallback by handing each failed-connection result
 * to the wrapped dispatcher.
 */
package app.account.internal;

import androidx.annotation.NonNull;
import app.account.ConnectionResult;
import app.account.api.internal.ResultDispatcher;

public final class CallbackForwarder implements BaseClient.ResultCallback {

  public final ResultDispatcher delegate;

  public CallbackForwarder(final ResultDispatcher delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onConnectionFailed(@NonNull final ConnectionResult connectionResult) {
    // The result is passed on unchanged, and dispatch is called on the same thread that reported
    // the failure.
    this.delegate.dispatch(connectionResult);
  }
}
