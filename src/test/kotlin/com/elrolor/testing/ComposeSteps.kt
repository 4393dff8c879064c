package com.elrolor.testing

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper

/** Types [text] into the page's [index]-th text field. */
fun SemanticsNodeInteractionsProvider.type(index: Int, text: String) {
    onAllNodes(hasSetTextAction())[index].performTextReplacement(text)
}

/** Clicks the control that shows or is labelled [text] (not a title with the same words). */
fun SemanticsNodeInteractionsProvider.click(text: String) {
    onNode((hasText(text) or hasContentDescription(text)) and hasClickAction()).performClick()
}

/** Ticks the protocol agreement: its check icon is the one clickable without text or label. */
fun SemanticsNodeInteractionsProvider.tickAgreement() = clickUnlabelled()

/** Clicks the page's one control that shows no text and has no label (an icon or a picture). */
fun SemanticsNodeInteractionsProvider.clickUnlabelled() {
    onNode(hasClickAction() and SemanticsMatcher("no text") {
        SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config &&
            SemanticsProperties.EditableText !in it.config
    }).performClick()
}

/** Waits (running the main looper, where the network answers land) until [condition] holds. */
fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(10_000) {
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}

fun ComposeTestRule.waitForText(text: String) = waitFor { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.waitForToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }
