package com.renralio.picker

/**
 * Passed as "type" and echoed back so the receiver knows which list was picked.
 */
enum class PickChipsSheetType {
    Categories, Contracts
}
