/*
 * Exception that carries only a message, thrown by IHttpResult.handleResult.
 */
package com.quatator.comm.http

class BusinessException(msg: String) : Exception(msg)
