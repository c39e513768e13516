/*
 * Keeps an editable name, phone prefix and national phone number for the stored user, and posts
 * Valid or Invalid after each edit. The starting prefix and number are split from the user's
 * stored phone. saveInformation posts Loading, then gets the identity id, uploads the picture if
 * one is given, sends the changed attributes, reloads the auth user into the repository, and posts
 * Success or Error.
 */
package com.renralio.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.renralio.extentions.amzErrorMessage
import com.renralio.extentions.getCountryCode
import com.renralio.extentions.getNationalNumber
import com.renralio.extentions.identityId
import com.renralio.extentions.isValid
import com.renralio.extentions.upload
import com.renralio.getAuthUser
import com.renralio.model.AmazonAttribute
import com.renralio.model.User
import com.renralio.model.UserProfile
import com.renralio.repository.UserRepository
import com.renralio.updateUserAttributes

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditUserProfileViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Loading is set at once when a save starts. Valid and Invalid come from edits. Success and
     * Error come from the save.
     */
    sealed class Event {
        object Loading : Event()
        object Valid : Event()
        object Invalid : Event()
        object Success : Event()
        data class Error(val error: String) : Event()
    }

    /**
     * Stays null until setName is called, so until then the save sends no name and validation
     * fails for every profile.
     */
    private var name: String? = null
    private val phoneUtil = PhoneNumberUtil.getInstance()
    private val _event = MutableLiveData<Event>()
    private val _user = MutableLiveData(userRepository.getUser())
    private val _phonePrefix = MutableLiveData(phoneUtil.getCountryCode(_user.value?.phone ?: ""))
    private var _phone = phoneUtil.getNationalNumber(_user.value?.phone ?: "")

    val event: LiveData<Event>
        get() = _event
    val user: LiveData<User?>
        get() = _user
    val phonePrefix: LiveData<String>
        get() = _phonePrefix
    var phone: String?
        get() = _phone
        set(value) {
            _phone = value
            // Uses postValue, so the setter may be called from any thread.
            _event.postValue(if (isDataValid()) Event.Valid else Event.Invalid)
        }

    /**
     * Only candidates may edit their phone, and only they face the stricter phone check in
     * isDataValid.
     */
    val enablePhoneEdit: Boolean
        get() = user.value?.profile == UserProfile.candidate

    fun setName(name: String) {
        this.name = name
        _event.postValue(if (isDataValid()) Event.Valid else Event.Invalid)
    }

    fun setPhonePrefix(prefix: String) {
        _phonePrefix.value = prefix
        _event.postValue(if (isDataValid()) Event.Valid else Event.Invalid)
    }

    fun saveInformation(picture: File?) {
        _event.value = Event.Loading
        viewModelScope.launch {
            runCatching {
                val identity = withContext(Dispatchers.IO) {
                    Amplify.Auth.identityId()
                } ?: ""

                val attributes = arrayListOf<AmazonAttribute>()

                name?.let {
                    attributes.add(AmazonAttribute("name", it))
                }

                phone.let { phone ->
                    if (enablePhoneEdit && phone != null) {
                        // Sent as prefix followed by the number with no plus. For example, "34"
                        // and "612345678" give "34612345678". Validation checks the same digits
                        // with a leading "+".
                        attributes.add(AmazonAttribute("custom:user_phone", "${phonePrefix.value}$phone"))
                    }
                }

                // The uploaded picture is referenced by identity id and storage key
                picture?.let { file ->
                    val key = "pictures/${System.currentTimeMillis()}"
                    val result = upload(key, file, StorageAccessLevel.PROTECTED)
                    attributes.add(AmazonAttribute("picture", "$identity/${result.key}"))
                }

                updateUserAttributes(attributes)

                // Reloads the user after the update so the repository holds the new attributes. If
                // no auth user comes back, the stored user is left unchanged.
                getAuthUser()?.let {
                    userRepository.save(it)
                }

            }.onFailure {
                _event.postValue(Event.Error(it.amzErrorMessage()))
            }.onSuccess {
                _event.postValue(Event.Success)
            }
        }.invokeOnCompletion {
            // Posts an Error when the launched job ends with a throwable, such as viewModelScope
            // being cancelled.
            it?.let { thr -> _event.postValue(Event.Error(thr.amzErrorMessage())) }
        }
    }

    private fun isDataValid(): Boolean {
        val user = _user.value ?: return false

        // A candidate needs a non-blank name, a prefix, and a number that PhoneNumberUtil accepts
        // as valid. Every other profile needs only a non-blank name.
        return if (user.profile == UserProfile.candidate) {
            !(name.isNullOrBlank() || phonePrefix.value == null || !phoneUtil.isValid(
                "+${phonePrefix.value}${phone}"
            ))
        } else {
            !(name.isNullOrBlank())
        }
    }
}
