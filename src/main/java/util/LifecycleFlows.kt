package util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Runs the block while the fragment's view is started, again each time it starts. */
fun Fragment.launchInLifecycle(block: suspend CoroutineScope.() -> Unit) =
    viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block) }

/** Hands each value of the flow to the action while the fragment's view is started. */
fun <T> Fragment.collectLifecycleFlow(flow: Flow<T>, action: suspend (T) -> Unit) =
    launchInLifecycle { flow.collect { action(it) } }
