/*
 * A data class holding a selection flag with an integer id and a title.
 */
package com.brasavel.connect.setting.entity

data class FeedbackQuestionInfo(var isCheck:Boolean,var id:Int,var title:String)
