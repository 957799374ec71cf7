/*
 * Response holding the order string and timestamp that the server returns for a payment order,
 * filled by Gson through @Expose.
 */
package com.pelnenia.beidaotrip.models.api.bean.result;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AlipayOrderResult extends ApiResponse implements Serializable {

    /**
     * Kept as the raw string from the response; nothing here parses it.
     */
    @Expose
    private String orderStr;
    @Expose
    private String timestamp;

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
