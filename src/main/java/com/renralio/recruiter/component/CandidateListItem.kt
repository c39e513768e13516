/*
 * Compose pieces for a recruiter's candidate list: a section header row and a cell that draws one
 * JobCandidate. CandidateCell reads the candidate's recruiterState to choose the avatar ring, the
 * right-hand widget and which action buttons show, and it passes every tap to the caller's
 * lambdas. Contact and recruit taps are routed to needPlan instead whenever canBeContacted is
 * false. RecruitButton keeps its own loading flag, which CandidateCell clears by changing a
 * composition key, so the two must stay in step when either is changed.
 */
package com.renralio.recruiter.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.rounded.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.renralio.RenralioTheme
import com.renralio.R
import com.renralio.model.Feedback
import com.renralio.model.JobCandidate
import com.renralio.model.RecruiterState
import com.renralio.model.SubmitDate
import com.renralio.model.User
import com.renralio.model.layoutSubtitle
import com.renralio.smallImage
import java.time.Instant
import java.util.Locale

/**
 * Header row with the title on the left and an optional info icon on the right. textColor is a raw
 * ARGB Long that is wrapped in Color for both the text and the icon tint.
 */
@Composable
fun SectionItem(
    title: String,
    backgroundColor: Color = Color(0xFFFFFFFF),
    textColor: Long = 0xFFA9ABAD,
    infoClicked: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Locale.ROOT keeps the uppercased title the same on every device locale, so a lowercase i
        // never becomes a locale-specific capital.
        Text(
            text = title.uppercase(Locale.ROOT),
            color = Color(textColor),
            style = MaterialTheme.typography.h6
        )
        // The info icon is drawn and clickable only when a callback is supplied, so passing null
        // removes it entirely.
        if (infoClicked != null) {
            Image(Icons.Rounded.Info,
                contentDescription = null,
                modifier = Modifier.clickable {
                    infoClicked()
                },
                colorFilter = ColorFilter.tint(Color(textColor))
            )
        }
    }
}

/**
 * childModifier is applied to the avatar image, the name and the subtitle, not to the outer
 * column. All actions go back to the caller through the lambdas.
 */
