/*
 * Builds the recruiter candidate list as sections added to a LazyColumn through LazyListScope
 * extensions. Candidates adds one CandidateCell row per candidate and ties each row's callbacks to
 * that row's candidate. Suggestions and Recruited wrap Candidates, adding a header or spacing, and
 * add nothing when their list is empty. Callers pass lambdas that receive the JobCandidate acted
 * on. The preview adds all three sections in order inside theme, window-inset and swipe-refresh
 * wrappers.
 */
package com.renralio.recruiter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.renralio.RenralioTheme
import com.renralio.model.Feedback
import com.renralio.model.JobCandidate
import com.renralio.model.Recommandation
import com.renralio.model.RecruiterOffer
import com.renralio.model.User
import com.renralio.recruiter.component.CandidateCell
import com.renralio.recruiter.component.SectionItem

internal fun LazyListScope.Suggestions(
    offer: RecruiterOffer,
    suggestions: List<JobCandidate>,
    needPlan: () -> Unit = {},
    sendRejection: (JobCandidate) -> Unit = {},
    contactCandidate: (JobCandidate) -> Unit = {},
    onCandidateClicked: (JobCandidate) -> Unit = {},
    onSuggestionInfoClick: () -> Unit = {},
) {
    // An empty list adds no items at all, so neither the header nor the trailing spacer appears.
    if (suggestions.isNotEmpty()) {
        item {
            SectionItem(
                title = "SUGGESTIONS",
                backgroundColor = Color(0x0D6800FF),
                textColor = 0xFF6800FF,
                onSuggestionInfoClick,
            )
        }
        // The offer is forwarded here, while Recruited leaves it null; recruitCandidate is not
        // passed, so these rows get its default no-op.
        Candidates(
            suggestions,
            offer,
            needPlan = {needPlan()},
            sendRejection = {sendRejection(it)},
            contactCandidate = {contactCandidate(it)},
            onCandidateClicked = { onCandidateClicked(it) },
        )
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

internal fun LazyListScope.Candidates(
    candidates: List<JobCandidate>,
    offer: RecruiterOffer? = null,
    needPlan: () -> Unit = {},
    sendRejection: (JobCandidate) -> Unit = {},
    contactCandidate: (JobCandidate) -> Unit = {},
    recruitCandidate: (JobCandidate) -> Unit = {},
    onCandidateClicked: (JobCandidate) -> Unit = {},
) {
    // Each row's lambdas close over their own candidate, so CandidateCell's zero-argument
    // callbacks still report which row was used; needPlan takes no candidate and is passed as is.
    // With no key given, rows are keyed by position.
    items(
        items = candidates,
    ) { candidate ->
        CandidateCell(
            item = candidate,
            needPlan = needPlan,
            sendRejection = {sendRejection(candidate)},
            contactCandidate = {contactCandidate(candidate)},
            recruitCandidate = { recruitCandidate(candidate) },
            onCandidateClicked = {onCandidateClicked(candidate)},
        )
    }
}

internal fun LazyListScope.Recruited(
    recruitedCandidates: List<JobCandidate>,
    needPlan: () -> Unit = {},
    sendRejection: (JobCandidate) -> Unit = {},
    contactCandidate: (JobCandidate) -> Unit = {},
    onCandidateClicked: (JobCandidate) -> Unit = {},
) {
    // Like Suggestions, an empty list adds nothing; otherwise a 24 dp spacer comes before the rows
    // rather than after them.
    if (recruitedCandidates.isNotEmpty()) {
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
        // No offer is passed, so these rows get Candidates' null default.
        Candidates(
            recruitedCandidates,
            needPlan = { needPlan() },
            sendRejection = { sendRejection(it) },
            contactCandidate = { contactCandidate(it) },
            onCandidateClicked = { onCandidateClicked(it) },
        )
    }
}

@Preview
@Composable
private fun previewCandidateList() {
    // The three samples differ: one has feedbacks, one has a verified user and one has neither, so
    // the cells show different states.
    val candidates = arrayOf(
        JobCandidate(
            name = "Alice D",
            feedbacks = Feedback(7,5),
            candidate = User(
                name = "Alice D", email = null, picture = null, phone = null
            )
        ),
        JobCandidate(
            name = "Bruno K",
            candidate = User(
                name = "Bruno K", email = null, picture = null, phone = null,
                verified = true
            )
        ),
        JobCandidate(
            name = "Claire P",
            candidate = User(
                name = "Claire P", email = null, picture = null, phone = null
            )
        )
    )
    val candidateList = listOf(*candidates)

    // The same people as suggestions, each copied with a Recommendation attached, leaving the
    // original list unchanged.
    val suggestions = candidateList.map {
        it.copy(recommandation = Recommandation(origin_jobcode = "", score = 0.0f))
    }

    RenralioTheme {
        ProvideWindowInsets {
            // Refreshing is fixed at false and onRefresh does nothing, so the preview stays
            // static.
            SwipeRefresh(
                state = SwipeRefreshState(isRefreshing = false),
                onRefresh = {
                },
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    contentPadding = rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.systemBars,
                        applyTop = false,
                        applyBottom = true,
                        additionalTop = 8.dp,
                    ),
                ) {


                    // The call order sets the order of sections in the column: plain candidates,
                    // then suggestions, then recruited.
                    Candidates(candidateList)
                    Suggestions(RecruiterOffer(), suggestions)
                    Recruited(candidateList)
                }
            }
        }

    }
}
