/*
 * Holds app-wide constants and top-level helpers: build-flavor checks that choose logos, colours,
 * strings and login screens; unit settings and conversions; dial sizes keyed by spec id; and
 * grading of health values into levels. Most flavor helpers compare BuildConfig.FLAVOR through
 * isFlavorBrasavelLive() and isFlavorBrasavelConnect(), and any other flavor falls to the final
 * branch. Unit helpers read the metric setting from shared preferences on every call. Spec-id and
 * heart-alarm checks dereference LoginUtils.instance with !!, so it must already exist. Several
 * helpers have receiver or property twins whose @JvmName keeps the JVM signatures apart.
 */
package com.brasavel.connect

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.brasavel.connect.activity.util.RxTextTool
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.login.ui.LoginActivity
import com.brasavel.connect.login.ui.LoginSecondActivity
import com.brasavel.connect.util.GlideUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.MultiLanguageUtil
import com.brasavel.connect.util.ScaleUtils
import com.valrono.commonlib.util.AppUtil
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import java.math.BigDecimal
import kotlin.math.roundToInt

const val DEFAULT_WEIGHT:Double = 60.0
const val DEFAULT_BODYFAT:Double = 16.0
const val DEFAULT_MUSCLEMASS:Double = 40.0
const val DEFAULT_FFMI:Double = 17.0

/**
 * Pounds per kilogram, applied by unitConversionWeightInt.
 */
const val LB_RATE = 2.2046

/**
 * Lookup table for parseChinese: a key found here yields the first letter of its value instead of
 * the key's own first character.
 */
val map = mutableMapOf("蛯" to "LAO", "粂" to "ZHAI")

/**
 * Builds an explicit intent for T, lets body add extras or flags, then starts it. When context is
 * not an Activity, body should add FLAG_ACTIVITY_NEW_TASK, because Android requires that flag in
 * this case.
 */
inline fun <reified T> startAct(context: Context,body:Intent.()->Unit){
    val intent = Intent(context, T::class.java)
    intent.body()
    context.startActivity(intent)
}
fun View.visible(){
    this.visibility = View.VISIBLE
}
/**
 * show(false) uses GONE rather than INVISIBLE, so the view also gives up its layout space.
 */
fun View.show(show:Boolean = true){
    this.visibility = if(show) View.VISIBLE else View.GONE
}

const val FLAVOR_AIWA_WEAR = "aihua"
const val FLAVOR_BRASAVEL_CONNECT = "umeoxconnect"
const val FLAVOR_BRASAVEL_LIVE = "umeoxlive"

fun isFlavorBrasavelLive() = BuildConfig.FLAVOR == FLAVOR_BRASAVEL_LIVE

fun isFlavorBrasavelConnect() = BuildConfig.FLAVOR == FLAVOR_BRASAVEL_CONNECT

fun isFlavorAihua() = BuildConfig.FLAVOR == FLAVOR_AIWA_WEAR

fun isExGoogleLocation():Boolean{
    return true
}

/**
 * Returns width and height as a ratio that matches getDialPicWH for the same id: 240/280 reduces
 * to 6/7 and 320/380 to 16/19. Any other id gives 0 and 0.
 */
fun getDialPicRatio(specId:Int):FloatArray {
    return if (specId == 12) floatArrayOf(6f, 7f)//宽深比6:7

        else if (specId == 13) floatArrayOf(16f, 19f) //宽深比16:19

            else floatArrayOf(0f, 0f)

}

fun getDialPicWH(specId:Int):IntArray {
    return if (specId == 12) intArrayOf(240, 280)

        else if (specId == 13) intArrayOf(320, 380)

            else intArrayOf(0, 0)

}


fun getStartPageBgColor() :Int {
    return if (isFlavorBrasavelLive()) {
        R.color.black
    } else if (isFlavorBrasavelConnect()) {
        R.color.blue_4ac
    } else {
        R.color.white
    }
}

fun getUmengKey() = if (isFlavorBrasavelLive()){
    "YOUR_UMENG_APP_KEY_LIVE"
}else {
    "YOUR_UMENG_APP_KEY"
}

fun getAppLogo(): Int {
    return if (isFlavorBrasavelLive()) {
        R.mipmap.brasavel_live_logo
    } else if (isFlavorBrasavelConnect()) {
        R.mipmap.app_logo
    } else {
        R.mipmap.aiwa_wear_logo
    }
}

