/*
 * Three availability periods, days, nights and weekends, as plain enum constants.
 */
package com.renralio.model

enum class Availability {
    DAYS,
    NIGHTS,
    WEEKENDS
}
