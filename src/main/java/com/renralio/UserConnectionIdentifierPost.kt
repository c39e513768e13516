package com.renralio

data class UserConnectionIdentifierPost(val email: String)
