/*
 * Lets the user pick phone contacts to add for the last connected device, with a limit shared with
 * the contacts already stored for it. initView starts setData, which reads the stored contacts for
 * that device on a new thread and hands a name-to-number map to readContacts on the main thread.
 * readContacts queries the phone's contacts, drops rows already stored or already seen, groups the
 * rest under A–Z and # headers and shows them in a RecyclerView. Taps toggle selection in
 * checkMap, bounded by checkCount, and the import button posts the chosen entries as a
 * ChooseContactEvent and closes the screen.
 */
package com.brasavel.connect.setting.ui

import android.database.Cursor
import android.graphics.Rect
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.github.promeg.pinyinhelper.Pinyin
import com.brasavel.connect.parseChinese
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.setting.adapter.AddContactAdapter
import com.brasavel.connect.setting.entity.UserContactInfo
import com.brasavel.connect.setting.event.ChooseContactEvent
import com.brasavel.connect.util.ButtonUtils
import com.brasavel.connect.util.LoginUtils
import com.werb.eventbus.EventBus
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.StringUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * 添加联系人
 */
class AddContactsActivity : BaseActivity() {

    /**
     * Starts at the number of stored contacts (set in setData) and moves by one per check or
     * uncheck, so the limit of 10 in the click listener counts stored and newly chosen contacts
     * together.
     */
    private var checkCount: Int = 0
    /**
     * Maps adapter position to the checked item; positions stay valid because the list is built
     * once and never reordered. This map's insertion order is the order the import event lists the
     * contacts.
     */
    private val checkMap: MutableMap<Int, UserContactInfo> = mutableMapOf()
    /**
     * Device key passed to DataBaseUtils.getContactsData; it is read from LoginUtils in initView
     * before setData starts the background read.
     */
    private var macAddress: String = ""
    /**
     * Held from onSubscribe so onDestroy can dispose it, which stops readContacts from running
     * after the screen is gone.
     */
    private var contactsDisposable: Disposable? = null
    private lateinit var addContactAdapter: AddContactAdapter

    override fun getLayoutId(): Int = R.layout.activity_add_contacts

    override fun getPresenter(): BasePresenter? = null

    override fun onDestroy() {
        contactsDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Order matters: macAddress and the layout manager must be set before setData, because its
     * background read uses macAddress.
     */
    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = getResourcesString(R.string.contacts)
        macAddress = LoginUtils.getInstance().lastConnectMac
        findViewById<RecyclerView>(R.id.add_contact_rv).layoutManager = LinearLayoutManager(this)
        setData()
    }

