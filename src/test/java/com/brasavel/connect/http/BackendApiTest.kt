/*
 * Runs the app's API clients against a live backend and checks what they leave behind: the stored
 * access token, the user info, the saved goal, and the screen they open. Each test starts from
 * signIn or a token set by hand and makes its calls through Reply objects, reading data() or
 * waiting on done before it checks result and error. The health test chains calls in order: bind,
 * then device token, then the uploads, then the queries. The expired-login test shows the same
 * stale-token reply being handled differently depending on which screen made the call.
 */
package com.brasavel.connect.http

import android.app.Activity
import android.widget.EditText
import com.brasavel.connect.AppTestRunner
import com.brasavel.connect.R
import com.brasavel.connect.Screens
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.entity.HealthDayStepInfoData
import com.brasavel.connect.activity.entity.HealthDayStepInfoDataDetail
import com.brasavel.connect.activity.entity.HeartRateDetailData
import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.entity.UploadRecord
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.net.ActivityHealthApi
import com.brasavel.connect.activity.request.DayStepDistance
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.request.HealthHeartDetail
import com.brasavel.connect.activity.request.HealthHeartDetailDetail
import com.brasavel.connect.activity.request.HeartDetail
import com.brasavel.connect.activity.request.UpdateDayStepDistanceRequest
import com.brasavel.connect.activity.request.UpdateHeartDetailRequest
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.launcher.MainActivity
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.brasavel.connect.login.ui.LoginActivity
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's API clients against the backend stand-in: login, user info, device token, health upload and query, expired logins. */
@RunWith(AppTestRunner::class)
class BackendApiTest {
    /**
     * Reads the access token stored under the key "access_token", with "" passed as the default
     * when none is stored.
     */
    private fun token() = SharedPreferencesUtils.getParam(ContextHolder.getContext(), "access_token", "") as String

    /**
     * Parses day and time with the year-month-day hour-minute-second pattern, reads the result as
     * local time and shifts it with localToUTC; the health uploads carry their times in this form.
     */
    private fun stamp(day: String, time: String) = DateUtils.localToUTC(DateUtils.convertTimeToLong("$day $time", DateUtils.formaterYMDHMS))

    /** The login screen logs in, keeps the token, reads and stores the user info and goals, and opens the main screen. */
    @Test
    fun loginScreenKeepsTokenAndUserInfo() {
        signIn("ann@login.test")
        // Gives the account a nickname and a height before the login, so that the user info read
        // back afterwards has known values to compare.
        Reply<UserInfo>().also { LoginApi.getInstance().updateUserInfo(null, UpdateUserInfoRequest().apply { nickname = "Ann"; height = 170 }, it) }.data()
        // Keeps the token signIn produced and then clears it, so the assertNotEquals below shows
        // that the login screen fetched a new token.
        val before = token()
        SharedPreferencesUtils.clear("access_token")

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.email_et).setText("ann@login.test")
        login.findViewById<EditText>(R.id.password_et).setText("secret123")
        login.findViewById<android.view.View>(R.id.login_btn).performClick()
        // The login counts as done once the screen has asked to start MainActivity; waitFor keeps
        // polling until then.
        waitFor { shadowOf(login).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertFalse(token().isEmpty())
        assertNotEquals(before, token())
        val user = LoginUtils.getInstance().getUserInfo()
        assertEquals("Ann" to "ann@login.test", user.nickname to user.email)
        // This test never sets the step goal, so the 8000 must come from the goals that the login
        // stored.
        assertEquals(8000, DataBaseUtils.getInstance().getMyGoalData()!!.step)
    }

