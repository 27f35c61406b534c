/*
 * Generic result listener: onSuccess takes a result of type T, and onError takes an error of type
 * U.
 */
package com.calvira.sdk;

public interface Callback<T, U> {
    void onSuccess(T result);

    void onError(U error);
}
