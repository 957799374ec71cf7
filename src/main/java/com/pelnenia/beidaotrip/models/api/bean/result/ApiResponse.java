/*
 * Empty Serializable base class that result types such as AlipayOrderResult extend to share one
 * common type.
 */
package com.pelnenia.beidaotrip.models.api.bean.result;

import java.io.Serializable;

public class ApiResponse implements Serializable{

}