    /** A day's steps and heart rate uploaded with the device token come back from the step and heart rate queries. */
    @Test
    fun healthUploadComesBackFromQuery() {
        signIn("bo@health.test")
        // bind returns the backend's device id; the device token used for the uploads is then
        // requested for that id.
        val deviceId = bind("C0:11:22:33:44:01", "Bo's watch")
        val dev = Reply<DeviceTokenInfo>().also { ActivityApi.getInstance().getDeviceToken(null, deviceId, it) }.data()!!
        // The data is for yesterday: getPastDate steps one day back from the current date.
        val day = DateUtils.getPastDate(1, DateUtils.getCurrentDate())
        val health = ActivityHealthApi.getInstance()

        val steps = UpdateDayStepDistanceRequest().apply {
            params = DayStepDistance().apply {
                type = 1
                data.add(HealthDayStepInfoData().apply {
                    date = day
                    // A single step entry at one second past midnight, so the day total that the
                    // query returns must be exactly 6500.
                    details.add(HealthDayStepInfoDataDetail().apply { time = stamp(day, "00:00:01"); step = 6500; distance = 4200; calorie = 210000 })
                })
            }
        }
        val heart = UpdateHeartDetailRequest().apply {
            params = HeartDetail().apply {
                type = 5
                data.add(HealthHeartDetail().apply {
                    date = day
                    for ((t, bpm) in listOf("08:00:00" to 72, "08:30:00" to 80))
                        // endTime equals startTime, so each heart-rate reading is one instant.
                        details.add(HealthHeartDetailDetail().apply { startTime = stamp(day, t); endTime = startTime; heartRate = bpm })
                })
            }
        }
        // Both uploads go through the same loop: each gets its own Reply, the loop waits for done,
        // and any error fails the test.
        for (upload in listOf<(Reply<UploadRecord>) -> Unit>(
            { health.uploadDayStepHealth(null, dev.productKey, dev.deviceName, dev.deviceToken, steps, it) },
            { health.uploadHeartDetail(null, dev.productKey, dev.deviceName, dev.deviceToken, heart, it) })) {
            Reply<UploadRecord>().also { upload(it); waitFor { it.done }; assertNull(it.error) }
        }

        // The query covers one day, from day to day, and serves both the step query and the
        // heart-rate query.
        val query = GetStepDetailRequest().apply { startDate = day; endDate = day; type = 1 }
        val stepInfo = Reply<StepDistanceDetailInfo>().also { ActivityApi.getInstance().getStepDetail(null, deviceId, query, it) }.data()!!
        assertEquals(6500, stepInfo.total)
        val hr = Reply<HeartRateDetailData>().also { ActivityApi.getInstance().getHeartRateDetail(null, deviceId, query, it) }.data()!!
        assertEquals(listOf(72, 80), hr.details.map { it.amount })
        // 76 is the mean of the two readings: (72 + 80) / 2.
        assertEquals(76, hr.average)
    }

    /**
     * An unknown token is answered with an expired-login code: from an ordinary screen the token is cleared and
     * the login screen opens; on the login screen nothing happens. An unknown device token does the same on the health API.
     */
    @Test
    fun expiredLoginGoesBackToLogin() {
        Screens.backend()
        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "access_token", "stale-token")
        // Uses a plain Activity rather than the login screen, so the expired-login handling starts
        // LoginActivity from it.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reply = Reply<UserInfo>()
        LoginApi.getInstance().getUserInfo(screen, reply)
        waitFor { reply.done }
        // Result and error both stay null: the client handles the expired code itself and does not
        // pass it on to the Reply.
        assertEquals(null to null, reply.result to reply.error)
        assertEquals("", token())
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(screen.getString(R.string.login_expired), ShadowToast.getTextOfLatestToast())

        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "access_token", "stale-token")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Drains the activities started during setup, so the later assertNull only sees what the
        // getUserInfo call started.
        while (shadowOf(login).nextStartedActivity != null) Unit
        Reply<UserInfo>().also { LoginApi.getInstance().getUserInfo(login, it); waitFor { it.done } }
        // On the login screen the stale token is left in place.
        assertEquals("stale-token", token())
        assertNull(shadowOf(login).nextStartedActivity)

        // A fresh login, so that in the upload below only the device token is wrong.
        signIn("cy@expired.test")
        val dev = Reply<DeviceTokenInfo>().also { ActivityApi.getInstance().getDeviceToken(null, bind("C0:11:22:33:44:02", "Cy's watch"), it) }.data()!!
        val upload = UpdateHeartDetailRequest().apply { params = HeartDetail().apply { type = 5 } }
        val healthScreen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Passes the real product key and device name with a device token the backend does not
        // know; the test then waits for the app token to be cleared.
        ActivityHealthApi.getInstance().uploadHeartDetail(healthScreen, dev.productKey, dev.deviceName, "wrong-device-token", upload, Reply())
        waitFor { token().isEmpty() }
        assertEquals(LoginActivity::class.java.name, shadowOf(healthScreen).nextStartedActivity.component!!.className)
    }
}
