/*
 * Top-level suspend functions that make up the app's HTTP layer: each builds a path from the
 * constants below, sends it through the imported get/post/delete helpers using Amplify RestOptions
 * or, in three cases, directly with OkHttp against endpoint, and decodes the body with the shared
 * moshi instance. Most read calls wrap their work in runCatching, print any failure and return
 * null or an empty list, while many write calls let exceptions reach the caller. Paged endpoints
 * exchange a LastEvaluatedKey: some functions return one page for the caller to continue, and
 * getListOffers and getRecruiterListOffers loop until no key comes back. endpoint and
 * imageEndpoint are mutable globals that must be assigned before the OkHttp calls and the image
 * URL helpers run.
 */
package com.renralio

import android.location.Address
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.api.rest.RestResponse
import com.google.gson.Gson
import com.renralio.extentions.delete
import com.renralio.extentions.get
import com.renralio.extentions.post
import com.renralio.model.AddToWishlist
import com.renralio.model.AmazonAttribute
import com.renralio.model.AmazonProfile
import com.renralio.model.Apply
import com.renralio.model.CalendarItem
import com.renralio.model.CalendarResult
import com.renralio.model.ChatTemplate
import com.renralio.model.ChatTemplateType
import com.renralio.model.Company
import com.renralio.model.Conversation
import com.renralio.model.CreateOffer
import com.renralio.model.CreateOfferResult
import com.renralio.model.CreateSlotsModel
import com.renralio.model.CreateTemplateResult
import com.renralio.model.Error
import com.renralio.model.GetTemplatesResult
import com.renralio.model.Interview
import com.renralio.model.JobCandidate
import com.renralio.model.Limits
import com.renralio.model.LinkToCompanyInformations
import com.renralio.model.Messages
import com.renralio.model.PagedResult
import com.renralio.model.RecruiterConversation
import com.renralio.model.RecruiterOffer
import com.renralio.model.RecruiterOffersWithLimits
import com.renralio.model.RecruiterState
import com.renralio.model.SearchedJob
import com.renralio.model.StoryFeedback
import com.renralio.model.Subscription
import com.renralio.model.SubscriptionLink
import com.renralio.model.Template
import com.renralio.model.UpdateUserAttributes
import com.renralio.model.User
import com.renralio.model.UserProfile
import com.renralio.model.UserProfileAdapter
import com.renralio.model.WishlistItem
import com.renralio.model.WishlistParent
import com.renralio.model.toChatTemplates
import com.renralio.model.toUser
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Base URL read only by the OkHttp calls (userConnectionIdentifier, versions, searchByCode); the
 * helper-based calls pass bare paths and never read it.
 */
var endpoint: String = ""

/**
 * Prefix for the smallImage/mediumImage/largeImage URL builders at the end of this file.
 */
var imageEndpoint: String = ""

/**
 * Single Moshi instance shared by every decode here; KotlinJsonAdapterFactory handles Kotlin data
 * classes by reflection and UserProfileAdapter supplies the custom mapping for UserProfile.
 */
val moshi =
    Moshi.Builder().add(KotlinJsonAdapterFactory()).add(UserProfileAdapter()).build()

/**
 * Relative API paths; functions append ids to them, e.g. recruiterOffer plus job code "J1" gives
 * "apis/offer/J1".
 */
const val wishlist: String = "apis/wishlist"
const val conversations: String = "apis/conversations"
const val messages: String = "apis/messages"
const val recruiterOffer: String = "apis/offer"
const val userAttribute: String = "apis/user-attributes"
const val userDelete: String = "apis/delete-user"
const val userSettings: String = "apis/user-settings"
const val versions: String = "apis/versions"
const val userTemplates: String = "apis/user-templates"
const val listOffers: String = "apis/list-offers"
const val apply: String = "apis/apply"
const val applyRejection: String = "apis/apply-rejection"
const val company: String = "apis/company"
const val config: String = "apis/config"
const val feedbacks: String = "apis/feedbacks"
const val application: String = "apis/application"
const val predictOffer: String = "apis/predict-offer"
const val share: String = "apis/share-apply"
const val meeting: String = "apis/meeting"
const val calendar: String = "apis/calendar"
const val subscription: String = "apis/subscriptions/chargebee/portal"
const val userConnectionIdentifier: String = "apis/user-connection-identifier"

