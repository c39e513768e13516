package com.renralio.model

data class Error(val error: String?)
