/*
 * A LinearLayout whose constructors always set horizontal orientation, which also overrides any
 * orientation set in XML.
 */
package com.brasavel.connect.activity.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CharViewLinearLayout : LinearLayout {

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
    }
}
