package com.renralio

data class NewMessage(val job_code: String, val message: String)
