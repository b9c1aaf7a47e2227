package com.brasavel.connect.activity.entity

/**
 * One dashboard card as the server lists it: status 1 = shown (onCards), 0 = hidden (offCards).
 */
class DashBoardModule {
    var id = ""
    var cardId = 0
    var status = 0
}
