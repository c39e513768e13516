/*
 * Binds the chat screen layout to typed fields so callers reach each view without their own
 * lookups. A caller either inflates the layout through one of the two inflate methods, which both
 * end in bind, or passes an already inflated root straight to bind. bind looks up every required
 * view in a fixed order and wraps the four included sub-layouts in their own binding classes. Only
 * then does it call the private constructor, so a returned instance has every field set. If a
 * lookup fails, no instance is produced and bind throws with the resource name of the first
 * missing id.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renralio.R;

/**
 * Holds one reference per view of the chat layout; all are final and set once, so a binding stays
 * tied to the view tree it was bound to and a newly inflated tree needs a new bind call.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object as chat, since bind casts
   * the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A nested binding for an included layout rather than a raw view; its children are reached
   * through it, and it is built by CandidateToolbarInfoBinding.bind during this class's bind.
   */
  @NonNull
  public final CandidateToolbarInfoBinding candidateToolbar;

  /**
   * Not found by id: bind fills it with the root view itself, so chat and getRoot() are the same
   * object on every instance.
   */
  @NonNull
  public final ConstraintLayout chat;

  @NonNull
  public final LinearLayout closedChat;

  @NonNull
  public final MaterialTextView closedChatMessage;

  @NonNull
  public final ScrollView emptyChatLayout;

  @NonNull
  public final ProgressBar emptyLoading;

  @NonNull
  public final LinearLayoutCompat emptyTemplateOne;

  @NonNull
  public final MaterialTextView emptyTemplateOneText;

  @NonNull
  public final MaterialTextView emptyTemplateOneTitle;

  @NonNull
  public final LinearLayoutCompat emptyTemplateThree;

  @NonNull
  public final MaterialTextView emptyTemplateThreeText;

  @NonNull
  public final MaterialTextView emptyTemplateThreeTitle;

  @NonNull
  public final LinearLayoutCompat emptyTemplateTwo;

  @NonNull
  public final MaterialTextView emptyTemplateTwoText;

  @NonNull
  public final MaterialTextView emptyTemplateTwoTitle;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final MaterialTextView emptyTextTitle;

  @NonNull
  public final ItemExploreOffersBinding explore;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final ConstraintLayout inputBar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ChatMeetingBannerBinding meetingBanner;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final ImageButton openMessageTemplate;

  @NonNull
  public final MaterialButton proposeMeeting;

  @NonNull
  public final RecruiterToolbarInfoBinding recruiterToolbar;

  @NonNull
  public final MaterialButton send;

  @NonNull
  public final MaterialButton templateOpenList;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so instances come only from bind, which has already rejected every null lookup; the
   * constructor just stores references and checks nothing itself.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CandidateToolbarInfoBinding candidateToolbar, @NonNull ConstraintLayout chat,
      @NonNull LinearLayout closedChat, @NonNull MaterialTextView closedChatMessage,
      @NonNull ScrollView emptyChatLayout, @NonNull ProgressBar emptyLoading,
      @NonNull LinearLayoutCompat emptyTemplateOne,
      @NonNull MaterialTextView emptyTemplateOneText,
      @NonNull MaterialTextView emptyTemplateOneTitle,
      @NonNull LinearLayoutCompat emptyTemplateThree,
      @NonNull MaterialTextView emptyTemplateThreeText,
      @NonNull MaterialTextView emptyTemplateThreeTitle,
      @NonNull LinearLayoutCompat emptyTemplateTwo,
      @NonNull MaterialTextView emptyTemplateTwoText,
      @NonNull MaterialTextView emptyTemplateTwoTitle, @NonNull MaterialTextView emptyText,
      @NonNull MaterialTextView emptyTextTitle, @NonNull ItemExploreOffersBinding explore,
      @NonNull AppCompatEditText input, @NonNull ConstraintLayout inputBar,
      @NonNull ProgressBar loading, @NonNull ChatMeetingBannerBinding meetingBanner,
      @NonNull RecyclerView messages, @NonNull ImageButton openMessageTemplate,
      @NonNull MaterialButton proposeMeeting, @NonNull RecruiterToolbarInfoBinding recruiterToolbar,
      @NonNull MaterialButton send, @NonNull MaterialButton templateOpenList,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.candidateToolbar = candidateToolbar;
    this.chat = chat;
    this.closedChat = closedChat;
    this.closedChatMessage = closedChatMessage;
    this.emptyChatLayout = emptyChatLayout;
    this.emptyLoading = emptyLoading;
    this.emptyTemplateOne = emptyTemplateOne;
    this.emptyTemplateOneText = emptyTemplateOneText;
    this.emptyTemplateOneTitle = emptyTemplateOneTitle;
    this.emptyTemplateThree = emptyTemplateThree;
    this.emptyTemplateThreeText = emptyTemplateThreeText;
    this.emptyTemplateThreeTitle = emptyTemplateThreeTitle;
    this.emptyTemplateTwo = emptyTemplateTwo;
    this.emptyTemplateTwoText = emptyTemplateTwoText;
    this.emptyTemplateTwoTitle = emptyTemplateTwoTitle;
    this.emptyText = emptyText;
    this.emptyTextTitle = emptyTextTitle;
    this.explore = explore;
    this.input = input;
    this.inputBar = inputBar;
    this.loading = loading;
    this.meetingBanner = meetingBanner;
    this.messages = messages;
    this.openMessageTemplate = openMessageTemplate;
    this.proposeMeeting = proposeMeeting;
    this.recruiterToolbar = recruiterToolbar;
    this.send = send;
    this.templateOpenList = templateOpenList;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which holds because bind casts the
   * root to that type before any instance exists.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and is left detached for the caller to place.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // returned root stays the layout's own root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the view has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means, provided it is a ConstraintLayout holding every id
   * below; each id is required, so a layout variant lacking any one of them cannot be bound by
   * this class.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Keeps the id of the last looked-up view so the error names the missing one.
    int id;
    // A labeled block used as a forward jump: any failed lookup breaks to the throw after the
    // block, while full success returns from inside it, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.appbar;
      // The generic result type is inferred from the assignment; if a view with this id exists but
      // has another class, the implicit cast throws ClassCastException instead of taking the
      // missing-id path.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.candidate_toolbar;
      // Included layouts are fetched as a plain View and handed to their own binding's bind, which
      // checks that layout's children and throws its own error if one is missing.
      View candidateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (candidateToolbar == null) {
        break missingId;
      }
      CandidateToolbarInfoBinding binding_candidateToolbar = CandidateToolbarInfoBinding.bind(candidateToolbar);

      // The root is reused as chat with no lookup; if it is not a ConstraintLayout this cast
      // throws ClassCastException here, after the two lookups above have already succeeded.
      ConstraintLayout chat = (ConstraintLayout) rootView;

      id = R.id.closed_chat;
      LinearLayout closedChat = ViewBindings.findChildViewById(rootView, id);
      if (closedChat == null) {
        break missingId;
      }

      id = R.id.closed_chat_message;
      MaterialTextView closedChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (closedChatMessage == null) {
        break missingId;
      }

      id = R.id.empty_chat_layout;
      ScrollView emptyChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatLayout == null) {
        break missingId;
      }

      id = R.id.empty_loading;
      ProgressBar emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.empty_template_one;
      LinearLayoutCompat emptyTemplateOne = ViewBindings.findChildViewById(rootView, id);
      if (emptyTemplateOne == null) {
        break missingId;
      }

      id = R.id.empty_template_one_text;
      MaterialTextView emptyTemplateOneText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTemplateOneText == null) {
        break missingId;
      }

      id = R.id.empty_template_one_title;
      MaterialTextView emptyTemplateOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTemplateOneTitle == null) {
        break missingId;
      }

      id = R.id.empty_template_three;
      LinearLayoutCompat emptyTemplateThree = ViewBindings.findChildViewById(rootView, id);
      if (emptyTemplateThree == null) {
        break missingId;
      }

      id = R.id.empty_template_three_text;
      MaterialTextView emptyTemplateThreeText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTemplateThreeText == null) {
        break missingId;
      }

      id = R.id.empty_template_three_title;
      MaterialTextView emptyTemplateThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTemplateThreeTitle == null) {
        break missingId;
      }

      id = R.id.empty_template_two;
      LinearLayoutCompat emptyTemplateTwo = ViewBindings.findChildViewById(rootView, id);
      if (emptyTemplateTwo == null) {
        break missingId;
      }

      id = R.id.empty_template_two_text;
      MaterialTextView emptyTemplateTwoText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTemplateTwoText == null) {
        break missingId;
      }

      id = R.id.empty_template_two_title;
      MaterialTextView emptyTemplateTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTemplateTwoTitle == null) {
        break missingId;
      }

      id = R.id.empty_text;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_text_title;
      MaterialTextView emptyTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextTitle == null) {
        break missingId;
      }

      id = R.id.explore;
      View explore = ViewBindings.findChildViewById(rootView, id);
      if (explore == null) {
        break missingId;
      }
      ItemExploreOffersBinding binding_explore = ItemExploreOffersBinding.bind(explore);

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_bar;
      ConstraintLayout inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.meeting_banner;
      View meetingBanner = ViewBindings.findChildViewById(rootView, id);
      if (meetingBanner == null) {
        break missingId;
      }
      ChatMeetingBannerBinding binding_meetingBanner = ChatMeetingBannerBinding.bind(meetingBanner);

      id = R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      // Field and local names follow each id as written, so camelCase ids such as
      // openMessageTemplate keep their form while snake_case ones like closed_chat become
      // closedChat; renaming an id renames the field.
      id = R.id.openMessageTemplate;
      ImageButton openMessageTemplate = ViewBindings.findChildViewById(rootView, id);
      if (openMessageTemplate == null) {
        break missingId;
      }

      id = R.id.proposeMeeting;
      MaterialButton proposeMeeting = ViewBindings.findChildViewById(rootView, id);
      if (proposeMeeting == null) {
        break missingId;
      }

      id = R.id.recruiter_toolbar;
      View recruiterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (recruiterToolbar == null) {
        break missingId;
      }
      RecruiterToolbarInfoBinding binding_recruiterToolbar = RecruiterToolbarInfoBinding.bind(recruiterToolbar);

      id = R.id.send;
      MaterialButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.template_open_list;
      MaterialButton templateOpenList = ViewBindings.findChildViewById(rootView, id);
      if (templateOpenList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no argument is null; the root is cast again
      // for the rootView field and also passed as chat, giving two fields for one object.
      return new ActivityChatBinding((ConstraintLayout) rootView, appbar, binding_candidateToolbar,
          chat, closedChat, closedChatMessage, emptyChatLayout, emptyLoading, emptyTemplateOne,
          emptyTemplateOneText, emptyTemplateOneTitle, emptyTemplateThree, emptyTemplateThreeText,
          emptyTemplateThreeTitle, emptyTemplateTwo, emptyTemplateTwoText, emptyTemplateTwoTitle,
          emptyText, emptyTextTitle, binding_explore, input, inputBar, loading,
          binding_meetingBanner, messages, openMessageTemplate, proposeMeeting,
          binding_recruiterToolbar, send, templateOpenList, toolbar);
    }
    // Runs only after a break; id still holds the failed lookup's value, and getResourceName turns
    // it into the package:type/name form, so a missing send button yields a message ending in
    // id/send.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance; nothing
    // in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
