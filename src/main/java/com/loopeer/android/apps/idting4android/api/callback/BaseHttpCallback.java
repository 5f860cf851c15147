/*
 * Adds a user-facing toast to each failure path of the HTTP library's callback: the server
 * response message, the Retrofit error message, or a fixed Chinese network-error text. Each
 * override runs the parent handling before showing the toast.
 */
package com.loopeer.android.apps.idting4android.api.callback;

import com.laputapp.http.ExtendedCallback;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.IdtingApp;

import retrofit.RetrofitError;

public class BaseHttpCallback<T> extends ExtendedCallback<T> {

    @Override
    public void onRequestFailure(Response<T> errorResponse) {
        super.onRequestFailure(errorResponse);
        IdtingApp.showToast(errorResponse.mMsg);
    }

    @Override
    public void onRequestFailure(RetrofitError error) {
        super.onRequestFailure(error);
        IdtingApp.showToast(error.getMessage());
    }

    @Override
    public void onRequestNetworkError() {
        super.onRequestNetworkError();
        IdtingApp.showToast("网络连接错误，请检查网络");
    }
}
