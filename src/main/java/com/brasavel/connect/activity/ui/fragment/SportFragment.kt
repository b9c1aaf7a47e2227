/*
 * Shows a screen whose single label is the sport name given when the fragment is created; it has
 * no presenter and loads no data.
 */
package com.brasavel.connect.activity.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseFragment
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.StringUtils

class SportFragment : BaseFragment() {

    override fun getContentViewResId(): Int {
        return R.layout.fragment_sport
    }

    companion object {

        private const val SPORT_TYPE_NAME = "sport_type_name"
        /**
         * Stores the name in the arguments bundle, which Android restores when the fragment is
         * recreated.
         */
        fun getInstance(sportName:String): Fragment {

            val fragment = SportFragment()
            val args = Bundle()
            args.putString(SPORT_TYPE_NAME, sportName)
            fragment.arguments = args
            return fragment
        }

    }

    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun initData() {
    }

    private var sportTypeName:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Reads back the name stored by getInstance.
            sportTypeName = arguments!!.getString(SPORT_TYPE_NAME) as String
        }
    }

    override fun initView(view: View) {
        // An empty name leaves the layout's own text in place.
        if (StringUtils.isNoEmpty(sportTypeName)) {
            getView()!!.findViewById<AppCompatTextView>(R.id.sport_type_name_tv).text = sportTypeName

        }
    }

}
