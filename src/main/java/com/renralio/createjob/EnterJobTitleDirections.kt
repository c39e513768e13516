/*
 * Navigation directions from the job-title step. needJobCompany builds an action to
 * R.id.needJobCompany that carries no arguments.
 */
package com.renralio.createjob

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class EnterJobTitleDirections private constructor() {
    companion object {
        fun needJobCompany(): NavDirections = ActionOnlyNavDirections(R.id.needJobCompany)
    }
}
