/*
 * Success flag, false by default, together with a list of error entries.
 */
package com.brasavel.connect.googlefit

import java.util.ArrayList

class FitbitRequestErr {

    var errors: MutableList<FitbitErrInfo> = ArrayList()

    var success = false
}
