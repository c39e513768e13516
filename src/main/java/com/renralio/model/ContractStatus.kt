/*
 * Enumerates the two contract status values, cadre and non_cadre.
 */
package com.renralio.model

enum class ContractStatus {
    cadre,
    non_cadre
}
