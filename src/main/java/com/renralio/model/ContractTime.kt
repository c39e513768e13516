/*
 * Enumerates three contract time values, undefined among them.
 */
package com.renralio.model

enum class ContractTime {
    undefined,
    full_time,
    part_time
}
