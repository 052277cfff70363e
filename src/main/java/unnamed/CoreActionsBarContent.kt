/*
 * The Compose content of a CoreActionsBar: one tappable icon and label per offered, visible core
 * action (the icons of ActionIconConfigs, as the custom-tab toolbar shows them, each above its
 * label; like's active icon when the item is liked), with its count, handed to the bar's click listener.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import flipboard.app.R
import flipboard.gui.section.CoreActionsBar

/**
 * Passes content straight through and applies no theme of its own.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    content()
}

@Composable
fun CoreActionsBarContent(bar: CoreActionsBar) {
    val states = bar.coreActionStates
    // Reading the state's value during composition makes the bar recompose when it changes. Dark
    // gives white text on black; otherwise primary text on a transparent background.
    val dark = bar.backgroundAlwaysDark.value
    val textColor = if (dark) colorResource(R.color.white) else colorResource(R.color.text_primary)
    // The listener may be null, and then the safe calls below make every tap do nothing.
    val listener = bar.onCoreActionClick
    Row(
        Modifier.fillMaxWidth().background(if (dark) Color.Black else Color.Transparent).padding(8.dp),
        horizontalArrangement = if (bar.centerAllActions) Arrangement.Center else Arrangement.SpaceBetween
    ) {
        val style = TextStyle(color = textColor)
        val like = ActionIconConfigs.LIKE
        // Like shows its active icon if either the button is selected or the item is liked on its
        // service.
        val likeIcon = if (states.likeState.selected || states.likeState.likedState.value) like.activeIconRes else like.iconRes
        CoreAction(states.likeState, likeIcon, stringResource(R.string.like_button), style) { listener?.onLikeClick() }
        CoreAction(states.commentState, ActionIconConfigs.COMMENT.iconRes, stringResource(R.string.reply_button), style) { listener?.onCommentClick() }
        // states.flip is copyLinkState, so the flip button shows the copy-link state's
        // availability, visibility and count. Only four buttons are drawn here, and
        // onCopyLinkClick has none.
        CoreAction(states.flip, ActionIconConfigs.FLIP.iconRes, stringResource(R.string.flip_button), style) { listener?.onFlipClick() }
        CoreAction(states.shareState, ActionIconConfigs.SHARE.iconRes, stringResource(R.string.share_button), style) { listener?.onShareClick() }
    }
}

@Composable
private fun CoreAction(state: CoreActionState, icon: Int, label: String, style: TextStyle, onClick: () -> Unit) {
    // A button that is not available or is hidden takes no space at all. Since enabled reads and
    // writes available, disabling a button hides it too.
    if (!state.available || state.hidden) {
        return
    }
    // A count above zero is appended after a space, so a label "Like" with count 3 reads "Like 3".
    // A count of 0 or less shows the label alone.
    val text = if (state.count > 0) "$label ${state.count}" else label
    Column(Modifier.clickable(onClick = onClick).padding(horizontal = 4.dp, vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The icon has no content description, so accessibility services rely on the label text
        // below it.
        Image(painterResource(icon), null, Modifier.padding(bottom = 4.dp).size(20.dp))
        BasicText(text, style = style)
    }
}
