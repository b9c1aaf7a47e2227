/*
 * Declares an empty class with no fields or methods.
 */
package com.brasavel.connect.activity.entity

class `DayWeatherInfo$$ExternalSyntheticBackport0`
