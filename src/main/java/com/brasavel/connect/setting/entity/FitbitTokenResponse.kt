/*
 * Holds mutable token fields with snake_case names; the strings start empty and expires_in starts
 * at zero.
 */
package com.brasavel.connect.setting.entity

class FitbitTokenResponse {
    var access_token = ""
    var expires_in = 0
    var refresh_token = ""
    var token_type = ""
    var user_id = ""
}
