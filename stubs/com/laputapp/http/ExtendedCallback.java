/*
 * A working replacement of the base library's callback that the app's api.callback.BaseHttpCallback extends
 * (com.laputapp.http.ExtendedCallback), written from its callers: the same dispatch as BaseHttpCallback
 * (complete / failure with the reply / failure with the error / network error, then onFinish); the app's
 * subclass adds its toasts on top.
 */
package com.laputapp.http;

public class ExtendedCallback<T> extends BaseHttpCallback<T> {
}
