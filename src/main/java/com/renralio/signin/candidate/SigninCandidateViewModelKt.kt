/*
 * Returns the device-locale country, else the first entry; empty lists throw.
 */
@file:JvmName("SigninCandidateViewModelKt")

package com.renralio.signin.candidate

import java.util.Locale

internal fun List<PhoneCountry>.getDefault(): PhoneCountry = find { it.countryISO.equals(Locale.getDefault().country, true) } ?: this.first()
