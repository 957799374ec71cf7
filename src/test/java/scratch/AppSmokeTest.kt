package scratch

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppSmokeTest {
    @Test
    fun appStarts() {
        val app = RuntimeEnvironment.getApplication() as com.pelnenia.beidaotrip.App
        println("APP=" + app + " token=" + app.token)
    }
}