@Composable
fun CandidateCell(
    childModifier: Modifier = Modifier,
    item: JobCandidate,
    needPlan: () -> Unit,
    sendRejection: () -> Unit,
    contactCandidate: () -> Unit,
    recruitCandidate: () -> Unit,
    onCandidateClicked: () -> Unit
) {
    // Alpha 0x0D is about 5% opacity, so recommended candidates get a faint tint, while the alpha
    // 0x00 color is fully transparent.
    val backgroundColor = if (item.recommandation != null)
        Color(0x0D6800FF)
    else
        Color(0x000FFFFF)
    // Rejected candidates ignore taps on the whole cell; the clickable modifier stays but is
    // disabled.
    val isEnabled = item.recruiterState != RecruiterState.rejected
    Column(
        modifier = Modifier
            .background(backgroundColor)
            .clickable(enabled = isEnabled) { onCandidateClicked() }
            .padding(horizontal = 20.dp, vertical = 10.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Avatar(childModifier, item)

            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically)
                    .weight(1f)
            ) {
                Text(
                    text = item.name,
                    modifier = childModifier,
                    style = MaterialTheme.typography.body1
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // A null candidate counts as not a student. hasBadge tells layoutSubtitle
                    // whether a badge sits before the subtitle text in the same row.
                    val hasBadge = item.candidate?.student == true || item.recommandation != null
                    if (item.candidate?.student == true) {
                        StudentBadge()
                    }
                    if (item.recommandation != null) {
                        SuggestedBadge()
                    }
                    Text(
                        text = item.layoutSubtitle(LocalContext.current, hasBadge),
                        modifier = childModifier,
                        style = MaterialTheme.typography.subtitle2,
                    )
                }
            }

            // In the wait_reject and rejected states the right side shows a button instead of
            // feedback counts. Only wait_reject forwards to sendRejection, and CallToAction
            // disables the button for rejected.
            if (listOf(
                    RecruiterState.wait_reject,
                    RecruiterState.rejected,
                ).contains(item.recruiterState)
            ) {
                CallToAction(
                    recruiterState = item.recruiterState,
                    onCtaClicked = {
                        if (item.recruiterState == RecruiterState.wait_reject)
                            sendRejection()
                    }
                )
            } else {
                // Every other state shows the like and dislike counts; each part hides itself when
                // its count is zero.
                Feedbacks(item.feedbacks.up, item.feedbacks.down)
            }

        }
        // A second row of actions appears only in these three states; for example, new_ or
        // wait_reject candidates never get a contact button.
        if (
            listOf(
                RecruiterState.shortlist,
                RecruiterState.recruited,
                RecruiterState.to_recruit
            ).contains(item.recruiterState)
        ) {
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Contact goes to needPlan instead of contactCandidate while the candidate cannot
                // be contacted, so the paywall is checked on every tap.
                CallToAction(recruiterState = item.recruiterState, onCtaClicked = {
                    if (!item.canBeContacted)
                        needPlan()
                    else
                        contactCandidate()
                })
                // The recruit button exists only for shortlisted candidates, while the contact
                // button also shows for recruited and to_recruit.
                if (item.recruiterState == RecruiterState.shortlist) {
                    Spacer(modifier = Modifier.width(8.dp))
                    // The counter lives inside this branch, so it is dropped once the candidate
                    // leaves the shortlist state.
                    var planPrompts by remember { mutableStateOf(0) }
                    // RecruitButton sets its remembered loading flag before calling onClick and
                    // never clears it. Bumping planPrompts changes this key, which disposes the
                    // old button and composes a fresh one with isLoading false. Without this step,
                    // a tap that only opens the plan prompt would leave the button disabled with a
                    // spinner.
                    key(planPrompts) {
                        RecruitButton(
                            onClick = {
                                if (!item.canBeContacted) {
                                    planPrompts++
                                    needPlan()
                                } else
                                    recruitCandidate()
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * One 30dp button whose label doubles as the icon's content description. The button is disabled
 * only in the rejected state.
 */
@Composable
private fun CallToAction(recruiterState: RecruiterState, onCtaClicked: () -> Unit) {
    val enabled = recruiterState != RecruiterState.rejected
    val shape = RoundedCornerShape(5.dp)
    val padding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
    Button(
        onClick = onCtaClicked,
        modifier = Modifier.height(30.dp),
        enabled = enabled,
        shape = shape,
        contentPadding = padding
    ) {
        // States without a branch, such as recruited, get an empty string, so the button shows
        // only the contact icon with no text.
        val contentDescription = when (recruiterState) {
            RecruiterState.shortlist,
            RecruiterState.to_recruit
            -> stringResource(R.string.candidate_cta_contact)
            RecruiterState.rejected -> stringResource(R.string.candidates_section_rejected_sent)
            RecruiterState.wait_reject -> stringResource(R.string.candidates_section_rejected_to_send)
            else -> ""
        }
        Image(
            painter = painterResource(id = R.drawable.ic_contact),
            contentDescription = contentDescription
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = contentDescription, fontSize = 12.sp)
    }
}

/**
 * Outlined recruit button that turns into a spinner after the first tap and stays disabled until
 * it leaves composition. While it is loading, the border fades to 20% alpha.
 */
@Composable
private fun RecruitButton(onClick: () -> Unit) {
    var isLoading by remember { mutableStateOf(false) }
    val borderColor =
        if (isLoading)
            MaterialTheme.colors.primary.copy(alpha = 0.2f)
        else MaterialTheme.colors.primary
    val shape = RoundedCornerShape(5.dp)
    val padding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)

    val border =
        ButtonDefaults.outlinedBorder.copy(
            brush = SolidColor(borderColor),
        )
    // Keyed on onClick, so the wrapper is rebuilt only when the caller passes a new lambda. The
    // flag is set before onClick runs, so a second tap is blocked even if onClick returns at once.
    val onClickLoading = remember(onClick) {
        {
            isLoading = true
            onClick()
        }
    }
    OutlinedButton(
        onClick = onClickLoading,
        modifier = Modifier.height(30.dp),
        //Recruit CTA is disabled iif circular progress indicator is showned
        //it means user already click on this call to action
        enabled = !isLoading,
        shape = shape,
        border = border,
        contentPadding = padding
    ) {
        // The 20dp spinner fits inside the 30dp button height and replaces both the icon and the
        // label.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .height(20.dp)
                    .width(20.dp),
                color = MaterialTheme.colors.primary.copy(alpha = 0.5f),
                strokeWidth = 2.dp
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_recruit),
                contentDescription = stringResource(id = R.string.candidate_card_button_recruit)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = stringResource(id = R.string.candidate_card_button_recruit), fontSize = 12.sp)
        }
    }
}

/**
 * Counts of zero or less draw nothing for that side. For example, like=2 and dislike=0 shows just
 * a primary-colored thumb followed by "2".
 */
@Composable
private fun Feedbacks(
    like: Int,
    dislike: Int,
) {
    if (like > 0) {
        SmallPictoCircled(
            backgroundColor = MaterialTheme.colors.primary,
            picto = Icons.Filled.ThumbUp
        )
        Text(
            text = like.toString(),
            modifier = Modifier.padding(horizontal = 4.dp),
            color = MaterialTheme.colors.primary,
            fontSize = 12.sp,
            style = MaterialTheme.typography.body1
        )
    }
    if (dislike > 0) {
        // The dislike marker reuses the thumb-up icon turned 180 degrees, drawn in the same red as
        // its count.
        SmallPictoCircled(
            modifier = Modifier.rotate(180f),
            backgroundColor = Color(0xFFFF8080),
            picto = Icons.Filled.ThumbUp
        )

        Text(
            text = dislike.toString(),
            modifier = Modifier.padding(start = 4.dp),
            color = Color(0xFFFF8080),
            fontSize = 12.sp,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Round avatar sized to 15% of the available width and kept square by aspectRatio. New candidates
 * get a primary-to-secondary gradient ring and all others a grey ring.
 */
@Composable
private fun Avatar(
    modifier: Modifier,
    item: JobCandidate
) {
    val borderModifier = when (item.recruiterState) {
        RecruiterState.new_ -> Modifier
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        MaterialTheme.colors.primary,
                        MaterialTheme.colors.secondary
                    ),
                ), shape = CircleShape
            )
        else -> Modifier
            .background(Color(0xFFA9ABAD), CircleShape)
    }

    // Modifier order builds the ring: the ring color fills the circle, 3dp padding insets the
    // content, and a white circle is painted inside. What remains visible is a 3dp ring around a
    // white disc holding the image.
    Box(
        modifier = Modifier
            .fillMaxWidth(.15f)
            .aspectRatio(1f)
            .clip(CircleShape)
            .then(borderModifier)
            .padding(3.dp)
            .background(Color.White, CircleShape)
            .clip(CircleShape)
    ) {
        // The safe call means smallImage runs only when a picture exists; otherwise the painter
        // receives null as its model.
        val painter =
            rememberAsyncImagePainter(item.picture?.smallImage())
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier
        )
    }
}