/**
 * Only the Connect flavor plays start_logo through Glide as an animated GIF; other flavors show
 * the same resource as a static image.
 */
fun loadStartLogo(context:Context,imageView: AppCompatImageView){
    if(isFlavorBrasavelConnect()){
        GlideUtils.loadGifImage(
            context,
            R.mipmap.start_logo,
            imageView
        )
    }else{
        imageView.setImageResource(R.mipmap.start_logo)
    }
}

/**
 * Inserts app_name into permission_experience for the Live and Connect flavors. Other flavors
 * insert it only when the language is exactly "zh-CN"; otherwise they return the unformatted
 * string.
 */
fun getPermissionTopStr(context: Context) :String{
    return if (isFlavorBrasavelLive() || isFlavorBrasavelConnect()){
        String.format(context.resources.getString(R.string.permission_experience), context.resources.getString(R.string.app_name))
    }else{
        if (AppUtil.getLanguage().equals("zh-CN")) {
            String.format(context.resources.getString(R.string.permission_experience), context.resources.getString(R.string.app_name))
        } else {
            context.resources.getString(R.string.permission_experience)
        }
    }
}

/**
 * The Live flavor opens LoginSecondActivity, and every other flavor opens LoginActivity.
 */
fun goToLogin(context:Context){
    if (isFlavorBrasavelLive()) {
        context.startActivity(Intent(context, LoginSecondActivity::class.java))
    } else {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }
}

@JvmName("goToLoginFrom") fun Context.goToLogin() = goToLogin(this)

fun isOpenReadContactDialog():Boolean {
    return isFlavorBrasavelConnect() || isFlavorAihua()
}



/**
 * Reads IS_METRIC on every call, defaulting to true when unset; the cast expects the stored value
 * to be a Boolean.
 */
fun isMetric() = SharedPreferencesUtils.getParam(AppApplication.getInstance(), BlueToothCode.IS_METRIC, true) as Boolean

fun String.saveLog() {
}

fun Double.keep2Point():String {
    return String.format("%.2f", this)
}
/**
 * Rounds half-up on the exact binary value of the double, for example 2.25 gives "2.3".
 */
fun Double.keep1Point():String = BigDecimal(this).setScale(1, BigDecimal.ROUND_HALF_UP).toString()

/**
 * Expects "date time" separated by one space, with time as H:M:S. If the date part equals
 * DateUtils.getCurrentDate(), returns hours and minutes ("08:30:15" gives "08:30"); otherwise
 * returns only the date part.
 */
fun getDashBoardTime(time:String):String{
    LogUtils.e("Constant getDashBoardTime time = $time")
    var timeStr: String? = time
    val date = timeStr!!.split(" ").toTypedArray()[0]
    val hms = timeStr.split(" ").toTypedArray()[1]
    if (date == DateUtils.getCurrentDate()) {
        timeStr = hms.split(":").toTypedArray()[0] + ":" + hms.split(":").toTypedArray()[1]
    }else{
        timeStr = date
    }
    return timeStr
}

/**
 * isClick true means a countdown is running, so the view is disabled and shows
 * millisUntilFinished/1000 seconds (59500 gives 59). Live shows the resend text with the count in
 * full-width brackets and changes the text colour; other flavors show "59s" and swap the
 * background.
 */
fun setTimeCountStatus(context:Context, textView: AppCompatTextView, isClick:Boolean, millisUntilFinished:Long){
    val text:String?
    if(isFlavorBrasavelLive()){
         textView.setTextColor(ContextCompat.getColor(context, if(isClick) R.color.gray_99 else R.color.light_green_4fc))
         text = if(isClick) context.resources.getString(R.string.login_reSendCode)+ "（"+millisUntilFinished / 1000 + "）"  else context.resources.getString(R.string.login_reSendCode)
    }else{
         textView.setBackgroundResource(if(isClick) R.drawable.verify_btn_gray_shape else R.drawable.btn_blue_shape)
         text = if(isClick) (millisUntilFinished / 1000).toString() + "s" else context.resources.getString(R.string.commond_send)
    }
    textView.text = text
    textView.isEnabled = !isClick
}

