/*
 * Holds two composable item bodies for a lazy list as object properties, so the same lambda
 * instances are reused on every use: a centered explanatory text for suggestions and a section
 * header for recruited candidates.
 */
package com.renralio.recruiter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renralio.R
import com.renralio.recruiter.component.SectionItem

@Suppress("ClassName")
internal object ComposableSingletons {
  /**
   * Full-width text on a tinted background, padded 16dp on both sides and below, in body2 style
   * and centered.
   */
  val lambda1: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.candidates_section_suggestions_about),
      modifier = Modifier
        .background(Color(0x0D6800FF))
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(bottom = 16.dp),
      color = Color(0xFFA9ABAD),
      style = MaterialTheme.typography.body2,
      textAlign = TextAlign.Center,
    )
  }
  /**
   * Header row titled from the recruited-candidates string.
   */
  val lambda2: @Composable LazyItemScope.() -> Unit = {
    SectionItem(
      title = stringResource(R.string.candidates_section_recruited),
    )
  }
}
