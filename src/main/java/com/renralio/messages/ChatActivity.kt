/*
 * Shows one conversation, picked by the job code and the other user's id from the intent extras,
 * and lets the user send messages, insert saved templates and act on meeting proposals. A
 * `MessagesModel` built by a custom factory supplies LiveData for closed state, message batches
 * and templates, which this screen observes to fill the list, toolbars and empty state. Socket
 * events for the same job code only ping the view model, and any list update still comes through
 * the `messages` observer. The meeting banner is rebuilt from proposed slots on every resume and
 * whenever a batch holds an auto-type message.
 */
package com.renralio.messages

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BuildCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.renralio.RenralioApp
import com.renralio.R
import com.renralio.Socket
import com.renralio.candidateSearchOffer
import com.renralio.databinding.ActivityChatBinding
import com.renralio.extentions.dateTimeFromString
import com.renralio.extentions.toLocalDateTime
import com.renralio.getProposedSlots
import com.renralio.mediumImage
import com.renralio.meeting.CreateMeetingProposalActivity
import com.renralio.messages.template.TemplateChatActivity
import com.renralio.model.ChatTemplate
import com.renralio.model.Message
import com.renralio.model.Messages
import com.renralio.model.User
import com.renralio.model.UserProfile
import com.renralio.model.isNow
import com.renralio.model.isPassed
import com.renralio.smallImage
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatActivity : AppCompatActivity() {
    private val binding by lazy {
        ActivityChatBinding.inflate(layoutInflater)
    }

    /**
     * Falls back to an empty string when the extra is missing, and that value is then used for the
     * socket filter, slot lookups and outgoing messages.
     */
    internal val jobCode by lazy {
        intent.getStringExtra("jobCode") ?: ""
    }

    internal val otherUserId by lazy {
        intent.getStringExtra("otherUserId") ?: ""
    }

    private val companyName by lazy {
        intent.getStringExtra("companyName") ?: ""
    }

    private val companyAvatar by lazy {
        intent.getStringExtra("companyAvatar") ?: ""
    }

    /**
     * Unlike the other extras this stays nullable, so `listOfNotNull` in `setupCustomToolbar` can
     * drop it, while `companyName` is always kept even when empty.
     */
    private val jobTitle by lazy {
        intent.getStringExtra("title")
    }

    private val layoutManager by lazy {
        LinearLayoutManager(this).apply {
            stackFromEnd = true
        }
    }

    /**
     * Assigned at the start of `onCreate`, so `setupToolbar` and every observer must run after
     * that assignment.
     */
    lateinit var viewModel: MessagesModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The factory passes the app's user repository plus this chat's job code and other user
        // id. `ViewModelProvider` only calls it when no model exists yet for this screen, so a
        // recreated activity keeps the same model.
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return MessagesModel(
                        (application as RenralioApp).userRepository,
                        jobCode,
                        otherUserId
                    ) as T
                }
            }
        ).get(MessagesModel::class.java)

        setupToolbar()

        if (BuildCompat.isAtLeastR()) {
            window.setDecorFitsSystemWindows(false)
            // Captured once so each animation frame computes the padding from the layout's own
            // bottom padding, instead of adding insets on top of a previously padded value.
            var initialPaddingBottom = binding.inputBar.paddingBottom
            // Keep the input bar above the keyboard or the navigation bar, whichever is higher
            binding.root.setWindowInsetsAnimationCallback(
                object : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
                    override fun onProgress(
                        insets: WindowInsets,
                        runningAnimations: MutableList<WindowInsetsAnimation>
                    ): WindowInsets {
                        val imeBottom =
                            insets.getInsets(WindowInsets.Type.ime()).bottom
                        val navBarBottom =
                            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                        // Uses whichever inset is larger. With a 48 px navigation bar and no
                        // keyboard the padding becomes base + 48, and with an 800 px keyboard it
                        // becomes base + 800.
                        if (imeBottom < navBarBottom) {
                            binding.inputBar.setPadding(
                                binding.inputBar.paddingLeft,
                                binding.inputBar.paddingTop,
                                binding.inputBar.paddingRight,
                                initialPaddingBottom + navBarBottom
                            )
                        } else {
                            binding.inputBar.setPadding(
                                binding.inputBar.paddingLeft,
                                binding.inputBar.paddingTop,
                                binding.inputBar.paddingRight,
                                initialPaddingBottom + imeBottom
                            )
                        }
                        return insets
                    }
                })
        } else {
            // Below API 30 the whole root is padded by the keyboard height minus the navigation
            // bar, clamped at zero. An 800 px keyboard over a 48 px bar gives 752, and a hidden
            // keyboard gives 0.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val navBarBottom =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val imeBottom =
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                binding.root.setPadding(0, 0, 0, maxOf(0, imeBottom - navBarBottom))
                insets
            }
        }
        // The window no longer fits system windows, so each top bar adds the status bar height as
        // padding.
        binding.appbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.candidateToolbar.root.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.recruiterToolbar.root.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.inputBar.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        binding.closedChat.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        // Stays visible until the first `messages` emission hides it.
        binding.loading.visibility = View.VISIBLE

        binding.explore.root.setOnClickListener { view ->
            view.context.startActivity(candidateSearchOffer())
        }

        // Recruiters only lose the input bar, while candidates also get the closed-chat notice.
        viewModel.isClosed.observe(this) { isClosed ->
            binding.inputBar.visibility = if (isClosed) View.GONE else View.VISIBLE

            val isCandidate = UserProfile.candidate == viewModel.me?.profile

            binding.closedChat.visibility =
                if (isCandidate && isClosed) View.VISIBLE else View.GONE
        }
        // The first emission sets up the toolbar and adapter, and it relies on `messages` being
        // non-null at that point. Later emissions only refresh the meeting banner when an
        // auto-type message arrives. Each emission's items are appended to what the list already
        // shows.
        viewModel.messages.observe(this) { (me, messages) ->
            binding.loading.visibility = View.GONE
            val newMessages: List<Message> = messages?.messages?.items ?: emptyList()
            if (binding.messages.adapter == null) {
                setupCustomToolbar(messages!!.users)
                initAdapter(me, messages)
            } else {
                if (newMessages.any { it.type.contains("auto") }) {
                    populateMeetingBanner()
                }
            }

            addNewMessages(newMessages)
        }

        // At most three templates fill the empty-chat cards, and any further ones are only
        // reachable through `TemplateChatActivity`.
        viewModel.templateMessages.observe(this) { messages ->
            if (messages.isNullOrEmpty().not()) {
                binding.templateOpenList.setOnClickListener { view ->
                    geChatTemplateMessage.launch(
                        Intent(
                            view.context, TemplateChatActivity::class.java
                        )
                    )
                }
                binding.emptyLoading.visibility = View.GONE
                // `getOrNull` leaves a card in its layout state when fewer templates exist, so
                // with two templates the third card is not touched.
                messages!!.getOrNull(0)?.let { template ->
                    binding.emptyTemplateOne.visibility = View.VISIBLE
                    binding.emptyTemplateOneTitle.text = template.title
                    binding.emptyTemplateOneText.text = template.text
                    binding.emptyTemplateOne.setOnClickListener {
                        onSelectedChatTemplate(template)
                    }
                }
                messages.getOrNull(1)?.let { template ->
                    binding.emptyTemplateTwo.visibility = View.VISIBLE
                    binding.emptyTemplateTwoTitle.text = template.title
                    binding.emptyTemplateTwoText.text = template.text
                    binding.emptyTemplateTwo.setOnClickListener {
                        onSelectedChatTemplate(template)
                    }
                }
                messages.getOrNull(2)?.let { template ->
                    binding.emptyTemplateThree.visibility = View.VISIBLE
                    binding.emptyTemplateThreeTitle.text = template.title
                    binding.emptyTemplateThreeText.text = template.text
                    binding.emptyTemplateThree.setOnClickListener {
                        onSelectedChatTemplate(template)
                    }
                }
            }
        }

        binding.send.setOnClickListener {
            send()
        }

        // Only the IME send action is consumed, and other actions return false so the default
        // handling still runs.
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // This is evaluated once, using whatever `me` holds during `onCreate`.
        binding.proposeMeeting.visibility =
            if (viewModel.me?.profile == UserProfile.recruiter) View.VISIBLE else View.GONE

        binding.proposeMeeting.setOnClickListener { view ->
            startActivity(
                CreateMeetingProposalActivity.createIntent(
                    view.context,
                    jobCode,
                    otherUserId
                )
            )
        }

        // Only "new_message" events for this jobCode reach the view model.
        lifecycleScope.launchWhenCreated {
            // The coroutine runs from CREATED and is cancelled with the lifecycle. `onNewMessage`
            // gets no payload, so the view model has to fetch the new content itself.
            Socket.connect(this@ChatActivity)
            Socket.messages.filter { message -> message.job_code == jobCode && message.type == "new_message" }.collect {
                viewModel.onNewMessage()
            }
        }

        binding.openMessageTemplate.setOnClickListener { view ->
            geChatTemplateMessage.launch(
                Intent(
                    view.context, TemplateChatActivity::class.java
                )
            )
        }
    }

    /**
     * Registered in a property initializer, which runs before the activity is started, as the
     * Activity Result API requires. Only an OK result is read, and a missing "template" extra
     * yields null, which `onSelectedChatTemplate` ignores.
     */
    private val geChatTemplateMessage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                onSelectedChatTemplate(
                    it.data?.getParcelableExtra(
                        "template"
                    )
                )
            }
        }

    /**
     * The template text is placed in the input with the cursor at its end but is not sent, so the
     * user can edit it before pressing send.
     */
    private fun onSelectedChatTemplate(chatTemplate: ChatTemplate?) {
        chatTemplate?.let {
            binding.input.setText(it.text)
            binding.input.requestFocus()
            binding.input.setSelection(binding.input.length())
        }
    }

    /**
     * Each return to this screen, for example from `CreateMeetingProposalActivity`, reloads the
     * slots and redraws the banner.
     */
    override fun onResume() {
        super.onResume()
        populateMeetingBanner()
    }

    /**
     * Slots are fetched on the IO dispatcher with the opposite profile of the viewer. The banner
     * state is then chosen on the main thread and bound. For both roles the chosen validated slot
     * is the latest one, by date, that has not passed.
     */
    private fun populateMeetingBanner() {
        val isRecruiter = viewModel.me?.profile == UserProfile.recruiter
        lifecycleScope.launch {
            val state = if (isRecruiter) {
                val slots = withContext(Dispatchers.IO) {
                    getProposedSlots(jobCode, otherUserId, UserProfile.candidate)
                }
                val validatedSlot = slots.sortedBy { it.date.dateTimeFromString() }
                    .filter { !it.isPassed() }
                    .lastOrNull { it.state == "validated" }
                // Recruiters cannot propose another meeting while an upcoming validated slot
                // exists.
                binding.proposeMeeting.isEnabled = validatedSlot == null
                when {
                    slots.isEmpty() -> MeetingBannerState.None
                    // Without a validated slot, the recruiter sees the last pending slot in the
                    // order the server returned them, not in date order. With no pending slot the
                    // banner is `None`.
                    validatedSlot == null -> slots.lastOrNull { it.state == "pending" }
                        ?.let { MeetingBannerState.PendingCandidateChoice(it) }
                        ?: MeetingBannerState.None
                    validatedSlot.isNow() -> MeetingBannerState.JoinMeeting(validatedSlot)
                    validatedSlot.isPassed() -> MeetingBannerState.None
                    else -> MeetingBannerState.Confirmed(validatedSlot)
                }
            } else {
                val slots = withContext(Dispatchers.IO) {
                    getProposedSlots(jobCode, otherUserId, UserProfile.recruiter)
                }
                val sortedSlots = slots.sortedBy { it.date.dateTimeFromString() }
                val validatedSlot = sortedSlots
                    .filter { !it.isPassed() }
                    .lastOrNull { it.state == "validated" }

                when {
                    // Candidates get no banner once every slot is in the past.
                    sortedSlots.filter { !it.isPassed() }.isEmpty() -> MeetingBannerState.None
                    validatedSlot == null -> {
                        // The list can be empty if every upcoming slot is neither pending nor
                        // validated. For example, a pending slot yesterday and one tomorrow pass
                        // only tomorrow's slot.
                        MeetingBannerState.ChooseTimeslot(slots.filter { it.state == "pending" && !it.isPassed() })
                    }
                    validatedSlot.isNow() -> MeetingBannerState.JoinMeeting(validatedSlot)
                    else -> MeetingBannerState.Confirmed(validatedSlot)
                }
            }
            // Runs after the `withContext` call returns, so the banner is bound on the main thread
            // with the fetched state.
            binding.meetingBanner.bindState(lifecycleScope, state, otherUserId)
        }
    }

    private fun setupCustomToolbar(users: List<User>) {
        // `first` throws `NoSuchElementException` if no user has an id different from the
        // viewer's.
        val otherUser = users.first { it.id != viewModel.me?.id }
        if (otherUser.profile == UserProfile.candidate) {
            binding.recruiterToolbar.candidateName.text = otherUser.name
            binding.recruiterToolbar.candidateAvatar.load(otherUser.picture?.mediumImage()) {
                transformations(CircleCropTransformation())
            }
        } else {
            // This text is only set on the candidate side, which matches `closedChat` being shown
            // only to candidates.
            binding.closedChatMessage.text =
                getString(R.string.chat_can_not_message_to, otherUser.name)
            binding.candidateToolbar.recruiterName.text = otherUser.name
            binding.candidateToolbar.recruiterAvatar.load(otherUser.picture?.mediumImage()) {
                transformations(CircleCropTransformation())
            }
            // With an empty company name and the title "Designer", this produces " • Designer".
            binding.candidateToolbar.companyName.text =
                listOfNotNull(companyName, jobTitle).joinToString(" • ")
            binding.candidateToolbar.companyLogo.load(companyAvatar.smallImage()) {
                transformations(RoundedCornersTransformation(resources.getDimensionPixelSize(com.renralio.signin.R.dimen.big_logo_radius).toFloat()))
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // When `me` is null, both custom toolbars keep their layout visibility.
        viewModel.me?.let {
            binding.candidateToolbar.root.visibility =
                if (it.profile == UserProfile.candidate) View.VISIBLE else View.GONE
            binding.recruiterToolbar.root.visibility =
                if (it.profile == UserProfile.recruiter) View.VISIBLE else View.GONE
        }
    }

    /**
     * Every menu item closes the screen, and only the home-up button is enabled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

    private lateinit var adapter: MessageAdapter

    /**
     * Called once, from the first `messages` emission. The list fills from the bottom so the
     * newest messages sit above the input bar.
     */
    private fun initAdapter(me: User?, messages: Messages?) {
        binding.messages.layoutManager = LinearLayoutManager(this).apply {
            stackFromEnd = true
        }
        adapter = MessageAdapter(me?.id ?: "", users = messages?.users ?: emptyList())
        binding.messages.adapter = adapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Every insertion scrolls smoothly to the end of the list. The empty-chat layout is
            // hidden whenever a non-empty range is inserted.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                (binding.messages.layoutManager as LinearLayoutManager).smoothScrollToPosition(
                    binding.messages,
                    null,
                    adapter.itemCount
                )
                binding.emptyChatLayout.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Auto messages are shown only to the side they target. A batch of three with one
     * "auto_recruiter" message appends two items for a candidate and three for a recruiter.
     */
    private fun addNewMessages(list: List<Message>) {
        val isRecruiter = viewModel.me?.profile == UserProfile.recruiter
        val newList = list.filter {
            when (it.type) {
                "auto_candidate" -> !isRecruiter
                "auto_recruiter" -> isRecruiter
                else -> true
            }
        }
        // A new list is built from the current one because `submitList` compares against the list
        // it already holds. Changing that list in place would give the diff nothing to compare.
        adapter.submitList(adapter.currentList.toMutableList().apply { addAll(newList) })
        layoutManager.scrollToPosition(newList.size - 1)
    }

    /**
     * Empty input does nothing, but whitespace-only text is still sent.
     */
    private fun send() {
        val text = binding.input.text
        if (text?.isNotEmpty() == true) {
            viewModel.send(text.toString())
            // The local copy gets a time-based id and a local timestamp so it appears at once,
            // without waiting for a server round-trip.
            val id = System.currentTimeMillis().toString()
            addNewMessages(
                listOf(
                    Message(
                        authorId = viewModel.me?.id ?: "",
                        message = text.toString(),
                        jobCode = jobCode,
                        createdAt = System.currentTimeMillis().toLocalDateTime().toString(),
                        id = id
                    )
                )
            )
            // Cleared only after `toString()` has copied the text for both the view model and the
            // local message.
            text.clear()
        }
    }
}
