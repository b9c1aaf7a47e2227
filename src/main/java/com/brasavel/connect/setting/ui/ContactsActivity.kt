/*
 * Lets the user keep a list of up to ten contacts stored under the last connected device address,
 * then send that list to the device. On start the stored list is read on a background thread and
 * added to the adapter on the main thread. Contacts chosen on another screen arrive through an
 * event bus subscriber and are appended. Removing or adding a contact refreshes the count label
 * and writes the list back to the database. Importing cleans the names, saves, and hands the list
 * to DeviceSettingUtils, whose SendContactsListener callbacks drive a loading state and close the
 * screen.
 */
package com.brasavel.connect.setting.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.MoveTouchCallback
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.callback.SendContactsListener
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.setting.adapter.ContactAdapter
import com.brasavel.connect.setting.entity.UserContactInfo
import com.brasavel.connect.setting.event.ChooseContactEvent
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.PermissionUtils
import com.werb.eventbus.Subscriber
import com.werb.eventbus.ThreadMode
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ContactsActivity :BaseActivity(),SendContactsListener{
    override fun getLayoutId() = R.layout.activity_contacts
    override fun getPresenter(): BasePresenter? = null
    /**
     * Key for both reading and saving contacts; it is filled in initView before setData queries
     * with it.
     */
    private var macAddress = ""
    private lateinit var contactAdapter: ContactAdapter
    private lateinit var deviceSettingUtils :DeviceSettingUtils
    /**
     * Kept so onDestroy can dispose the load, stopping a late result from reaching the adapter
     * after the screen is gone.
     */
    private var contactsDisposable: Disposable? = null
    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = getResourcesString(R.string.contacts)
        macAddress = LoginUtils.getInstance().lastConnectMac
        findViewById<RecyclerView>(R.id.contact_rv).layoutManager = LinearLayoutManager(this)
        // Starts empty; setData fills it once the database read returns.
        contactAdapter = ContactAdapter(arrayListOf())
        
        val itemTouchHelperCallback: ItemTouchHelper.Callback = MoveTouchCallback(contactAdapter)
        // The helper and the click handling share the same adapter instance, so both act on one
        // list.
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(findViewById(R.id.contact_rv))
        findViewById<RecyclerView>(R.id.contact_rv).adapter = contactAdapter
        contactAdapter.setContactAdapterListener(object : ContactAdapter.ContactAdapterListener{
            override fun removeContacts(position: Int, item: UserContactInfo) {
                contactAdapter.remove(item)
                // The label shows the count against the ten-contact limit, e.g. removing one of
                // four contacts shows "3/10".
                findViewById<AppCompatTextView>(R.id.number_tv).text = "${contactAdapter.data.size}/10"
                DataBaseUtils.getInstance().saveContactsData(macAddress,contactAdapter.data)
            }
        })
        // setData must run after macAddress and the adapter are set, since it uses both.
        setData()
        deviceSettingUtils = DeviceSettingUtils(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registering a count of 0 and a null listener stops sending callbacks from reaching this
        // finished activity.
        deviceSettingUtils.setSendContactsListener(0,null)
        contactsDisposable?.dispose()
    }

    private fun setData(){
        // Emits one list and never calls onComplete; the read runs on a new thread and the result
        // is handled on the main thread, where views may be touched.
        Observable.create(ObservableOnSubscribe<List<UserContactInfo>> {
            it.onNext(DataBaseUtils.getInstance().getContactsData(macAddress))
        }).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<UserContactInfo>>{
                override fun onSubscribe(d: Disposable) {
                    contactsDisposable = d
                }

                override fun onNext(contactList: List<UserContactInfo>) {
                    // An empty result leaves the adapter and the count label unchanged.
                    if(ListUtil.isNoEmpty(contactList)){
                        contactAdapter.addData(contactList)
                        findViewById<AppCompatTextView>(R.id.number_tv).text = "${contactAdapter.data.size}/10"
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

            })
    }

    @OnClick(R.id.import_btn,R.id.select_contact_lt,R.id.back_img)
    public fun onClick(view: View){
        when(view.id){
            R.id.back_img -> finish()
            R.id.import_btn ->{
                // With no contacts the user only gets a toast and nothing is sent.
                if(contactAdapter.data.size == 0){
                    ToastUtil.showShortToast(R.string.contact_please_add)
                }else {
                    saveContactData()
                }
            }
            R.id.select_contact_lt ->{
                if(PermissionUtils.checkContactPermission()){
                    // At exactly ten contacts the limit dialog is shown instead of opening the
                    // picker.
                    if(contactAdapter.data.size == 10){
                        showErrorDialog(getResourcesString(R.string.contacts_maxCount))
                    }else {
                        val toAddContact = Intent(this,AddContactsActivity::class.java)
                        startActivity(toAddContact)
                    }
                }else {
                    // Without permission it asks first and repeats the same limit check once
                    // granted; only the success case has a handler.
                    PermissionUtils.requestContactsPermission(this,object :RequestPermissionCallback{
                        override fun requestSuccess() {
                            if(contactAdapter.data.size == 10){
                                showErrorDialog(getResourcesString(R.string.contacts_maxCount))
                            }else {
                                val toAddContact = Intent(this@ContactsActivity, AddContactsActivity::class.java)
                                startActivity(toAddContact)
                            }
                        }

                    })
                }
            }
        }
    }

    private fun saveDataBase(){
        // Copies the adapter's list so the background thread writes a snapshot that later edits on
        // the main thread do not change.
        val data = ArrayList<UserContactInfo>(contactAdapter.data)
        Thread{
            DataBaseUtils.getInstance().saveContactsData(macAddress,data)
        }.start()
    }

    private fun saveContactData(){
        LogUtils.d("ContactsActivity 通讯录 " + "saveContactData")
        // The copy holds the same UserContactInfo objects, so filterEmoji rewrites the names in
        // the adapter's items too, and saveDataBase then stores the cleaned names.
        val list : MutableList<UserContactInfo> = ArrayList()
        list.addAll(contactAdapter.data)
        for (info  in list){
            info.contactName = StringUtils.filterEmoji(info.contactName)
        }
        saveDataBase()
        // The listener and contact count are set before sending starts so that startSend,
        // sendProgress and sendComplete reach this activity.
        deviceSettingUtils.setSendContactsListener(list.size,this)
        deviceSettingUtils.sendContactData(list)

    }
    /**
     * Called on the main thread for events posted with this tag; the new contacts are appended
     * with no limit check here.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    private fun receiveContact(contacts : ChooseContactEvent){
        contactAdapter.addData(contacts.contactList)
        // Assigning the same adapter again makes the RecyclerView rebind all rows.
        findViewById<RecyclerView>(R.id.contact_rv).adapter = contactAdapter
        findViewById<AppCompatTextView>(R.id.number_tv).text = "${contactAdapter.data.size}/10"
        saveDataBase()
    }
    /**
     * Shows a message in a custom dialog with one button that dismisses it.
     */
    private fun showErrorDialog(str : String){
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.login_common_dialog, null)
        val tvContent= dialogView.findViewById<AppCompatTextView>(R.id.dialog_content_tv)
        val okBtn = dialogView.findViewById<AppCompatTextView>(R.id.ok_btn)
        val builder = AlertDialog.Builder(this, R.style.dialog)
        builder.setView(dialogView)
        tvContent.text = str
        val dialog = builder.create()
        okBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
        // The width is set after show() because that is when the dialog's window is ready; it
        // becomes the screen width minus 36dp.
        val params = dialog.window!!.attributes
        params.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(this, 36f)
        dialog.window!!.attributes = params
    }

    /**
     * The callbacks use runOnUiThread because the loading view must be changed on the main thread.
     */
    override fun startSend() {
        LogUtils.d("ContactsActivity 通讯录 " + "startSend")
        runOnUiThread {
            showLoading(0,true)
        }
    }

    /**
     * Progress is only logged; the loading view shows no percentage.
     */
    override fun sendProgress(progress: Int) {
        LogUtils.d("ContactsActivity 通讯录 " + "sendProgress progress = $progress")
    }

    /**
     * Hides the loading view, confirms success and closes the screen in one main-thread step.
     */
    override fun sendComplete() {
        LogUtils.d("ContactsActivity 通讯录 " + "sendComplete")
        runOnUiThread {
            showLoading(0,false)
            ToastUtil.showShortToast(R.string.set_success)
            finish()
        }
    }

    /**
     * Adds 20dp above the first row and 20dp below the last; middle rows keep the default offsets.
     * With a single row only the first branch runs, so it gets top space but no bottom space.
     */
    class SpacesItemDecoration(private val contactAdapter: ContactAdapter) : RecyclerView.ItemDecoration(){
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Without a layout manager no position can be found, so the default offsets stay.
            val layoutManger = parent.layoutManager ?:return
            val position = layoutManger.getPosition(view)
            if(position == 0){
                outRect.top = DensityUtils.dip2px(view.context,20f)
                outRect.bottom = 0
            }else if(position == contactAdapter.data.size - 1){
                outRect.top = 0
                outRect.bottom = DensityUtils.dip2px(view.context,20f)
            }
        }

    }
}
