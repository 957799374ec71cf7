package scratch

import com.pelnenia.beidaotrip.TestHost
import com.pelnenia.beidaotrip.order.repo.OrderRepo
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppSmokeTest {
    @Test
    fun appStarts() {
        TestHost.server
        val r = runBlocking { OrderRepo().getNearByStation("", "0", "11", "29.56", "106.55") }
        println("RES=" + r.isOk + " " + r.msg + " " + r.data?.list?.size)
    }
}
