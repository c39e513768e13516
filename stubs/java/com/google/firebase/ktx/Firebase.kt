// Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common-ktx): Firebase
// needs its init provider, a google-services project and Google's servers, none of which exist here.
package com.google.firebase.ktx

object Firebase