    /**
     * Builds a one-shot stream that reads the stored contacts off the main thread and delivers the
     * resulting map to readContacts on the main thread.
     */
    private fun setData() {
        LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData")
        val observable=Observable.create(object :ObservableOnSubscribe<Map<String,String>>{
            override fun subscribe(emitter: ObservableEmitter<Map<String, String>>) {
                try {
                    LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable threadName = ${Thread.currentThread().name}")
                    val list = DataBaseUtils.getInstance().getContactsData(macAddress)
                    LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable list")
                    // The LinkedHashMap keeps database order; a name stored twice keeps only its
                    // last number, and that is the number readContacts compares against.
                    val map = LinkedHashMap<String, String>()
                    if (ListUtil.isNoEmpty(list)) {
                        LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable list isNoEmpty size = ${list.size}")
                        // Seeds the selection counter with the stored count, e.g. 7 stored
                        // contacts leave room for 3 more checks before the limit dialog appears.
                        checkCount = list.size
                        list.forEachIndexed { _, uniterSiteInfo ->
                            map[uniterSiteInfo.contactName] = uniterSiteInfo.contactNumber
                            LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable contactInfo contactName = ${uniterSiteInfo.contactName} , contactNumber = ${uniterSiteInfo.contactNumber}")
                        }
                    } else {
                        LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable list isEmpty")
                    }
                    if (!map.isEmpty()) {
                        LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable map isNotEmpty")
                        for (entry in map) {
                            LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable key = ${entry.key} , value = ${entry.value}")
                        }
                    } else {
                        LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable map isEmpty")
                    }
                    // Reached only when the read succeeds; on an exception nothing is emitted, so
                    // readContacts never runs and the screen shows no list.
                    emitter.onNext(map)
                } catch (e: Exception) {
                    LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable Exception = ${e.message}")
                    e.printStackTrace()
                } finally {
                    LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable finally onComplete")
                    // Completes in every case, so the observer receives onComplete and never
                    // onError from this source.
                    emitter.onComplete()
                }
            }
        })

         val observer=object :Observer<Map<String,String>>{
            override fun onSubscribe(d: Disposable) {
                contactsDisposable = d
            }

            override fun onNext(t: Map<String, String>) {
                LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable onNext threadName = ${Thread.currentThread().name}")
                if (!t.isEmpty()) {
                    LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable onNext map isNotEmpty")
                    for (entry in t) {
                        LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable onNext key = ${entry.key} , value = ${entry.value}")
                    }
                } else {
                    LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable onNext map isEmpty")
                }
                LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable onNext readContacts")
                // Runs on the main thread because of observeOn, which readContacts needs since it
                // fills views directly.
                readContacts(t)
            }

            override fun onError(e: Throwable) {
                LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable onError Throwable = ${e.message}")
            }

            override fun onComplete() {
                LogUtils.writeContactLog("ContactLog", "AddContactsActivity setData observable onComplete threadName = ${Thread.currentThread().name}")
            }

        }

        // Each call reads the database on a fresh thread, then switches results back to the main
        // thread.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    @Suppress("DEPRECATION")
    fun readContacts(containsMap: Map<String, String>) {
        LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts")
        val mainList: MutableList<UserContactInfo> = arrayListOf()
        val headerPinYinList = mutableListOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
                , "#") //26个首字母目录
        // One bucket per header, created up front so every key used later exists; its insertion
        // order matches headerPinYinList.
        val contactMap: LinkedHashMap<String, ArrayList<UserContactInfo>> = LinkedHashMap()
        headerPinYinList.forEachIndexed { _, s ->
            contactMap[s] = arrayListOf()
        }
        // Declared outside the try so the finally block can close it.
        var cursor: Cursor? = null
        try {
            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts try")
            // 1.获取内容解析者,查询手机联系人
            cursor = contentResolver?.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null)
            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts contentResolver.query")
            // 2.如果cursor等于null,说明没有数据可读;
            if (cursor != null) {
                LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts cursor != null")
                // Records the names kept during this pass, each mapped to the last kept number,
                // and is used to skip repeated rows.
                val map = LinkedHashMap<String, String>()
                // 3.如果cursor不等于null 就循环遍历;
                while (cursor.moveToNext()) {
                    // 4.根据字段名获取对应的值
                    val displayName = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    val number = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts while displayName = $displayName , number = $number")
                    if (StringUtils.isNoEmpty(displayName)) {
                        // True when the stored contacts already hold this exact name and number; a
                        // same-named contact with a different number still passes.
                        val flagOne = containsMap.containsKey(displayName) && containsMap[displayName]?.equals(number) ?: false
                        val flagTwo = map.containsKey(displayName) && map[displayName]?.equals(number) ?: false
                        LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts flagOne = $flagOne , flagTwo = $flagTwo")
                        if (!flagOne && !flagTwo) {
                            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts !flagOne && !flagTwo")
                            val firstStr = displayName[0]
                            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts firstStr = $firstStr")
                            // The header choice rests only on StringUtils.specialSymbols applied
                            // to the first character; false sends the contact straight to "#".
                            val isChina = StringUtils.specialSymbols(firstStr.toString())
                            // Upper-cases the pinyin and keeps its first letter, e.g. a pinyin
                            // starting with "z" files under "Z". An empty pinyin makes substring
                            // throw, and the outer catch then ends the whole read.
                            var headerPinYin = if (isChina) Pinyin.toPinyin(parseChinese(displayName[0].toString())).toUpperCase(Locale.getDefault()).substring(0, 1) else "#"
                            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts headerPinYin[0] = ${headerPinYin[0]}")
                            // Any result outside the 27 keys, such as a digit or a letter changed
                            // by the default locale's upper-casing, is filed under "#".
                            headerPinYin = if (!contactMap.containsKey(headerPinYin)) {
                                LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts contactMap.containsKey")
                                "#"
                            } else {
                                LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts contactMap.containsKey else")
                                headerPinYin
                            }
                            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts headerPinYin = $headerPinYin")
                            val contactInfo = UserContactInfo()
                            contactInfo.contactName = displayName
                            contactInfo.contactNumber = number
                            contactInfo.pinYin = headerPinYin
                            // layoutType 2 marks a selectable contact row; the click listener
                            // ignores every other type.
                            contactInfo.layoutType = 2
                            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts contactInfo = ${contactInfo}}")
                            // The non-null assertion holds because the header was forced to an
                            // existing key just above.
                            contactMap[headerPinYin]!!.add(contactInfo)
                            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts contactMap[headerPinYin]")
                            map[displayName] = number
                            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts containsMap[displayName] = number")
                        }
                    } else {
                        LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts StringUtils.isEmpty(displayName)")
                    }
                }
            } else {
                LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts cursor != null else")
            }
            // Counts contact rows only, because each header row is inserted after its bucket size
            // is added.
            var count = 0
            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts var count = $count")
            // Walking headerPinYinList instead of contactMap fixes the order as A to Z and then #;
            // empty buckets get no header.
            headerPinYinList.forEachIndexed { index, headerPinYin ->
                val contactInfoList = contactMap[headerPinYin]
                if (ListUtil.isNoEmpty(contactInfoList)) {
                    LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts ListUtil.isNoEmpty(contactInfoList) contactInfoList = ${contactInfoList!!.size}")
                    count += contactInfoList.size
                    LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts count = $count")
                    val contactInfoHeader = UserContactInfo()
                    contactInfoHeader.pinYin = headerPinYin
                    contactInfoHeader.layoutType = 1
                    LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts contactInfoHeader = $contactInfoHeader")
                    // Inserting at index 0 puts the header ahead of its contacts in mainList.
                    contactInfoList.add(0, contactInfoHeader)
                    mainList.addAll(contactInfoList)
                    LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts list.addAll(contactInfoList)")
                }
            }
            // E.g. bucket A with 2 contacts and bucket # with 1 give mainList 5 rows (including 2
            // headers) and show 3.
            findViewById<AppCompatTextView>(R.id.contact_account_tv).text = count.toString()
        } catch (e: Exception) {
            // An exception in the cursor loop arrives here before mainList is filled, so the code
            // below shows no list.
            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts Exception = ${e.message}")
            e.printStackTrace()
        } finally {
            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts finally")
            cursor?.close()
        }
        // With no new contacts no adapter is created and addContactAdapter stays uninitialised;
        // onClick reads it only while iterating checkMap, which is then empty.
        if (ListUtil.isNoEmpty(mainList)) {
            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts ListUtil.isNoEmpty(list)")
            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts list = ${mainList.size}")
            LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts list = $mainList")
            for (contactInfo in mainList) {
                if (contactInfo.pinYin.equals("#")) {
                    LogUtils.writeContactLog("ContactLog", "AddContactsActivity readContacts # contactName = ${contactInfo.contactName}")
                }
            }
            addContactAdapter = AddContactAdapter(mainList)
            // The size includes header rows, so the decoration targets the true last row.
            findViewById<RecyclerView>(R.id.add_contact_rv).addItemDecoration(SpacesItemDecoration(addContactAdapter.data.size))
            findViewById<RecyclerView>(R.id.add_contact_rv).adapter = addContactAdapter
            addContactAdapter.setOnItemClickListener { _, _, position ->
                val contactInfo = addContactAdapter.data[position]
                // Header rows fall through unchanged.
                if (contactInfo.layoutType == 2) {
                    if (contactInfo.isCheck) {
                        contactInfo.isCheck = false
                        checkMap.remove(position)
                        --checkCount
                        addContactAdapter.notifyItemChanged(position)
                    } else {
                        // The comparison is an exact match with 10, so a check is refused only
                        // when the counter equals it.
                        if (checkCount != 10) {
                            contactInfo.isCheck = true
                            checkMap[position] = contactInfo
                            ++checkCount
                            addContactAdapter.notifyItemChanged(position)
                        } else {
                            showErrorDialog(getResourcesString(R.string.contacts_maxCount))
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.back_left_img_btn, R.id.import_btn)
    fun onClick(v: View) {
        when (v.id) {
            R.id.back_left_img_btn -> finish()
            R.id.import_btn -> {
                // Taps repeated within ButtonUtils' interval are ignored, so the event is not
                // posted twice.
                if (ButtonUtils.isFastDoubleClick(v.id)) {
                    return
                }
                val chooseContactEvent = ChooseContactEvent()
                // Entries come out in the order they were checked; an item unchecked and checked
                // again moves to the end.
                for (contactInfo in checkMap) {
                    chooseContactEvent.contactList.add(addContactAdapter.data[contactInfo.key])
                }
                EventBus.post(chooseContactEvent)
                finish()
            }
        }
    }

    /**
     * 自定义弹出dialog
     */
    private fun showErrorDialog(str: String) {
        // Shows str in a dialog whose OK button dismisses it; the view is inflated without a
        // parent and attached through setView.
        val v = LayoutInflater.from(this).inflate(R.layout.login_common_dialog, null)
        val dialogTv = v.findViewById<AppCompatTextView>(R.id.dialog_content_tv)
        val okBtnTv = v.findViewById<AppCompatTextView>(R.id.ok_btn)
        val builder = AlertDialog.Builder(this, R.style.dialog)
        //设置弹出框内容
        builder.setView(v)
        dialogTv.text = str
        val show = builder.create()
        // The listener captures the created dialog, so create must come before the button is
        // wired.
        okBtnTv.setOnClickListener { show.dismiss() }
        show.show()
        //设置布局 注意要在show之后才会宽度生效
        val alertDialog = show.window
        val attributes = alertDialog!!.attributes
        // E.g. a 1080 px wide screen at density 3 gives 1080 − 108 = 972 px for the dialog.
        attributes.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(this, 36f)
        show.window!!.attributes = attributes
    }

    /**
     * 自定义分割线
     */
    class SpacesItemDecoration(private val size: Int) : RecyclerView.ItemDecoration() {
        /**
         * Only the first and last adapter positions get extra space; every other row keeps the
         * zero offsets left by the super call.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // With a size of 1 the single row matches position 0 first, so it gets only the top
            // space.
            when (position) {
                0 -> {
                    outRect.top = DensityUtils.dip2px(view.context, 13f)
                    outRect.bottom = 0
                }
                // size is fixed at construction, so this branch marks the last row only while the
                // adapter's item count stays the same.
                size - 1 -> {
                    outRect.top = 0
                    outRect.bottom = DensityUtils.dip2px(view.context, 26f)
                }
            }
        }
    }
}
