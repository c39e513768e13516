/*
 * Supplies the argument-free navigation action from the language step to the job title step.
 */
package com.renralio.createjob

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class EnterJobLanguageDirections private constructor() {
    companion object {
        fun needJobTitle(): NavDirections = ActionOnlyNavDirections(R.id.needJobTitle)
    }
}
