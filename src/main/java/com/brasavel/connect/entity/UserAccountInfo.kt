/*
 * Serializable holder for the account's sex value, which defaults to 0.
 */
package com.brasavel.connect.entity

import java.io.Serializable

class UserAccountInfo : Serializable {

    var sex = 0
}
