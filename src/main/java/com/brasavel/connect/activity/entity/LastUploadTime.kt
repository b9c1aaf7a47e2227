/*
 * Holds a last upload time as a Long plus an offset string.
 */
package com.brasavel.connect.activity.entity

class LastUploadTime {
    var time = 0L
    var offset = ""
}
