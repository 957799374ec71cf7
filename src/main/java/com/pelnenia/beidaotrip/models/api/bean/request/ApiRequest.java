/*
 * Pairs a request URL with a map of string parameters, to which addParam adds entries one at a
 * time.
 */
package com.pelnenia.beidaotrip.models.api.bean.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest implements Serializable {

    private String mUrl;
    private Map<String, String> mParams;

    /**
     * Starts with an empty HashMap and a null URL until setUrl is called.
     */
    public ApiRequest() {
        mParams = new HashMap<>();
    }

    /**
     * Keeps the caller's map itself, not a copy; passing null makes addParam silently drop every
     * parameter.
     */
    public ApiRequest(Map<String, String> params) {
        mParams = params;
    }

    public ApiRequest(String url, Map<String, String> params) {
        this.mUrl = url;
        this.mParams = params;
    }

    public void addParam(String key, String value) {
        if (this.mParams == null) {
            return;
        }

        mParams.put(key, value);
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
