package com.pelnenia.beidaotrip.models.api;

/**
 * Answer of one ApiClient call, on the main thread: the server's message and the data, or the
 * reason it failed.
 */
public interface ResponseListener<T> {
    void onSuccess(String message, T data);

    void onFail(String message);
}
