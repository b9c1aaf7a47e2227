/*
 * Declares an empty singleton object with no members.
 */
package com.brasavel.connect.util

object JudgeDate
