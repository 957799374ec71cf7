/*
 * Checks, without Android, how Gson-parsed BaseHttp envelopes set isOk and msg, and when Page
 * reports more pages.
 */
package com.pelnenia.beidaotrip.base

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BaseHttpTest {
    private fun parse(json: String): BaseHttp<BaseListData<String>> =
        Gson().fromJson(json, object : TypeToken<BaseHttp<BaseListData<String>>>() {}.type)

    @Test
    fun okOnlyWithStatus200AndNoError() {
        val ok = parse("""{"status":200,"message":"","error":"","data":{"list":["a"],"pagination":{"current":1,"pageSize":10,"total":11}}}""")
        assertTrue(ok.isOk)
        assertEquals(listOf("a"), ok.data?.list)
        // Status 200 with a non-empty error is still not ok, and the server's message is what msg
        // returns.
        val refused = parse("""{"status":200,"message":"验证码错误","error":"bad_code"}""")
        assertFalse(refused.isOk)
        assertEquals("验证码错误", refused.msg)
        assertFalse(parse("""{"status":404,"error":""}""").isOk)
    }

    @Test
    fun pageHasMoreUntilTheTotalIsReached() {
        // With pages of 10 and a total of 11, page 1 has more and page 2 does not; a total of
        // exactly 10 ends on page 1.
        assertTrue(Page(1, 10, 11).hasMore())
        assertFalse(Page(2, 10, 11).hasMore())
        assertFalse(Page(1, 10, 10).hasMore())
    }
}
