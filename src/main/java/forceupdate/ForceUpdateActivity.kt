/*
 * Shows a full-screen notice that an app update is required, and offers a button that leads to the
 * app's store listing. onCreate switches the window to edge-to-edge drawing and then builds the
 * Compose tree: an image, a title, a grey subtitle and a gradient button, stacked in one Column
 * between two weighted spacers. The insets provider wraps the content so that
 * navigationBarsPadding can keep it above the navigation bar. A tap on the button builds a view
 * intent and passes it to finishAndStart.
 */
package forceupdate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.renralio.R
import com.renralio.finishAndStart

class ForceUpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this set to false, the content draws behind the system bars. The
        // navigationBarsPadding on the Column below is what stops the bottom content from sitting
        // under the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            MaterialTheme {
                // navigationBarsPadding reads its insets from this provider, so the Column has to
                // stay inside it.
                ProvideWindowInsets {
                    Surface {
                        Column(
                            modifier = Modifier.navigationBarsPadding(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The two weighted spacers share the height left over once the other
                            // children are measured, in a 15:10 ratio. For example, 250dp of spare
                            // height puts 150dp above the image and 100dp below the button.
                            Spacer(modifier = Modifier.weight(0.15f))
                            Image(
                                modifier = Modifier.fillMaxWidth(),
                                painter = painterResource(id = R.drawable.force_update),
                                contentDescription = "New udpate",
                            )

                            // The two padding calls add together, giving 36dp on each side plus
                            // 80dp above and 20dp below the title.
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 36.dp)
                                    .padding(top = 80.dp, bottom = 20.dp),
                                text = stringResource(id = R.string.force_update_title),
                                style = MaterialTheme.typography.h5,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Bold,
                            )
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 30.dp),
                                text = stringResource(id = R.string.force_update_subtitle),
                                style = MaterialTheme.typography.subtitle2,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Bold,
                                color = colorResource(id = com.renralio.signin.R.color.grey)
                            )
                            // Order matters in this modifier chain. Padding is applied before
                            // background, so the 50dp top gap and the 14dp side insets stay
                            // outside the gradient. Clickable comes after background, so the tap
                            // area matches the painted rounded rectangle and not the outer
                            // padding.
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier
                                    .padding(top = 50.dp)
                                    .padding(horizontal = 14.dp)
                                    .fillMaxWidth()
                                    .background(
                                        brush = Brush.horizontalGradient(
                                            colors = listOf(
                                                MaterialTheme.colors.primary,
                                                MaterialTheme.colors.secondary
                                            )
                                        ),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .align(Alignment.CenterHorizontally)
                                    .clickable {
                                        // Open the store listing and close this screen
                                        Intent()
                                            .apply {
                                                action = Intent.ACTION_VIEW
                                                // The market scheme asks the system for an app that
                                                // can show the store page for this package id.
                                                data = Uri.parse("market://details?id=com.renralio")
                                            }
                                            .run {
                                                // The label is needed because inside run, this
                                                // refers to the Intent. The qualified this picks out
                                                // the activity as the receiver.
                                                this@ForceUpdateActivity.finishAndStart(this)
                                            }
                                    }

                            ) {
                                Text(
                                    modifier = Modifier.padding(vertical = 16.dp, horizontal = 40.dp),
                                    text = stringResource(id = R.string.force_update_button),
                                    style = MaterialTheme.typography.button,
                                    color = Color.White
                                )
                            }
                            // This bottom spacer balances the top spacer, with its 0.10 weight set
                            // against the top's 0.15.
                            Spacer(modifier = Modifier.weight(0.10f))
                        }
                    }
                }
            }
        }
    }
}