fun getAboutTipText() :Int{
    return if(isFlavorBrasavelLive() || isFlavorBrasavelConnect()){
        R.string.brasavel_innovations
    }else{
        R.string.aihua_innovations
    }
}

/**
 * Japanese gets permission_background_tip unformatted; every other language has app_name inserted.
 */
fun getBackPermissionStr(context: Context) :String{
    return if(MultiLanguageUtil.getCurrentLanguage().equals("ja")){
        context.resources.getString(R.string.permission_background_tip)
    }else{
        String.format(context.resources.getString(R.string.permission_background_tip), context.resources.getString(R.string.app_name))
    }
}

/**
 * Compares the stored spec id as a string, so only exactly "17" changes the result;
 * isSuportSetAlarm returns the opposite.
 */
fun isSuportOxygenTest():Boolean{
    val lastSpecId = LoginUtils.instance!!.lastSpecId
    return lastSpecId != "17"
}

fun isSuportSetAlarm():Boolean{
    val lastSpecId = LoginUtils.instance!!.lastSpecId
    return lastSpecId == "17"
}

/**
 * Returns "" for ids other than 12 and 13; getDialCustomZipName returns the same names with ".zip"
 * appended.
 */
fun getDialCustomName(specId: Int):String?{
    return if(specId == 12){
        "DialCustom_240x280"
    }else if(specId == 13){
        "DialCustom_320x380"
    }else ""
}

fun getDialCustomZipName(specId: Int):String{
    return if(specId == 12){
        "DialCustom_240x280.zip"
    }else if(specId == 13){
        "DialCustom_320x380.zip"
    }else ""
}

fun getUnitWeight() :String{
    return if (isMetric()) AppApplication.getInstance().getString(R.string.kg) else AppApplication.getInstance().getString(R.string.lg)
}

fun getUnitTemperature():String {
    return if (isMetric()) AppApplication.getInstance().getString(R.string.celsius) else AppApplication.getInstance().getString(R.string.fahrenheit)
}

fun getUnitDistance():String {
    return if (isMetric()) AppApplication.getInstance().getString(R.string.km) else AppApplication.getInstance().getString(R.string.activity_mile)
}

/**
 * Metric rounds kilograms directly; otherwise multiplies by LB_RATE first, so 60.0 becomes 132.276
 * and then "132".
 */
fun Double.unitConversionWeightInt() = if (isMetric()) this.roundToInt().toString() else (this * LB_RATE).roundToInt().toString()

/**
 * Imperial divides by 1.6093 km per mile before ScaleUtils.keep2Point2, so 10.0 km becomes about
 * 6.214 miles.
 */
fun Double.unitConversionDistance() = if (isMetric()) ScaleUtils.keep2Point2(this).toString() else ScaleUtils.keep2Point2(this / 1.6093).toString()

@JvmName("unitConversionDistanceOf") fun unitConversionDistance(distance: Double) = distance.unitConversionDistance()

/**
 * Returns null for an empty list or when every device has specId 100.
 */
fun List<DeviceInfo>.firstWatchDevice(): DeviceInfo? = firstOrNull { it.specId != 100 }

/**
 * Renders value in bold and unit at half size in one span; setValueAndUnitNormal leaves value
 * unbolded.
 */
fun TextView.setValueAndUnit(value: String, unit: String){
    RxTextTool.getBuilder("")
        .append(value).setBold()
        .append(unit).setProportion(0.5f)
        .into(this)
}

fun TextView.setValueAndUnitNormal(value: String, unit: String){
    RxTextTool.getBuilder("")
        .append(value)
        .append(unit).setProportion(0.5f)
        .into(this)
}

fun isHasHeartRateErr(specId:Int):Boolean {
    return when (specId) {
        13
        -> true
        else -> false
    }
}

@JvmName("isHasHeartRateErrOf") fun Int.isHasHeartRateErr() = isHasHeartRateErr(this)

/**
 * The key includes the last connected MAC, so each device keeps its own threshold; the value
 * defaults to "150" and is stored as a String.
 */
fun getHeartAlarm():String{
    val currMac = LoginUtils.instance!!.lastConnectMac
    val highestRate = SharedPreferencesUtils.getParam(
        ContextHolder.getContext(),
        "HighestRate$currMac",
        "150"
    ) as String
    return highestRate
}