/**
 * Colored 16dp circle with a white-tinted icon inside. The 4dp padding leaves an 8dp icon, and the
 * caller's modifier, such as the rotation, comes first in the chain.
 */
@Composable
private fun SmallPictoCircled(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    picto: ImageVector
) {
    Box(
        modifier = modifier
            .background(backgroundColor, CircleShape)
            .size(16.dp)
            .padding(4.dp)
    ) {
        Image(
            picto,
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}

/**
 * Preview of a shortlisted candidate who can be contacted, so both the contact and recruit buttons
 * render. The student flag adds the student badge.
 */
@Composable
@Preview(showSystemUi = true)
private fun CandidateCellPreview() {
    val jobCandidate = JobCandidate(
        recruiterState = RecruiterState.shortlist,
        name = "Jonh Doe",
        feedbacks = Feedback(2, 4),
        submitDate = SubmitDate(Instant.now().toString()),
        canBeContacted = true,
        candidate = User(
            id = "id",
            name = "Jonh Doe Doe",
            email = "sample.user@example.com",
            picture = null,
            phone = "0100000000",
            student = true
        )
    )
    RenralioTheme {
        Surface {
            CandidateCell(
                item = jobCandidate,
                needPlan = {},
                sendRejection = {},
                contactCandidate = {},
                recruitCandidate = {},
                onCandidateClicked = {}
            )
        }
    }

}
