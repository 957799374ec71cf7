/*
 * Wraps a response; handleResult returns its data when ok, otherwise throws BusinessException with
 * its message.
 */
package com.quatator.comm.http

interface  IHttpResult<T> {

    public fun isOk(): Boolean
    public fun getResultData(): T
    public fun getMsg(): String

    public fun handleResult(): T {
        if (isOk()) {
            return getResultData()
        } else {
            throw BusinessException(getMsg())
        }
    }
}
