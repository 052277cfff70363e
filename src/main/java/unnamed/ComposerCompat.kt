/*
 * Names that the app's composable bodies use for Composer operations, mapped onto the runtime's
 * Composer.
 */
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

fun Composer.changedFloat(value: Float): Boolean = changed(value)

fun Composer.changedInt(value: Int): Boolean = changed(value)

fun Composer.changedLong(value: Long): Boolean = changed(value)

fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** Ends the current node when isNode is true, otherwise the current replace group. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
