/*
 * Drives a recruiter's Amplify sign-in or sign-up and the profile steps that follow it. Each
 * setter posts a value into a MutableLiveData. A switchMap over that source then runs a coroutine
 * on the IO dispatcher, which emits Loading and then Success or Error to the matching result
 * LiveData. The email must be set before the password, because setting the password is what starts
 * the auth request. A null source value emits nothing, so observers see no result until a setter
 * runs.
 */
package com.renralio.signin.recruiter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.renralio.addRecruiterCompany
import com.renralio.extentions.amzErrorMessage
import com.renralio.extentions.awaitSignInRecruiter
import com.renralio.extentions.awaitSignUpRecruiter
import com.renralio.extentions.identityId
import com.renralio.extentions.upload
import com.renralio.model.AmazonAttribute
import com.renralio.model.Result
import com.renralio.signin.util.passwordCheckEquality
import com.renralio.signin.util.passwordCheckPolicyAndReturnError
import com.renralio.updateUserAttributes
import java.io.File
import kotlinx.coroutines.Dispatchers

/**
 * isSignIn decides whether the password step posts to singInInfo or to singUpInfo.
 */
class SigninRecruiterViewModel(app: Application, val isSignIn: Boolean) : AndroidViewModel(app) {

    var email: String? = null
    var password: String? = null

    val singInInfo = MutableLiveData<Pair<String, String>>(null)
    val singUpInfo = MutableLiveData<Pair<String, String>>(null)
    private val fullNameAndAvatar = MutableLiveData<Pair<String, File?>>(null)
    val companyName = MutableLiveData<String>(null)

    /**
     * After sign-up succeeds, this signs in with the same credentials. The Success value carries
     * only the sign-up result, and a failure in either call gives Error.
     */
    val authSignUpResult: LiveData<Result<AuthSignUpResult>> = singUpInfo.switchMap { infos -> liveData(Dispatchers.IO) {
            infos?.let {
                emit(Result.Loading)
                emit(try {
                    val result = Amplify.Auth.awaitSignUpRecruiter(it.first, it.second)
                    Amplify.Auth.awaitSignInRecruiter(it.first, it.second)
                    Result.Success(result)
                } catch (e: Throwable) {
                    Result.Error(e.amzErrorMessage())
                })
            }
        }
    }

    /**
     * A new pair posted to singInInfo makes switchMap drop the previous liveData block and start a
     * fresh sign-in attempt.
     */
    val authSignInResult: LiveData<Result<AuthSignInResult>> = singInInfo.switchMap { infos -> liveData(Dispatchers.IO) {
        infos?.let {
            emit(Result.Loading)
            emit(try {
                Result.Success(Amplify.Auth.awaitSignInRecruiter(it.first, it.second))
            } catch (e: Throwable) {
                Result.Error(e.amzErrorMessage())
            })
        }
    }
    }

    /**
     * Every attribute is sent in one updateUserAttributes call, after the optional upload
     * finishes.
     */
    val userAttributeUpdated: LiveData<Result<Boolean>> = fullNameAndAvatar.switchMap { infos -> liveData(Dispatchers.IO) {
        infos?.let {
            emit(Result.Loading)
            emit(try {
                val userId = Amplify.Auth.identityId() ?: ""
                val listAttributes = mutableListOf(AmazonAttribute("name", it.first))
                it.second?.let { f ->
                    val uploadResult = upload("pictures/${System.currentTimeMillis()}", f, StorageAccessLevel.PROTECTED)
                    // The stored picture value joins the identity id and the returned upload key
                    // with a slash.
                    val userIdWithPath = "$userId/${uploadResult.key}"
                    listAttributes.add(AmazonAttribute("picture", userIdWithPath))
                }
                    updateUserAttributes(listAttributes)
                    Result.Success(true)
            } catch (e: Throwable) {
                Result.Error(e.amzErrorMessage())
            })
        }
    }
    }

     /**
      * Links the posted company name to the current identity id.
      */
     val companyAttributeUpdated: LiveData<Result<Boolean>> = companyName.switchMap { name -> liveData(Dispatchers.IO) {
        name?.let {
            emit(Result.Loading)
            emit(try {
                val userId = Amplify.Auth.identityId() ?: ""
                addRecruiterCompany(it, userId)
                Result.Success(true)
            } catch (e: Throwable) {
                Result.Error(e.amzErrorMessage())
            })
        }
    }
    }

    fun setRecruiterEmail(email: String) {
        this.email = email
    }

    fun setRecruiterPass(pass: String) {
        password = pass

        // email!! throws if setRecruiterEmail was not called first. postValue can be called from
        // any thread.
        if (isSignIn) singInInfo.postValue(Pair(email!!, pass))
        else singUpInfo.postValue(Pair(email!!, pass))
    }

    fun saveInformations(name: String, file: File?) {
        // A null file skips the upload, and only the name attribute is updated.
        fullNameAndAvatar.postValue(Pair(name, file))
    }

    fun saveCompanyInformation(name: String) {
        companyName.postValue(name)
    }

    /**
     * Delegates to the shared sign-in password helpers, so this view model adds no rules of its
     * own.
     */
    fun getPasswordError(password: String, passwordRepeat: String): Int? {
        return passwordCheckPolicyAndReturnError(password, passwordRepeat)
    }

    fun arePasswordEquals(password: String, passwordRepeat: String): Boolean {
        return passwordCheckEquality(password, passwordRepeat)
    }
}
