/*
 * Groups shared constants: string keys for extras about members, cards and weight, a device type
 * value, an install code, and integer IDs for card types.
 */
package com.brasavel.connect

object Constant {
    /**
     * Keys are plain strings, so whatever writes an extra and whatever reads it must use the same
     * constant to match.
     */
    const val EXTRA_MEMBER_ID = "memberId"

    const val EXTRA_MEMBER_NAME = "memberName"
    const val EXTRA_CARD_ID = "cardId"
    const val EXTRA_CARD_UNIT = "cardUnit"
    const val EXTRA_CARD_TITLE = "cardTitle"
    const val EXTRA_WEIGHT_INFO = "weightInfo"
    const val EXTRA_WEIGHT_TITLE = "weightTitle"
    const val EXTRA_FAMILY_MEMBER = "family_member"
    const val DEVICE_TYPE_SCALE = 100
    const val EXTRA_WEIGHT_MODE = "weight_mode" //体重模式

    const val INSTALL_UNKNOWN_CODE = 50001

    /**
     * Card type IDs run from 1 to 24 without gaps; they are plain ints, so a duplicate value would
     * make two card types indistinguishable.
     */
    const val CARD_TYPE_STEP = 1
    const val CARD_TYPE_DISTANCE = 2
    const val CARD_TYPE_CALORIES = 3
    const val CARD_TYPE_HEART_RATE = 4
    const val CARD_TYPE_SPORT = 5
    const val CARD_TYPE_SLEEP = 6
    const val CARD_TYPE_SPO2 = 7
    const val CARD_TYPE_BODY_TEMP = 8
    const val CARD_TYPE_WEIGHT = 9
    const val CARD_TYPE_BMI = 10
    const val CARD_TYPE_HEART_RATE_REST = 11
    const val CARD_TYPE_BODY_WATER = 12
    const val CARD_TYPE_FAT_RATE = 13
    const val CARD_TYPE_LEAN_BODY_MASS = 14
    const val CARD_TYPE_SUBCUTANEOUS_FAT = 15
    const val CARD_TYPE_VISCERAL_FAT = 16
    const val CARD_TYPE_BONE_MASS = 17
    const val CARD_TYPE_MUSCLE_MASS = 18
    const val CARD_TYPE_SKELETAL_MUSCLE = 19
    const val CARD_TYPE_PROTEIN = 20
    const val CARD_TYPE_BMR = 21
    const val CARD_TYPE_FFMI = 22
    const val CARD_TYPE_BODY_AGE = 23
    const val CARD_TYPE_ECG = 24
}
