/*
 * Runs a candidate's sign-in or sign-up flow on Amplify Auth and then saves the profile as user
 * attributes: name, optional avatar, phone and extra details. Each network action runs on the IO
 * dispatcher and reports through the single event stream, first Loading and then a success or
 * error event carrying the Amplify error message. Name and avatar take a separate path:
 * saveInformation posts a pair, and userAttributeUpdated maps that pair to a fresh liveData block
 * that emits Loading and then Success or Error. The email must be set before signIn or signup,
 * because both read it with a non-null assertion.
 */
package com.renralio.signin.candidate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.renralio.addToWishlist
import com.renralio.extentions.amzErrorMessage
import com.renralio.extentions.awaitSignInCandidate
import com.renralio.extentions.awaitSignUpCandidate
import com.renralio.extentions.identityId
import com.renralio.extentions.isValid
import com.renralio.extentions.upload
import com.renralio.getAuthUser
import com.renralio.model.AmazonAttribute
import com.renralio.model.Result
import com.renralio.model.SearchedJob
import com.renralio.repository.UserRepository
import com.renralio.signin.util.passwordCheckEquality
import com.renralio.signin.util.passwordCheckPolicyAndReturnError
import com.renralio.updateUserAttributes
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SigninCandidateViewModel(
    app: Application,
    val searchedJob: SearchedJob?,
    val isSignIn: Boolean
) : AndroidViewModel(app) {

    private val userRepository by lazy { UserRepository(app) }

    private val phoneUtil = PhoneNumberUtil.getInstance()

    private val _event = MutableLiveData<Event>()
    private val _email = MutableLiveData<String>()

    /**
     * Starts as null, so the mapped block returns without emitting until saveInformation posts a
     * pair.
     */
    private val fullNameAndAvatar: MutableLiveData<Pair<String, File?>> = MutableLiveData(null)
    /**
     * switchMap moves to a new block for each posted pair, so observers get only the latest pair's
     * results.
     */
    val userAttributeUpdated: LiveData<Result<Boolean>> =
        fullNameAndAvatar.switchMap { nameAvatar ->
            liveData(Dispatchers.IO) {
                val currentNameAvatar = nameAvatar ?: return@liveData
                emit(Result.Loading)
                runCatching {
                    // The identity id is joined with the uploaded key to form the picture value,
                    // for example "id" and key "k" give "id/k".
                    val identityId = Amplify.Auth.identityId().orEmpty()
                    val userAttributeList = mutableListOf(
                        AmazonAttribute("name", currentNameAvatar.first)
                    )
                    // The picture attribute is added only when a file was chosen. Otherwise the
                    // update sets the name alone.
                    if (currentNameAvatar.second != null) {
                        // The object path is "pictures/" followed by the current millisecond
                        // clock, stored at protected access level.
                        val uploaded = upload(
                            "pictures/" + System.currentTimeMillis(),
                            currentNameAvatar.second!!, StorageAccessLevel.PROTECTED
                        )
                        userAttributeList.add(
                            AmazonAttribute("picture", "$identityId/" + uploaded.key)
                        )
                    }
                    // Name and picture are sent in one call, so a failure here yields Error even
                    // after a successful upload.
                    updateUserAttributes(attributes = userAttributeList)
                }.fold(
                    onSuccess = { emit(Result.Success(true)) },
                    onFailure = { emit(Result.Error(it.amzErrorMessage())) }
                )
            }
        }

    private val phoneCountries = PhoneCountryLoader.getList(app)
    /**
     * The prefix starts from the loaded country list's default until setPhonePrefix replaces it.
     */
    private val _phonePrefix = MutableLiveData<String>(phoneCountries.getDefaultPrefix())

    val event: LiveData<Event>
        get() = _event
    val email: LiveData<String>
        get() = _email

    val phonePrefix: LiveData<String>
        get() = _phonePrefix

    /**
     * postValue applies the value later on the main thread. signIn and signup read _email.value,
     * so a call made too soon after this may still see the old value.
     */
    fun setEmail(email: String) {
        _email.postValue(email)
    }

    fun getPasswordError(password: String, passwordRepeat: String): Int? =
        passwordCheckPolicyAndReturnError(password, passwordRepeat)

    fun arePasswordEquals(password: String, passwordRepeat: String) =
        passwordCheckEquality(password, passwordRepeat)

    fun setPhonePrefix(prefix: String) {
        _phonePrefix.postValue(prefix)
    }

    /**
     * Prefix and number are joined with no separator before validation, so "+1" and "5550100" are
     * checked as "+15550100".
     */
    fun isPhoneNumberValid(prefix: String, phoneNumber: String) = phoneUtil.isValid("$prefix$phoneNumber")

    fun setPhone(phone: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _event.postValue(Event.Loading)
            return@launch runCatching {
                // Stores the phone under a custom attribute. The outcome is reported as
                // SavePhoneSuccess or SavePhoneError.
                updateUserAttributes(
                    mutableListOf(
                        AmazonAttribute("custom:user_phone", phone)
                    )
                )
            }.fold(
                onSuccess = { _event.postValue(Event.SavePhoneSuccess) },
                onFailure = { _event.postValue(Event.SavePhoneError(it.amzErrorMessage())) }
            )
        }
    }

    /**
     * The outcome appears on userAttributeUpdated, not on event.
     */
    fun saveInformation(name: String, file: File?) {
        fullNameAndAvatar.postValue(Pair(name, file))
    }

    fun saveAdditionalInformation(
        availabilities: List<String>,
        isStudent: Boolean,
        searchTimes: List<String>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _event.postValue(Event.Loading)
            runCatching {
                // The lists and the boolean are passed to AmazonAttribute as they are.
                val userAttributeList = listOf(
                    AmazonAttribute("availabilities", availabilities),
                    AmazonAttribute("student", isStudent),
                    AmazonAttribute("search_time", searchTimes)
                )
                updateUserAttributes(attributes = userAttributeList)
                // After the update, the current auth user, if there is one, is saved locally. A
                // failure in the save also ends in SaveAdditionalInfoError.
                getAuthUser()?.let { userRepository.save(it) }
            }.fold(
                onSuccess = { _event.postValue(Event.SaveAdditionalInfoSuccess) },
                onFailure = { _event.postValue(Event.SaveAdditionalInfoError(it.amzErrorMessage())) }
            )
        }
    }

    fun signIn(password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _event.postValue(Event.Loading)
            runCatching {
                // If no email has been applied yet, the assertion throws inside runCatching and is
                // reported as SignInError.
                Amplify.Auth.awaitSignInCandidate(_email.value!!, password)
            }.fold(
                onSuccess = { authSignInResult -> _event.postValue(Event.SignInSuccess(authSignInResult)) },
                onFailure = { _event.postValue(Event.SignInError(it.amzErrorMessage())) }
            )
        }
    }

    fun signup(password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _event.postValue(Event.Loading)
            runCatching {
                // Sign-up is followed at once by a sign-in with the same credentials. If sign-up
                // throws, the sign-in is skipped.
                Amplify.Auth.awaitSignUpCandidate(_email.value!!, password)
                val authSignInResult = Amplify.Auth.awaitSignInCandidate(_email.value!!, password)
                // A failure adding the job to the wishlist reports SignupError, even though the
                // account was created and signed in.
                searchedJob?.let { addToWishlist(it.jobCode) }
                authSignInResult
            }.fold(
                onSuccess = { authSignInResult -> _event.postValue(Event.SignupSuccess(authSignInResult)) },
                onFailure = { _event.postValue(Event.SignupError(it.amzErrorMessage())) }
            )
        }
    }
}