private fun pagedQueryParameters(nextPageKey: String?): Map<String, String> {
    // Turns a paging cursor into query parameters: null gives an empty map (first page), "abc"
    // gives {"LastEvaluatedKey": "abc"} so the server resumes after that key.
    return nextPageKey?.let { mutableMapOf("LastEvaluatedKey" to it) } ?: mapOf()
}

suspend fun userConnectionIdentifier(email: String): UserConnectionIdentifierResult? {
    val email = email.lowercase()
    // Any network, HTTP-body or parse failure is printed and collapses to null, so callers cannot
    // tell "not found" from "request failed".
    return runCatching {
        val client = OkHttpClient()

        val request = Request.Builder()
            .url("$endpoint/$userConnectionIdentifier")
            .post(Gson().toJson(UserConnectionIdentifierPost(email)).toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()

        val response = client.newCall(request).execute()

        // A missing body becomes an empty string; Moshi throws on empty input, and runCatching
        // turns that into a null result.
        val responseBody = response.body?.string() ?: ""
        moshi.adapter(UserConnectionIdentifierResult::class.java).fromJson(responseBody)
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()
}

suspend fun versions(): Version? {
    // Switches to the IO dispatcher because OkHttp's execute() blocks the calling thread until the
    // response arrives.
    return withContext(Dispatchers.IO) {
        val result = runCatching {
            val client = OkHttpClient()

            val request = Request.Builder()
                .url("$endpoint/$versions")
                .build()

            val response = client.newCall(request).execute()

            val responseBody = response.body?.string() ?: ""
            moshi.adapter(Version::class.java).fromJson(responseBody)
        }

        result.onFailure {
            it.printStackTrace()
        }

        result.getOrNull()
    }
}

suspend fun config(lang: String): Infos? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath("$config/$lang").build()
        val jRestRes = get(options)
        moshi.adapter(Infos::class.java).fromJson(jRestRes.data.asString())
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

/**
 * Returns the raw response with no error handling, so failures propagate to the caller.
 */
suspend fun createSlots(createSlotsModel: CreateSlotsModel): RestResponse = post(calendar, createSlotsModel)

suspend fun getSubscriptionLink(data: Subscription): String {
    val response = post(subscription, data)
    return try {
        // A response without portal.url throws Exception("Error"); that is not a RuntimeException,
        // so it passes the catch below unchanged.
        moshi.adapter(SubscriptionLink::class.java).fromJson(response.data.asString())?.portal?.url ?: throw Exception("Error")
    } catch (e: RuntimeException) {
        // Runtime parse failures, such as Moshi's JsonDataException when the body has a different
        // shape, re-read the same body as an Error and rethrow its error text.
        throw Exception(moshi.adapter(Error::class.java).fromJson(response.data.asString())?.error)
    }
}

/**
 * Marks a slot as validated, which is the state getCalendar filters on, so confirmed slots then
 * show up there.
 */
suspend fun confirmSlot(slotId: String): RestResponse = post("$calendar/$slotId", JSONObject().put("state", "validated"))

suspend fun deleteSlot(slotId: String): RestResponse = delete("$calendar/$slotId")

suspend fun getProposedSlots(jobCode: String, candidateId: String, otherType: UserProfile): List<CalendarItem> {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath(calendar)
            .addQueryParameters(mapOf("filter-job_code" to jobCode, "filter-${otherType.name}_id" to candidateId)).build()
        val jRestRes = get(options)
        moshi.adapter(CalendarResult::class.java).fromJson(jRestRes.data.asString())?.items ?: emptyList()
    }

    result.onFailure {
        it.printStackTrace()
    }

    // Failures return an empty list, indistinguishable from a job with no proposed slots.
    return result.getOrElse { emptyList() }
}

suspend fun getCalendar(): List<CalendarItem> {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath(calendar)
            .addQueryParameters(mapOf("filter-state" to "validated")).build()
        // Only validated slots are requested; the server applies the filter-state parameter.
        val jRestRes = get(options)
        moshi.adapter(CalendarResult::class.java).fromJson(jRestRes.data.asString())?.items ?: emptyList()
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrElse { emptyList() }
}

/**
 * Overload without a participant filter: returns every slot for the job code.
 */
suspend fun getProposedSlots(jobCode: String): List<CalendarItem> {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath(calendar)
            .addQueryParameters(mapOf("filter-job_code" to jobCode)).build()
        val jRestRes = get(options)
        moshi.adapter(CalendarResult::class.java).fromJson(jRestRes.data.asString())?.items ?: emptyList()
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrElse { emptyList() }
}

suspend fun startInterview(code: String): Apply? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath("$apply/$code").build()
        val jRestRes = get(options)
        moshi.adapter(Apply::class.java).fromJson(jRestRes.data.asString())
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun updateQuestionState(code: String, questionId: String, state: String) {
    val result = runCatching {
        // Posts to the same apply/<code> path as shareInterviewAsSuggestion, differing only in
        // body; failures are printed and the caller receives no signal.
        post("$apply/$code", UpdateQuestionState(questionId, state))
    }

    result.onFailure {
        it.printStackTrace()
    }
}

/**
 * The snake_case property name is kept as written so a reflection-based serializer emits the JSON
 * key allow_share.
 */
private data class InterviewSharing(val allow_share: Boolean)

suspend fun shareInterviewAsSuggestion(code: String, allow: Boolean) {
    val result = runCatching {
        post("$apply/$code", InterviewSharing(allow))
    }

    result.onFailure {
        it.printStackTrace()
    }
}

suspend fun getCandidateInterview(code: String, candidateId: String): Interview? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath("$application/$code/$candidateId").build()
        val jRestRes = get(options)
        moshi.adapter(Interview::class.java).fromJson(jRestRes.data.asString())
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun getFeedbacks(code: String, candidateId: String, nextPageKey: String? = null): PagedResult<StoryFeedback>? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath("$feedbacks/$code/$candidateId")
            .addQueryParameters(nextPageKey.takeIf { it != null }?.let { mapOf("LastEvaluatedKey" to it) } ?: mapOf()).build()
        val jRestRes = get(options)
        // Builds the runtime type PagedResult<StoryFeedback>, since generic type arguments are
        // erased and Moshi needs them to decode items.
        val type = Types.newParameterizedType(PagedResult::class.java, StoryFeedback::class.java)
        moshi.adapter<PagedResult<StoryFeedback>>(type).fromJson(jRestRes.data.asString())
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun getStoryShareLink(code: String, candidateId: String): ShareStoryResult? {
    val result = runCatching {
        val request = ShareStoryRequest(code, candidateId)
        // The code and candidate id travel in the POST body rather than the path; the result is
        // decoded as ShareStoryResult or null on failure.
        val jRestRes = post(share, request)
        moshi.adapter(ShareStoryResult::class.java).fromJson(jRestRes.data.asString())
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun rejectCandidate(code: String, candidateId: String) {
    // rejectCandidate, shortlistCandidate and recruitCandidate post to the same
    // application/<code>/<candidateId> path and differ only in the RecruiterState sent; none catch
    // errors.
    post("$application/$code/$candidateId", UpdateCandidateInterviewState(RecruiterState.wait_reject))
}

suspend fun realRejectCandidates(code: String, candidateIds: List<String>, message: String) {
    // Batch rejection that carries the message to all listed candidates in a single request, on a
    // different path from rejectCandidate.
    post(applyRejection, BatchRejection(code, message, candidateIds))
}

suspend fun shortlistCandidate(code: String, candidateId: String) {
    post("$application/$code/$candidateId", UpdateCandidateInterviewState(RecruiterState.shortlist))
}

suspend fun recruitCandidate(code: String, candidateId: String) {
    post("$application/$code/$candidateId", UpdateCandidateInterviewState(RecruiterState.to_recruit))
}

suspend fun jobDetails(code: String): WishlistItem? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath("$listOffers/$code").build()
        // Same listOffers/<code> path as searchByCode, but through the get helper and decoded as
        // WishlistItem.
        val jRestRes = get(options)
        moshi.adapter(WishlistItem::class.java).fromJson(jRestRes.data.asString())
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

// Blocking call, runs on the caller's thread
fun searchByCode(code: String): SearchedJob? {
    val result = runCatching {
        val client = OkHttpClient()

        val request = Request.Builder()
            .url("$endpoint/$listOffers/$code")
            .build()

        val response = client.newCall(request).execute()

        val responseBody = response.body?.string() ?: ""
        moshi.adapter(SearchedJob::class.java).fromJson(responseBody)
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

/**
 * Links the recruiter identity to a company name; returns the raw response and propagates
 * failures.
 */
suspend fun addRecruiterCompany(name: String, recruiterIdentity: String) = post(company, LinkToCompanyInformations(name, recruiterIdentity))

suspend fun getCompany(): Company? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath(company).build()
        val jRestRes = get(options)
        val type = Types.newParameterizedType(PagedResult::class.java, Company::class.java)
        // Takes the first company of the page; first() throws on an empty list, and that
        // exception, like a null items field, ends in a null return.
        moshi.adapter<PagedResult<Company>>(type).fromJson(jRestRes.data.asString())?.items?.first()
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

/**
 * Runs the post on the IO dispatcher; errors are not caught.
 */
suspend fun editCompany(editedCompany: Company) = withContext(Dispatchers.IO) { post(company, editedCompany) }

suspend fun getCandidateConversations(nextPageKey: String? = null): RecruiterConversation? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath("$conversations/me")
            .addQueryParameters(pagedQueryParameters(nextPageKey)).build()
        val jRestRes = get(options)
        moshi.adapter(RecruiterConversation::class.java).fromJson(jRestRes.data.asString())
    }
    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun getRecruiterConversations(code: String, nextPageKey: String? = null): RecruiterConversation? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath("$conversations/$code")
            .addQueryParameters(pagedQueryParameters(nextPageKey)).build()
        val jRestRes = get(options)
        moshi.adapter(RecruiterConversation::class.java).fromJson(jRestRes.data.asString())
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun getSingleConversation(conversationId: String): Conversation? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath("$conversations/id/$conversationId").build()
        val jRestRes = get(options)
        moshi.adapter(Conversation::class.java).fromJson(jRestRes.data.asString())
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun getMessages(code: String, otherUser: String, filter: String? = null): Messages? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath("$messages/$otherUser/$code")
            .addQueryParameters(filter?.let { mapOf("r_state" to it) } ?: mapOf()).build()
        val jRestRes = get(options)
        moshi.adapter(Messages::class.java).fromJson(jRestRes.data.asString())
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun getMeeting(otherUser: String): String? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath("$meeting/$otherUser").build()
        val jRestRes = get(options)
        // The body is returned as a raw string without parsing.
        jRestRes.data.asString()
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

/**
 * The job code appears both in the path and inside the NewMessage body.
 */
suspend fun postMessage(code: String, otherUserId: String, text: String) = post("$messages/$otherUserId/$code", NewMessage(code, text))

/**
 * Propagates failures; no result decoding.
 */
suspend fun addToWishlist(code: String) = post(wishlist, AddToWishlist(code))

suspend fun getWishList(nextPageKey: String? = null): PagedResult<WishlistItem>? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath(wishlist)
            .addQueryParameters(pagedQueryParameters(nextPageKey)).build()
        val jRestRes = get(options)

        val type = Types.newParameterizedType(PagedResult::class.java, WishlistParent::class.java)

        // The wishlist page comes back as wrapper items carrying an offer and a state.
        val res = moshi.adapter<PagedResult<WishlistParent>>(type).fromJson(jRestRes.data.asString())

        // Flattens each wrapper into its offer with the wrapper's state copied in; a missing count
        // becomes 0, missing items an empty list, and the cursor is passed through.
        PagedResult(res?.count ?: 0,
            res?.items?.map { it.offer.copy(state = it.state) } ?: listOf(),
            res?.lastEvaluatedKey)
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun getListOffers(tags: List<String>?, address: Address?, contracts: List<String>?, lang: String?): List<WishlistItem>? {
    val result = runCatching {
        val newList = mutableListOf<WishlistItem>()
        var lastKey: String? = null
        // Fetches every page before returning: the loop repeats while the server returns a
        // lastEvaluatedKey, and one failed page discards all pages already fetched, returning
        // null.
        do {
            val options = RestOptions.builder()
                .addPath(listOffers)
                .addQueryParameters(pagedQueryParameters(lastKey))
                .addQueryParameters(mapOf("country_iso" to Locale.getDefault().country))
                .addQueryParameters(lang?.let { mapOf("filter-lang" to it) } ?: mapOf())
                .addQueryParameters(tags?.let { mapOf("withTags" to it.joinToString("|")) } ?: mapOf())
                .addQueryParameters(
                    address?.let {
                        // Location is sent as "latitude|longitude", e.g. "48.85|2.35".
                        mapOf("inarea" to "${it.latitude}|${it.longitude}")
                    } ?: mapOf()
                )
                .addQueryParameters(contracts?.let { mapOf("filter-contract_type" to it.joinToString("|")) } ?: mapOf()).build()
            val jRestRes = get(options)

            val type = Types.newParameterizedType(PagedResult::class.java, WishlistItem::class.java)

            val res = moshi.adapter<PagedResult<WishlistItem>>(type).fromJson(jRestRes.data.asString())
            // A null page or missing key ends the loop, so a malformed response cannot cause
            // endless requests.
            lastKey = res?.lastEvaluatedKey
            res?.items?.let { newList.addAll(it) }
        } while (lastKey != null)

        newList
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun predictOffer(offer: CreateOffer): WishlistItem? {
    val result = runCatching {
        // Unlike most calls here, failures are not printed; they only yield null.
        val jRestRes = post(predictOffer, offer)
        moshi.adapter(WishlistItem::class.java).fromJson(jRestRes.data.asString())
    }

    return result.getOrNull()
}

suspend fun createOffer(offer: CreateOffer): WishlistItem? {
    return runCatching {
        val jRestRes = post(recruiterOffer, offer)
        // The created offer is unwrapped from CreateOfferResult.item; any failure returns null.
        moshi.adapter(CreateOfferResult::class.java).fromJson(jRestRes.data.asString())?.item
    }.getOrNull()
}

/**
 * deleteOffer and editOffer propagate errors; editOffer sends the given JSON as is to the offer's
 * path.
 */
suspend fun deleteOffer(jobCode: String) = delete("$recruiterOffer/$jobCode")

suspend fun editOffer(jobCode: String, json: JSONObject) = post("$recruiterOffer/$jobCode", json)

suspend fun getRecruiterListOffers(): RecruiterOffersWithLimits? {
    val result = runCatching {
        val newList = mutableListOf<RecruiterOffer>()
        var newLimits: Limits? = null
        var lastKey: String? = null
        do {
            val options = RestOptions.builder()
                .addPath(recruiterOffer)
                .addQueryParameters(pagedQueryParameters(lastKey)).build()
            val jRestRes = get(options)

            val type = Types.newParameterizedType(PagedResult::class.java, RecruiterOffer::class.java)

            // Accumulates items across all pages; limits are overwritten by each page that carries
            // them, so the last page with limits wins and pages without them keep the earlier
            // value.
            moshi.adapter<PagedResult<RecruiterOffer>>(type).fromJson(jRestRes.data.asString()).also { res ->
                lastKey = res?.lastEvaluatedKey
                res?.items?.let { newList.addAll(it) }
                res?.limits?.let { newLimits = it }
            }
        } while (lastKey != null)

        RecruiterOffersWithLimits(newList, newLimits)
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun getCandidate(jobCode: String, candidateId: String): JobCandidate? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath("$application/$jobCode/$candidateId").build()
        val jRestRes = get(options)
        moshi.adapter(JobCandidate::class.java).fromJson(jRestRes.data.asString())
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun getRecruiterOffer(jobCode: String): RecruiterOffer? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath("$recruiterOffer/$jobCode").build()
        val jRestRes = get(options)
        moshi.adapter(RecruiterOffer::class.java).fromJson(jRestRes.data.asString())
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun getAuthUser(): User? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath(userAttribute).build()
        val jRestRes = get(options)
        // The !! turns a null body into an exception, which runCatching converts into a null user
        // after printing.
        moshi.adapter(AmazonProfile::class.java).fromJson(jRestRes.data.asString())!!.toUser()
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun updateUserAttributes(attributes: List<AmazonAttribute>) {
    // Copies the caller's list and appends custom:lang with the device language, e.g. "en", so
    // every update also records the language; the caller's list is not modified.
    post(userAttribute, UpdateUserAttributes(attributes.toMutableList().also { it.add(AmazonAttribute("custom:lang", Locale.getDefault().language.lowercase())) }.toList()))
}

/**
 * Propagates failures to the caller.
 */
suspend fun deleteUserAccount() = delete(userDelete)

suspend fun getRejectionMessage(jobCode: String): String? {
    val result = runCatching {
        val options = RestOptions.builder()
            .addPath(userSettings)
            .addQueryParameters(mapOf("type" to "reject_message", "jobcode" to jobCode)).build()
        val jRestRes = get(options)
        jRestRes.data.asString()
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun getChatTemplates(preview: Boolean = false): List<ChatTemplate> {
    // Built-in templates come from AppInfos and are split by subtype into company templates and
    // the app's own ones.
    val templates = AppInfos.chatTemplates(AppInfos.info())
    val builtinCompanies = templates.filter { it.subtype == ChatTemplateType.Company }
    val builtin = templates.filter { it.subtype == ChatTemplateType.Renralio }
    val result1 = mutableListOf<ChatTemplate>()

    // Preview with at least three company templates returns the first three and skips the network;
    // with fewer, the full list below is built even in preview.
    if (preview && builtinCompanies.size >= 3) {
        result1.addAll(builtinCompanies.subList(0, 3))
    } else {
        val startResult = runCatching {
            val options = RestOptions.builder()
                .addPath("$userTemplates/?filter-type=chat").build()
            val jRestRes = get(options)
            moshi.adapter(GetTemplatesResult::class.java).fromJson(jRestRes.data.asString())?.items?.let { it.toChatTemplates() } ?: emptyList()
        }

        startResult.onFailure {
            it.printStackTrace()
        }

        // Order is company templates, then the user's saved templates, then the app's own; a
        // failed fetch leaves only the built-ins.
        result1 += builtinCompanies + (startResult.getOrNull() ?: emptyList()) + builtin
    }

    return result1
}

suspend fun createNewChatTemplate(template: Template): Template? {
    val result = runCatching {
        val jRestRes = post(userTemplates, template)
        // Saved template is unwrapped from CreateTemplateResult.item; updateChatTemplate below
        // decodes the same shape.
        moshi.adapter(CreateTemplateResult::class.java).fromJson(jRestRes.data.asString())?.item
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun updateChatTemplate(itemId: String, template: Template): Template? {
    val result = runCatching {
        val jRestRes = post("$userTemplates/$itemId", template)
        moshi.adapter(CreateTemplateResult::class.java).fromJson(jRestRes.data.asString())?.item
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

suspend fun deleteChatTemplate(itemId: String): Unit? {
    val result = runCatching {
        delete("$userTemplates/$itemId")
        // Unit marks success, so callers check for a non-null result; failure is printed and
        // returns null.
        Unit
    }

    result.onFailure {
        it.printStackTrace()
    }

    return result.getOrNull()
}

/**
 * Prefixes a stored image key with a size segment, e.g. "a.jpg".smallImage() gives imageEndpoint +
 * "/300x300/a.jpg"; the medium and large variants use 500x500 and 1000x1000.
 */
fun String.smallImage() = imageEndpoint + "/300x300/" + this

fun String.mediumImage() = imageEndpoint + "/500x500/" + this

fun String.largeImage() = imageEndpoint + "/1000x1000/" + this
