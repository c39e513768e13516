package com.renralio.extentions

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Gets viewModel that is attached to the Activity.
 * @param factory Specific factory for viewmodels.
 */
inline fun <reified T : ViewModel> ComponentActivity.getViewModel(crossinline factory: () -> T): T {
    val vmFactory = object : ViewModelProvider.Factory {
        override fun <U : ViewModel> create(modelClass: Class<U>): U = factory() as U
    }
    // An instance already stored for T is returned, so factory runs only when none exists.
    return ViewModelProvider(this, vmFactory)[T::class.java]
}

/**
 * Gets viewModel that is attached to the Activity.
 * @param factory Specific factory for viewmodels.
 */
inline fun <reified T : ViewModel> ComponentActivity.withViewModel(
    crossinline factory: () -> T,
    body: T.() -> Unit,
): T {
    val vm = getViewModel(factory)
    // body runs on every call, even when an existing instance is reused.
    vm.body()
    return vm
}
