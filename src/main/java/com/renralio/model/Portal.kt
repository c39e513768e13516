package com.renralio.model

data class Portal(val url: String)