// Property forms of the getters above, as their callers read them.
val heartAlarm @JvmName("heartAlarmValue") get() = getHeartAlarm()
val appLogo @JvmName("appLogoValue") get() = getAppLogo()
val startPageBgColor @JvmName("startPageBgColorValue") get() = getStartPageBgColor()
val unitWeight @JvmName("unitWeightValue") get() = getUnitWeight()
val unitTemperature @JvmName("unitTemperatureValue") get() = getUnitTemperature()
val unitDistance @JvmName("unitDistanceValue") get() = getUnitDistance()

/**
 * False only when the flavor is Live and the last spec id is "13"; every other flavor always
 * returns true.
 */
fun isOverlaySportStep():Boolean{
    val lastSpecId = LoginUtils.instance!!.lastSpecId
    return !isFlavorBrasavelLive() || (isFlavorBrasavelLive() && lastSpecId != "13")
}

val mDashboardTitleMap = mutableMapOf<Int, Int>(
    1 to R.string.data_steps,
    2 to R.string.data_distance,
    3 to R.string.data_clories,
    4 to R.string.cardTitle_hr,
    5 to R.string.cardTitle_sport,
    6 to R.string.cardTitle_sleep,
    7 to R.string.cardTitle_spo2,
    8 to R.string.cardTitle_bodyTemp,
    9 to R.string.cardTitle_weight,
    10 to R.string.cardTitle_bmi
)

/**
 * Holds four entries in the same order as seekBarThumbColors (weight, body fat, muscle mass, FFMI
 * by resource name), so one index selects both an icon and a thumb colour.
 */
val titleIconIds = listOf(
    R.drawable.ic_goals_weight, R.drawable.ic_goals_body_fat, R.drawable.ic_goals_muscle_mass, R.drawable.ic_goals_ffmi
)

val seekBarThumbColors = listOf(
    R.color.colorGoalsWeight, R.color.colorGoalsBodyFat, R.color.purple_66, R.color.green_4ed
)

/**
 * Levels are 0 below 18.5, 1 for [18.5, 24), 2 for [24, 30), and 3 otherwise; 23.9 gives 1, and
 * NaN falls through to 3.
 */
fun Double.getStandardLevelBmi():Int {
    return if(this<18.5) 0
    else if(this>=18.5 && this<24) 1
    else if(this>=24 && this<30) 2
    else 3
}

/**
 * gender 1 uses the male thresholds and any other value uses the female ones. Age buckets are up
 * to 39, 40 to 59, and the rest. Each bucket's upper bounds are inclusive, for example a
 * 45-year-old male at 25 falls in (22, 27] and gets level 2.
 */
fun Double.getStandardLevelFatRate(age:Int,gender:Int):Int {
    if(gender == 1){//males
        return if(age<=39){
            when {
                this<=10 -> 0
                10<this && this<=21 ->1
                21<this && this<=26 ->2
                else -> 3
            }
        }else if(40<=age && age<=59){
            when {
                this<=11 -> 0
                11<this && this<=22 ->1
                22<this && this<=27 ->2
                else -> 3
            }
        }else{
            when {
                this<=13 -> 0
                13<this && this<=24 ->1
                24<this && this<=29 ->2
                else -> 3
            }
        }
    }else{//females
        return if(age<=39){
            when {
                this<=20 -> 0
                20<this && this<=34 ->1
                34<this && this<=39 ->2
                else -> 3
            }
        }else if(40<=age && age<=59){
            when {
                this<=21 -> 0
                21<this && this<=35 ->1
                35<this && this<=40 ->2
                else -> 3
            }
        }else{
            when {
                this<=22 -> 0
                22<this && this<=36 ->1
                36<this && this<=41 ->2
                else -> 3
            }
        }
    }
}

/**
 * Below 20 gives 0, 20 to 21 inclusive gives 1, and anything above 21 gives 2.
 */
fun Double.getStandardLevelFfmi():Int = when {
    this<20 -> 0
    20.0<=this && this<=21.0 ->1
    else -> 2
}

// 解析中文的名字
fun parseChinese(str: String): Char = map[str].let {
    // When str is a key, returns the first character of its mapped value ("粂" gives 'Z');
    // otherwise returns str's own first character.
    return if (map.containsKey(str)) it!![0] else str[0]
}
