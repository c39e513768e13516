/*
 * Keeps the message thread between the current user and one other user for one job, loading it off
 * the main thread. A single refresh flag drives the chain: each new flag value reloads the
 * messages, and each loaded value then works out the closed state and the chat templates. Sending
 * a message or being told of a new one sets the flag to true, so every later load asks only for
 * new messages.
 */
package com.renralio.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renralio.getChatTemplates
import com.renralio.getMessages
import com.renralio.getSingleConversation
import com.renralio.model.ChatTemplate
import com.renralio.model.Messages
import com.renralio.model.User
import com.renralio.postMessage
import com.renralio.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessagesModel(
    private val userRepository: UserRepository,
    private val jobCode: String,
    private val otherUserId: String
) : ViewModel() {
    companion object {
        private const val AUTO_REFRESH_MESSAGES = 10_000L
    }

    /**
     * Starts false so the first load fetches the whole thread; nothing here sets it back to false.
     */
    private val refresh = MutableLiveData(false)

    /**
     * Read once at construction, while each messages load reads the user again.
     */
    val me: User? = userRepository.getUser()

    val messages: LiveData<Pair<User?, Messages?>> = refresh.switchMap { refreshing ->
        liveData(Dispatchers.IO) {
            val me = userRepository.getUser()
            // A refresh only asks the server for the messages that are new
            emit(
                me to (
                    if (refreshing) getMessages(jobCode, otherUserId, "new")
                    else getMessages(jobCode, otherUserId)
                )
            )
        }
    }
    /**
     * Checks the conversation of the last message; with no messages, or no conversation id, it
     * emits false.
     */
    val isClosed: LiveData<Boolean> = messages.switchMap {
        liveData(Dispatchers.IO) {
            emit(
                it.second?.messages?.items?.lastOrNull()?.conversation_id?.let { id ->
                    getSingleConversation(id)?.state == "closed"
                } ?: false
            )
        }
    }
    // Templates are only offered while the conversation has no messages yet
    val templateMessages: LiveData<List<ChatTemplate>> = messages.switchMap {
        liveData(Dispatchers.IO) {
            // Only an explicit count of zero offers templates; a null or failed load gives an
            // empty list.
            if (it.second?.messages?.count == 0) {
                emit(getChatTemplates(true))
            } else {
                emit(listOf())
            }
        }
    }

    fun onNewMessage() {
        refresh.postValue(true)
    }

    fun send(message: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A failed post is swallowed, and the refresh still runs, so the thread reloads either
            // way.
            runCatching { postMessage(jobCode, otherUserId, message) }
            refresh.postValue(true)
        }
    }
}
