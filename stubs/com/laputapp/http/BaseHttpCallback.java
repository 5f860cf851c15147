/*
 * A working replacement of the base library's reply callback (com.laputapp.http.BaseHttpCallback), written from its
 * callers in this app. It keeps the raw reply in the envelope and sends a reply that isSuccessed() to
 * onRequestComplete, any other reply to onRequestFailure(Response), a network error to onRequestNetworkError(),
 * any other error to onRequestFailure(RetrofitError); onFinish() always runs last. It shows nothing itself.
 */
package com.laputapp.http;

import retrofit.Callback;
import retrofit.RetrofitError;

public class BaseHttpCallback<T> implements Callback<Response<T>> {

    @Override
    public void success(Response<T> response, retrofit.client.Response rawResponse) {
        response.setResponse(rawResponse);
        if (response.isSuccessed()) {
            onRequestComplete(response);
        } else {
            onRequestFailure(response);
        }
        onFinish();
    }

    @Override
    public void failure(RetrofitError error) {
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            onRequestNetworkError();
        } else {
            onRequestFailure(error);
        }
        onFinish();
    }

    public void onRequestComplete(Response<T> response) {
    }

    public void onRequestFailure(Response<T> errorResponse) {
    }

    public void onRequestFailure(RetrofitError error) {
    }

    public void onRequestNetworkError() {
    }

    public void onFinish() {
    }
}
