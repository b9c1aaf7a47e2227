/*
 * Switches the app's locale and detects language changes. initAppLanguage and switchAppLanguage
 * choose a path by API level. On Android 7.0 and later, createConfiguration builds a new Context
 * carrying the locale, which applies only where the caller uses that returned Context. Below 7.0,
 * updateConfiguration rewrites the existing Resources and the original Context comes back. Both
 * paths also change the process default locale. isLanguageChanged compares the saved
 * "current_language" preference with getCurrentLanguage and, on a difference, calls restartApp to
 * relaunch in a fresh process.
 */
package com.brasavel.connect.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.os.Process
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import com.brasavel.connect.launcher.WelcomActivity
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import java.util.Locale

object MultiLanguageUtil {

    /**
     * Skips the override when the device language is zh, en or ar; a device on "de" with language
     * "fr" gets a context for Locale("fr").
     */
    fun initAppLanguage(context: Context, language: String): Context {
        // 当前语言为中文、英文或阿拉伯语时直接返回
        if (currentLanguageIsSimpleChinese(context)) {
            Log.e("LanguageUtil", "当前是简体中文")
            return context
        }
        var resultContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("LanguageUtil", "7.0及以上")
            resultContext = createConfiguration(context, language)
        } else {
            Log.e("LanguageUtil", "7.0以下")
            updateConfiguration(context, language)
        }
        return resultContext
    }

    /**
     * Same as initAppLanguage without the zh/en/ar check, so language is applied whatever the
     * device uses.
     */
    fun switchAppLanguage(context: Context, language: String): Context {
        var resultContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("LanguageUtil", "7.0及以上")
            resultContext = createConfiguration(context, language)
        } else {
            Log.e("LanguageUtil", "7.0以下")
            updateConfiguration(context, language)
        }
        return resultContext
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun createConfiguration(context: Context, language: String): Context {
        val resources = context.resources
        val locale = Locale(language)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // 设置默认语言
        val localelist = LocaleList(locale)
        // Process-wide: this also changes Locale.getDefault() for code outside this context.
        LocaleList.setDefault(localelist)
        configuration.setLocales(localelist)
        // Only the returned context is sure to resolve resources under the new locale.
        val newContext = context.createConfigurationContext(configuration)
        return newContext
    }

    private fun updateConfiguration(context: Context, language: String) {
        val resources = context.resources;
        var locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // Applied in place on this Resources, which is why the pre-7.0 path hands back the
        // original context.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * 获取当前默认语言，判断是否为中文、英文或阿拉伯语
     */
    @SuppressLint("ObsoleteSdkInt")
    fun currentLanguageIsSimpleChinese(context: Context): Boolean {
        var language: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = context.resources.configuration.locales.get(0).language
        } else {
            language = context.resources.configuration.locale.language
        }

        Log.e("LanguageUtil", "language = $language")
        // True for zh, en or ar despite the name, so "fr" gives false; TextUtils.equals also
        // accepts a null language.
        return TextUtils.equals("zh", language)||TextUtils.equals("en", language)||TextUtils.equals("ar", language)
    }

    /**
     * 获取当前设置的语言
     */
    @SuppressLint("ObsoleteSdkInt")
    fun getCurrentLanguage(): String {
        var language: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Same first-locale rule as currentLanguageIsSimpleChinese, but read from
            // ContextHolder's context instead of a passed one.
            language =  ContextHolder.getContext().getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            language = ContextHolder.getContext().getResources().getConfiguration().locale.getLanguage();
        }
        Log.i("LanguageUtil", "当前语言 = $language")
        return language
    }

    fun isLanguageChanged(activity: Activity):Boolean{
        val lastLanuage = SharedPreferencesUtils.getParam(activity, "current_language", "") as String
        if (StringUtils.isEmpty(lastLanuage)){
            // The first call only records a baseline and reports no change.
            SharedPreferencesUtils.setParam(activity, "current_language", getCurrentLanguage())
            return false;
        }
        if (lastLanuage != getCurrentLanguage()){
            // Saved before restarting so the relaunched process finds matching values and does not
            // restart again.
            SharedPreferencesUtils.setParam(activity, "current_language", getCurrentLanguage())
            // Posted 50 ms later on the activity's main looper, so this call returns first.
            Handler(activity.mainLooper).postDelayed({
                restartApp(activity)
            }, 50)
        }
        // Every path returns false, even when a restart was scheduled.
        return false;
    }

    fun restartApp(activity: Activity){
        val intent = Intent(activity, WelcomActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair replaces the existing task
        // with a fresh one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        // Killing the process after startActivity drops all in-memory state, including static
        // fields.
        Process.killProcess(Process.myPid())
    }

}
