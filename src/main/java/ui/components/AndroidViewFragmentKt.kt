/*
 * Hosts a Fragment inside Compose. The AndroidView factory builds a FrameLayout with a generated
 * id and commits a transaction that puts the fragment in that id. A remembered flag records a
 * successful commit, so the fragment is added once, and the DisposableEffect removes it only when
 * that flag is set.
 */
package ui.components

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment

@Composable
fun AndroidViewFragment(
    modifier: Modifier = Modifier,
    fragment: Fragment
) {
    val context = LocalContext.current
    // The cast throws when the composition's context is not an AppCompatActivity.
    val activityContext = context as AppCompatActivity
    // remember keeps one flag across recompositions, shared by the factory and the disposal.
    val hasAdded = remember { mutableStateOf(false) }

    DisposableEffect(Unit) {
        onDispose {
            // Removal is skipped when no commit succeeded; commitAllowingStateLoss lets removal
            // run even after the activity saved its state.
            if (hasAdded.value) {
                activityContext.supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { ctx ->
            createContainer(hasAdded, activityContext, fragment, ctx)
        }
    )
}

fun createContainer(
    hasAdded: MutableState<Boolean>,
    context: AppCompatActivity,
    fragment: Fragment,
    ctx: Context
): FrameLayout {
    return createFragmentContainer(hasAdded, context, fragment, ctx)
}

// Creates a full-size container and places the fragment into it only once
private fun createFragmentContainer(
    hasAdded: MutableState<Boolean>,
    context: AppCompatActivity,
    fragment: Fragment,
    ctx: Context
): FrameLayout {
    val container = FrameLayout(ctx).apply {
        // commit() is asynchronous, so the transaction looks up this id only after the factory has
        // returned the container.
        id = View.generateViewId()
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    if (!hasAdded.value) {
        try {
            context.supportFragmentManager.beginTransaction().apply {
                replace(container.id, fragment)
                commit()
            }
            // Reached only when commit() does not throw; on failure the trace is printed and the
            // flag stays false, so a later factory run may try again.
            hasAdded.value = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    return container
}
