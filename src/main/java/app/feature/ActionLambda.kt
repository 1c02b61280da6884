/*
 * Packs eleven callbacks into one single-argument function object. The integer kind picks a branch
 * of invoke, and the values arg and extra carry whatever that branch needs, so each branch casts
 * them to its own types. The branches update text and switch state, swap in a fresh crop view, and
 * close and drain a queue. Others share a wallpaper, register a route listener, adjust a
 * navigation request, return dispose callbacks, settle a pending request and describe a
 * constrainAs modifier.
 */
package app.feature

import app.home.screen2.PostAction
import app.home.screen2.WallpapersViewModel
import app.navigation.DisposeCallback
import app.navigation.RouteListener

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.InspectorInfo
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.evmelin.wallpaper.walls.and.paper.core.utils.PostType
import com.evmelin.wallpaper.walls.and.paper.core.utils.Utils
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

import java.util.NoSuchElementException
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Every cast in invoke assumes the caller paired kind with matching arg and extra types; a
 * mismatch fails with ClassCastException when the object is invoked, not when it is built.
 */
class ActionLambda(
    val kind: Int,
    val arg: Any?,
    val extra: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the route-listener variant, kind 5, with the state as arg and the navigator as extra.
     */
    constructor(
        navigator: s0.z_2,
        state: MutableState<*>
    ) : this(5, state, navigator)

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        o1: Any?
    ): Any {
        // Kinds 0 to 9 have their own branches; any other value, negative ones included, falls to
        // the constrainAs inspector branch.
        when (kind) {
            0 -> {
                val text = o1 as String
                val textState = arg as MutableState<String>
                textState.value = text
                // The callback only sees text longer than two characters: "ab" just updates the
                // state, while "abc" updates it and forwards "abc".
                if (textState.value.length > 2) {
                    (extra as (Any?) -> Any?).invoke(textState.value)
                }
                return Unit
            }
            1 -> {
                // The new flag is written to the state first, so the callback receives the value
                // read back from the state.
                val premium = o1 as Boolean
                (arg as MutableState<Boolean>).value = premium
                (extra as (Any?) -> Any?).invoke((arg as MutableState<Boolean>).value)
                return Unit
            }
            2 -> {
                val container = o1 as LinearLayout
                val holder = arg as Ref.ObjectRef<CropImageView?>
                // Clears the image of any crop view made by an earlier call before a new one
                // replaces it.
                holder.element?.setImageBitmap(null)
                val cropView = CropImageView(container.context, null)
                // The crop view fills the container both ways.
                cropView.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                // Auto zoom is off and the crop area is a rectangle with guidelines shown; cropped
                // output is compressed as JPEG.
                cropView.isAutoZoomEnabled = false
                cropView.cropShape = CropImageView.CropShape.RECTANGLE
                val cropOptions: CropImageOptions =
                    CropImageOptions(
                        guidelines = CropImageView.Guidelines.ON,
                        outputCompressFormat = Bitmap.CompressFormat.JPEG
                    )
                cropView.setImageCropOptions(cropOptions)
                cropView.setImageBitmap(extra as Bitmap?)
                // The holder keeps the new view so the next call can clear its image, and whoever
                // shares the holder can reach it.
                holder.element = cropView
                // Removing all children first leaves the container with exactly one child, the new
                // crop view.
                container.removeAllViews()
                container.addView(
                    holder.element as View
                )
                return Unit
            }
            3 -> {
                // The callback in arg runs with the cause before the queue is closed and drained.
                val cause = o1 as Throwable?
                (arg as (Any?) -> Any?).invoke(cause)
                val holder = extra as Y.Y_2
                holder.c.close(cause)
                // hands every element still queued to the undelivered-element handler
                do {
                    // The loop stops at the first receive that yields null, which covers both an
                    // empty queue and a failed receive, since getOrNull gives null for either.
                    val queued = holder.c.tryReceive().getOrNull()
                    if (queued != null) {
                        Y.N_2.e.invoke(queued, cause)
                    }
                } while (queued != null)
                return Unit
            }
            4 -> {
                // Records a post action of type TYPE_ZERO for the wallpaper in the view model,
                // then shares its image URL using the given Context.
                val wallpaper = o1 as WallpapersResponse
                val post =
                    PostAction(
                        wallpaper,
                        PostType.TYPE_ZERO,
                        null
                    )
                val queue = arg as WallpapersViewModel
                queue.onAction(post)
                Utils.shareImage(extra as Context, wallpaper.imageUrl)
                return Unit
            }
            5 -> {
                val routeState = arg as MutableState<String?>
                val listener = RouteListener(routeState)
                val navigator = extra as s0.z_2
                // The listener is registered before the seed below, so route changes from this
                // point on reach the state.
                navigator.q.add(listener)
                val backQueue = navigator.g
                // When the back queue already has entries, the state starts at the last entry's
                // value instead of waiting for a change; with an empty queue it keeps its prior
                // value.
                if (!backQueue.isEmpty()) {
                    val destination = (backQueue.last() as s0.l_2).h
                    routeState.value = destination.m
                }
                // The returned callback holds the same navigator and listener, for the caller to
                // run on disposal.
                return DisposeCallback(0, navigator, listener)
            }
            6 -> {
                val request = o1 as s0.D_2
                // Both fields are zeroed for every request, whether or not the current destination
                // matches below.
                request.a.e = 0
                request.a.f = 0
                val current = arg as s0.u
                if (current is s0.w_2) {
                    val navigator = extra as s0.z_2
                    // stays put when the target graph already holds the current destination's parent
                    for (node in generateSequence(current, s0.b_2.l)) {
                        if (node == navigator.e()?.h) {
                            return Unit
                        }
                    }
                    // Throws IllegalStateException when the navigator has no graph set.
                    val graph = navigator.c ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                    val starts =
                        generateSequence(
                            graph.f(
                                graph.p,
                                true
                            ),
                            s0.b_2.m
                        ).iterator()
                    // generateSequence yields nothing only when its seed is null, so this throws
                    // exactly when graph.f returns null.
                    if (!starts.hasNext()) {
                        throw NoSuchElementException("Sequence is empty.")
                    }
                    // Keeps the last element of the chain: for a chain A, B, C the start is C.
                    var start = starts.next()
                    while (starts.hasNext()) {
                        start = starts.next()
                    }
                    request.c = (start as s0.u).l
                    request.e = false
                    request.f = true
                }
                return Unit
            }
            7 -> {
                val state = arg as t0.h_2
                // Only wraps the state and the entry from extra in a kind-1 dispose callback; the
                // argument o1 is not used.
                return DisposeCallback(1, state, extra as s0.l_2)
            }
            8 -> {
                val entry = arg as s0.l_2
                val inheritedKeys = extra as SnapshotStateList<String>
                // Builds an object from the key list and the entry, hands it to entry.n.a, and
                // returns a kind-2 dispose callback holding that same entry and object.
                val restored =
                    androidx.core.view.l_2(2, inheritedKeys, entry)
                entry.n.a(restored)
                return DisposeCallback(2, entry, restored)
            }
            9 -> {
                // Runs when the awaited Deferred completes: cancellation, failure and success each
                // forward to a different call on request.b?.h.
                val cause = o1 as Throwable?
                val request = arg as w.h_2
                when {
                    cause != null -> {
                        when (cause) {
                            is CancellationException -> {
                                request.d = true
                                // In every outcome d is set first; a, b and c are cleared only
                                // when the forwarding call returns true, and stay as they are when
                                // it returns false or when request.b or its h is null.
                                if (request.b?.h?.cancel(true) == true) {
                                    request.a = null
                                    request.b = null
                                    request.c = null
                                }
                            }
                            else -> {
                                request.d = true
                                if (request.b?.h?.j(cause) == true) {
                                    request.a = null
                                    request.b = null
                                    request.c = null
                                }
                            }
                        }
                    }
                    else -> {
                        // A null cause means the Deferred completed normally, so getCompleted
                        // returns its value here instead of throwing.
                        val result = (extra as Deferred<*>).getCompleted()
                        request.d = true
                        if (request.b?.h?.i(result) == true) {
                            request.a = null
                            request.b = null
                            request.c = null
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Fills inspector data for the constrainAs modifier: its name plus the ref and
                // constrainBlock properties taken from arg and extra.
                val info = o1 as InspectorInfo
                info.name = "constrainAs"
                info.properties["ref"] = arg as ConstrainedLayoutReference
                info.properties["constrainBlock"] = extra as Function1<*, *>
                return Unit
            }
        }
    }
}
