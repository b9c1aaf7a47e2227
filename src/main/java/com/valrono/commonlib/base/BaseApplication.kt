/*
 * Keeps a process-wide registry of live activities so any one, or all, of them can be finished,
 * the newest one read, or the process ended. Lifecycle callbacks append a weak reference on create
 * and remove it on destroy, so the list stays in creation order.
 */
package com.valrono.commonlib.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.multidex.MultiDexApplication

import com.valrono.commonlib.util.ContextHolder

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedList

import kotlin.system.exitProcess

/**
 * Description:  自定义Application
 */

open class BaseApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    companion object {
        var instance: BaseApplication? = null

        /**
         * JvmName is needed because the instance property already compiles to a getInstance()
         * getter, so Java callers use obtainInstance().
         */
        @JvmName("obtainInstance") fun getInstance() = instance
    }

    private val activitys: MutableList<WeakReference<Activity>> = ArrayList()

    override fun onCreate() {
        super.onCreate()

        ContextHolder.init(this)
        instance = this@BaseApplication
        // Only activities created after this registration are tracked.
        this.registerActivityLifecycleCallbacks(this)
    }

    /**
     * 退出
     */
    fun exitApp() {
        // Activities are finished first, then the process is killed; exitProcess only runs if
        // killProcess has not already ended it.
        closeAllActivitys()
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }

    /**
     * 关闭所有Activity
     */
    open fun closeAllActivitys() {
        // Referents are copied under the lock and finished outside it, so the list is not being
        // walked while destroy callbacks remove entries.
        val killList: MutableList<Activity> = LinkedList()
        synchronized(activitys) {
            for (activity in activitys) {
                killList.add(activity.get()!!)
            }
        }

        killList.forEach { it.finish() }
    }

    open fun closeAllActivitys(className: String) {
        val killList: MutableList<Activity> = LinkedList()
        synchronized(activitys) {
            for (activity in activitys) {
                killList.add(activity.get()!!)
            }
        }

        killList.forEach {
            val fullName = it.localClassName
            // Keeps the text after the last dot, e.g. ui.MainActivity gives MainActivity; a name
            // with no dot stays whole because lastIndexOf returns -1.
            val name = fullName.subSequence(fullName.lastIndexOf(".") + 1, fullName.length)
            // Every activity whose simple name differs is finished, and any that match className
            // stay open.
            if (className != name) {
                it.finish()
            }
        }
    }

    fun finishActivity(className: String) {
        val killList: MutableList<Activity> = LinkedList()
        synchronized(activitys) {
            for (activity in activitys) {
                killList.add(activity.get()!!)
            }
        }

        killList.forEach {
            val fullName = it.localClassName
            val name = fullName.subSequence(fullName.lastIndexOf(".") + 1, fullName.length)
            if (className == name) {
                it.finish()
                // This is a non-local return out of the inline forEach, so only the oldest
                // matching activity is finished.
                return
            }
        }
    }

    /**
     * 获取顶部的Activity
     */
    fun getTopActivity(): Activity? {
        return if (activitys.size > 0) {
            // The last entry is the most recently created activity still tracked; the result is
            // null if its referent was collected.
            activitys[activitys.size - 1].get()
        } else null
    }

    fun getActivtys(): List<WeakReference<Activity>> {
        synchronized(activitys) { return activitys }
    }

    private fun addActivity(act: Activity) {
        synchronized(activitys) { activitys.add(WeakReference(act)) }
    }

    private fun removeActivity(act: Activity) {
        synchronized(activitys) {
            val it = activitys.iterator()
            while (it.hasNext()) {
                val ref = it.next()
                // Matches by identity and removes only the first entry for this activity.
                if (ref.get() === act) {
                    it.remove()
                    break
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        removeActivity(activity)
        System.gc()
    }

}
