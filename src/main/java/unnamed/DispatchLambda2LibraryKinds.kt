/*
 * Library code that the original build merged into DispatchLambda2, moved here verbatim: Compose text font
 * resolution (kind 3), saveable-state registry entries (13, 14), layout placement (15, 21, 23), snapshot change
 * lists (20), pointer interop touch dispatch (24), Recomposer shutdown (27), scrollable delta dispatch (the else
 * kind), a kotlinx.serialization map descriptor (17), an androidx.credentials ResponseUtils synthetic (28) and
 * other library callbacks (0, 6, 8, 26). Also two app kinds that nothing in the app constructs and whose classes
 * are missing (11: an item added to a magazine and made its cover; 18: a Mastodon account connect). Left out of
 * the build because it needs the libraries' internals.
 */
package unnamed

import android.content.Context
import android.content.IntentSender
import android.os.Build
import android.util.Log
import android.view.MotionEvent
import androidx.credentials.playservices.controllers.ResponseUtils
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceCategory
import androidx.recyclerview.widget.RecyclerView
import com.flipboard.data.models.ValidSectionLink
import com.google.android.gms.auth.api.identity.AuthorizationResult
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.gui.FollowButton
import flipboard.model.CommentaryResult
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.FlapObjectResult
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

object DispatchLambda2LibraryKinds {
   fun kind0(first: Any?, second: Any?, arg: Any?): Any? {
      val queue = first as RequestQueue
      val request = second as PendingRequest
      // Removes only the request captured in second, so the queue's other pending requests
      // stay queued.
      queue.remove(request)
      return Unit
   }

   fun kind3(first: Any?, second: Any?, arg: Any?): Any? {
      val resolver = first as FontResolver
      val request = second as FontRequest
      val onAsyncResult = arg as (Any?) -> Any?
      // Takes the adapter (its cache and scope), the loader (its context) and the fallback
      // provider from the resolver before resolving.
      val fontListAdapter = resolver.fontListAdapter
      val loader = resolver.fontLoader
      val fallback = resolver.fallbackProvider
      val family = request.fontFamily
      var result: Any?
      if (family !is FontListFamily) {
         result = null
      } else {
         var fonts: List<Any?> = family.fonts
         val weight = request.fontWeight
         val style = request.fontStyle
         // Fonts matching the requested weight and style exactly
         var matching = ArrayList<Any?>(fonts.size)
         for (i in 0 until fonts.size) {
            val font = fonts[i]
            // First pass keeps the fonts whose weight equals the requested weight exactly.
            if (Checks.areEqual((font as ResourceFontData).weight, weight) && Checks.areEqual(font.style, style)) {
               matching.add(font)
            }
         }

         // With no exact weight match, the list is narrowed by style, then one weight is
         // chosen from it by closeness.
         if (matching.isEmpty()) {
            val styleMatches = ArrayList<Any?>(fonts.size)
            for (i in 0 until fonts.size) {
               val font = fonts[i]
               if (Checks.areEqual((font as ResourceFontData).style, style)) {
                  styleMatches.add(font)
               }
            }

            // The style-filtered list replaces fonts only when it is non-empty, so an empty
            // filter never removes every candidate.
            if (!styleMatches.isEmpty()) {
               fonts = styleMatches
            }

            // Each search below tracks lower as the heaviest weight under target and upper
            // as the lightest weight at or above it. An exact equal sets both and stops the
            // scan.
            val target = weight.value
            // Example for this light branch: target 250 with weights 100, 200, 600 gives
            // lower 200 and upper 600, and lower wins, so 200 is chosen.
            if (weight.compareTo(FontWeightValue.LOWER_BOUND) < 0) {
               // Light request: prefer the closest lighter weight, then the closest heavier one
               var lower: FontWeightValue? = null
               var upper: FontWeightValue? = null
               for (i in 0 until fonts.size) {
                  val candidate = (fonts[i] as ResourceFontData).weight
                  val value = candidate.value
                  // Weights under the target only replace lower when they are heavier than
                  // the current lower.
                  if (Checks.compare(value, target) < 0) {
                     if (lower == null || Checks.compare(value, lower.value) > 0) {
                        lower = candidate
                     }
                  } else {
                     // At this point value is not below target, so this test holds only for
                     // an exact equal, which ends the search at once.
                     if (Checks.compare(value, target) <= 0) {
                        lower = candidate
                        upper = lower
                        break
                     }

                     if (upper == null || Checks.compare(value, upper.value) < 0) {
                        upper = candidate
                     }
                  }
               }

               // Only when no lighter weight exists does the closest heavier weight stand
               // in.
               if (lower == null) {
                  lower = upper
               }

               // Every font whose weight equals the chosen one is collected; if lower stayed
               // null, no weight equals it and matching stays empty.
               matching = ArrayList(fonts.size)
               for (i in 0 until fonts.size) {
                  val font = fonts[i]
                  if (Checks.areEqual((font as ResourceFontData).weight, lower)) {
                     matching.add(font)
                  }
               }
            } else {
               val upperBound = FontWeightValue.UPPER_BOUND
               // Example for this heavy branch: target 800 with weights 300 and 900 gives
               // upper 900, which wins. With weights 300 and 700 only, lower 700 is kept
               // because upper stays null.
               if (weight.compareTo(upperBound) > 0) {
                  // Heavy request: prefer the closest heavier weight, then the closest lighter one
                  var lower: FontWeightValue? = null
                  var upper: FontWeightValue? = null
                  for (i in 0 until fonts.size) {
                     val candidate = (fonts[i] as ResourceFontData).weight
                     val value = candidate.value
                     if (Checks.compare(value, target) < 0) {
                        if (lower == null || Checks.compare(value, lower.value) > 0) {
                           lower = candidate
                        }
                     } else {
                        if (Checks.compare(value, target) <= 0) {
                           lower = candidate
                           upper = lower
                           break
                        }

                        if (upper == null || Checks.compare(value, upper.value) < 0) {
                           upper = candidate
                        }
                     }
                  }

                  // The preference here is the opposite of the light branch: a heavier
                  // candidate replaces the lighter one whenever one was found.
                  if (upper != null) {
                     lower = upper
                  }

                  matching = ArrayList(fonts.size)
                  for (i in 0 until fonts.size) {
                     val font = fonts[i]
                     if (Checks.areEqual((font as ResourceFontData).weight, lower)) {
                        matching.add(font)
                     }
                  }
               } else {
                  // Medium request: search weights up to the upper bound first
                  var lower: FontWeightValue? = null
                  var upper: FontWeightValue? = null
                  for (i in 0 until fonts.size) {
                     val candidate = (fonts[i] as ResourceFontData).weight
                     // Candidates heavier than UPPER_BOUND are skipped in this first pass.
                     // Among the rest, the closest weight at or above target is preferred
                     // and the closest lighter one is the fallback.
                     if (Checks.compare(candidate.value, upperBound.value) <= 0) {
                        val value = candidate.value
                        if (Checks.compare(value, target) < 0) {
                           if (lower == null || Checks.compare(value, lower.value) > 0) {
                              lower = candidate
                           }
                        } else {
                           if (Checks.compare(value, target) <= 0) {
                              lower = candidate
                              upper = lower
                              break
                           }

                           if (upper == null || Checks.compare(value, upper.value) < 0) {
                              upper = candidate
                           }
                        }
                     }
                  }

                  // As in the heavy branch, upper overrides lower whenever a heavier
                  // candidate was found.
                  if (upper != null) {
                     lower = upper
                  }

                  matching = ArrayList(fonts.size)
                  for (i in 0 until fonts.size) {
                     val font = fonts[i]
                     if (Checks.areEqual((font as ResourceFontData).weight, lower)) {
                        matching.add(font)
                     }
                  }

                  // Runs only when nothing at or below the upper bound matched. The search
                  // repeats over candidates at or above UPPER_BOUND with the same preference
                  // for upper.
                  if (matching.isEmpty()) {
                     // Then weights from the upper bound on
                     val minimum: FontWeightValue? = FontWeightValue.UPPER_BOUND
                     var lowerFallback: FontWeightValue? = null
                     var upperFallback: FontWeightValue? = null
                     for (i in 0 until fonts.size) {
                        val candidate = (fonts[i] as ResourceFontData).weight
                        if (minimum == null || Checks.compare(candidate.value, minimum.value) >= 0) {
                           val value = candidate.value
                           if (Checks.compare(value, target) < 0) {
                              if (lowerFallback == null || Checks.compare(value, lowerFallback.value) > 0) {
                                 lowerFallback = candidate
                              }
                           } else {
                              if (Checks.compare(value, target) <= 0) {
                                 lowerFallback = candidate
                                 upperFallback = lowerFallback
                                 break
                              }

                              if (upperFallback == null || Checks.compare(value, upperFallback.value) < 0) {
                                 upperFallback = candidate
                              }
                           }
                        }
                     }

                     // Example: target between the bounds with only weight 900 present. The
                     // first pass finds nothing, and here upperFallback is 900, so 900 is
                     // selected.
                     if (upperFallback != null) {
                        lowerFallback = upperFallback
                     }

                     matching = ArrayList(fonts.size)
                     for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if (Checks.areEqual((font as ResourceFontData).weight, lowerFallback)) {
                           matching.add(font)
                        }
                     }
                  }
               }
            }
         }

         // Resolved typefaces are cached per font in two maps behind one lock: the LRU map
         // for loaded values and the permanent map for a null outcome.
         val cache = fontListAdapter.cache
         val loadResult: ValuePair
         if (matching.size > 0) {
            val font = matching[0] as ResourceFontData
            var typeface: Any? = null
            lookup@ run {
               // The lock guards only the two map reads. The load itself runs outside it, so
               // a slow font load does not block other lookups.
               synchronized(cache.lock as CacheLock) {
                  val key = CacheKey(font)
                  var entry = (cache.lruCache as LruMap).get(key) as CacheEntry?
                  if (entry == null) {
                     entry = (cache.permanentCache as PermanentMap).get(key) as CacheEntry?
                  }

                  // A hit in either map ends the lookup. A permanent-map hit yields null
                  // here, which later falls through to the fallback without retrying the
                  // load.
                  if (entry != null) {
                     typeface = entry.value
                     return@lookup
                  }
               }

               // Loads the font resource with the loader's context; any exception swaps in
               // the fallback's typeface, and that value is what gets cached.
               typeface = try {
                  val context = loader.context
                  if (font is ResourceFontData) {
                     val loaded = ResourceFonts.load(font.resId, context)
                     val variations = font.variations
                     // Font variation settings are applied only on API 26 and above; older
                     // devices get the loaded typeface as is.
                     if (Build.VERSION.SDK_INT >= 26) {
                        VariationApplier.apply(loaded, variations, context)
                     } else {
                        loaded
                     }
                  } else {
                     null
                  }
               } catch (e: Exception) {
                  fallback.resolve(request)
               }

               // The write takes the lock again, separate from the read, because the load
               // happened outside it.
               val key = CacheKey(font)
               synchronized(cache.lock as CacheLock) {
                  // A null outcome goes into the permanent map so the same font is not
                  // reloaded; a non-null typeface goes into the evictable LRU map.
                  if (typeface == null) {
                     (cache.permanentCache as PermanentMap).put(key, CacheEntry(null))
                  } else {
                     (cache.lruCache as LruMap).put(key, CacheEntry(typeface))
                  }
               }
            }

            // A null typeface from either cache or load is replaced by the fallback before
            // synthesis, so the synthesizer receives the fallback value.
            val resolved = typeface ?: fallback.resolve(request)
            // The requested weight and style are passed to the synthesizer along with the
            // chosen font, under the request's synthesis setting.
            val synthesized = FontSynthesizer.synthesize(request.synthesis, resolved, font, request.fontWeight, request.fontStyle)
            loadResult = ValuePair(null, synthesized)
         } else {
            val resolved = fallback.resolve(request)
            loadResult = ValuePair(null, resolved)
         }

         val pendingFonts = loadResult.first as List<*>?
         val initial = loadResult.second
         // With no pending font list the loaded typeface is wrapped as a final result.
         // Otherwise an async load starts undispatched on the adapter's scope, and the
         // returned result wraps that load.
         if (pendingFonts == null) {
            result = ImmutableTypefaceResult(initial, true)
         } else {
            val asyncLoad = AsyncFontLoad(pendingFonts, initial, request, fontListAdapter.cache, onAsyncResult, loader)
            // The async load receives onAsyncResult, the arg passed to this branch, along
            // with the request, cache and loader.
            CoroutineLauncher.launch(fontListAdapter.scope, null, StartMode.UNDISPATCHED, SuspendDispatchLambda(6.toByte(), null, asyncLoad), 1)
            result = AsyncTypefaceResult(asyncLoad)
         }
      }

      // Still null here means the family was not a font list.
      if (result == null) {
         // Not a font list family: let the platform create the typeface
         val platformAdapter = resolver.platformAdapter.adapter as PlatformTypefaceAdapter
         val requestFamily = request.fontFamily
         val requestStyle = request.fontStyle
         val requestWeight = request.fontWeight
         // A null or DefaultFontFamily creates the platform default for the style and
         // weight; a GenericFontFamily creates a named one. Any other family type leaves
         // result null.
         if (requestFamily != null && requestFamily !is DefaultFontFamily) {
            if (requestFamily is GenericFontFamily) {
               result = ImmutableTypefaceResult(platformAdapter.createNamed(requestFamily, requestWeight, requestStyle), true)
            }
         } else {
            result = ImmutableTypefaceResult(platformAdapter.createDefault(requestStyle, requestWeight), true)
         }

         // No typeface could be produced, so illegalState is called with the message and
         // null is returned if that call returns.
         if (result == null) {
            ErrorHelper.illegalState("Could not load font")
            result = null
         }
      }

      return result
   }

   fun kind6(first: Any?, second: Any?, arg: Any?): Any? {
      val debounce = first as Debounce
      val timeout = second as TimeoutRunnable
      // Cancels only the captured timeout runnable on the debounce handler; other posted
      // callbacks stay.
      debounce.handler.removeCallbacks(timeout)
      return Unit
   }

   fun kind8(first: Any?, second: Any?, arg: Any?): Any? {
      val state = first as ObservableState
      val entry = second as ObserverEntry
      // The observer is told of completion before processTerminated is set, so it runs while
      // the terminated flag is still unset.
      state.observer.onComplete(entry)
      state.processTerminated.setValue(true)
      // Returns a kind-1 handle over the same state and entry so the caller can undo the
      // registration later.
      return DisposeHandle(state, entry, 1.toByte())
   }

   fun kind11(first: Any?, second: Any?, arg: Any?): Any? {
      val feedItem = first as FeedItem
      val section = second as Section
      // The observer is tagged with the overflow-menu method so the add-to-magazine result
      // is reported under that source.
      val observer = FlipResultObserver(section, UsageEvent.MethodEventData.overflow_menu)
      val manager = AppSessionManager.instance
      val magazineTarget = section.getMeta().magazineTarget
      manager.contentManager.addToMagazine(manager.currentUser(), magazineTarget, feedItem, observer)
      val coverItem = section.coverItem
      // Only an existing cover item is updated; a section without one keeps no cover.
      if (coverItem != null) {
         coverItem.mainItem = feedItem
         coverItem.coverImage = feedItem.coverImage
         // A cover item not yet flagged as a section cover gets its type forced to
         // "sectionCover".
         if (!coverItem.isSectionCover) {
            coverItem.type = "sectionCover"
         }

         // With no cover image from the feed item, the cover item's own available image is
         // used instead.
         if (coverItem.coverImage == null) {
            coverItem.coverImage = coverItem.availableImage
         }

         // The edited cover is only assigned back to the section when it passes validation.
         if (CoverValidator.isValid(coverItem)) {
            section.coverItem = coverItem
         }
      }

      System.currentTimeMillis()
      // needsSave is set before saveSection, and the TOC item is refreshed after saving.
      section.needsSave = true
      Section.saveSection(section)
      section.updateTocItem()
      // NEW_TOC_ITEM is sent before END_UPDATE, so observers see the new entry before the
      // update is marked as finished.
      section.notifyObservers(UpdateEvent.NEW_TOC_ITEM, null)
      section.notifyObservers(UpdateEvent.END_UPDATE, true)
      return Unit
   }

   fun kind13(first: Any?, second: Any?, arg: Any?): Any? {
      val entry = first as RegistryEntry
      val value = second
      // Registers the value before returning the kind-2 handle, which holds the same entry
      // and value so they can be removed later.
      entry.registry.register(value)
      return DisposeHandle(entry, value, 2.toByte())
   }

   fun kind14(first: Any?, second: Any?, arg: Any?): Any? {
      val parent = first as RegistryParent
      val key = second as RegistryKey
      val saved = arg as Map<*, *>
      // Builds the entry from the parent, the saved map passed as arg and the key; nothing
      // is registered here.
      return RegistryEntry(parent, saved, key)
   }

   fun kind15(first: Any?, second: Any?, arg: Any?): Any? {
      val children = first as List<*>
      val childLayout = second as ChildLayout
      val scope = arg as PlacementScope
      // A null list from collectPlaceables places nothing.
      val placeables = LayoutHelper.collectPlaceables(children, childLayout.layoutInfo)
      if (placeables != null) {
         val size = placeables.size
         // Each entry pairs a placeable with an optional position supplier; with no supplier
         // the packed offset is 0L, which places it at the origin.
         for (i in 0 until size) {
            val entry = placeables[i] as ValuePair
            val placeable = entry.first as PlaceableItem
            val position = entry.second as PositionSupplier?
            PlacementScope.placeRelativeAtOffset(scope, placeable, if (position != null) (position.invoke() as OffsetValue).packed else 0L)
         }
      }

      return Unit
   }

   fun kind17(first: Any?, second: Any?, arg: Any?): Any? {
      val keySerializer = first as KSerializer<*>
      val valueSerializer = second as KSerializer<*>
      val builder = arg as ClassSerialDescriptorBuilder
      builder.element("key", keySerializer.descriptor)
      builder.element("value", valueSerializer.descriptor)
      return Unit
   }

   fun kind18(first: Any?, second: Any?, arg: Any?): Any? {
      val connector = first as AccountConnector
      val callback = second as (Any?) -> Any?
      val value = arg as String
      connector.connect("mastodon", value, callback)
      return Unit
   }

   fun kind20(first: Any?, second: Any?, arg: Any?): Any? {
      val changes = first as PendingChangeList
      val source = second as ChangeSource
      changes.pending.add(PendingChange(arg, source))
      return Unit
   }

   fun kind21(first: Any?, second: Any?, arg: Any?): Any? {
      val node = first as ProviderOffsetNode
      val placeable = second as PlaceableItem
      val scope = arg as PlacementScope
      // Packed offset: x in the high 32 bits, y in the low 32 bits
      val offset = (node.offsetProvider.apply(scope) as OffsetValue).packed
      // Example: packed 0x0000000A00000014 splits into x 10 and y 20. rtlAware picks
      // placeRelative, otherwise placeWithLayer is used with no layer block.
      if (node.rtlAware) {
         PlacementScope.placeRelative(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
      } else {
         PlacementScope.placeWithLayer(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
      }

      return Unit
   }

   fun kind23(first: Any?, second: Any?, arg: Any?): Any? {
      val node = first as FixedOffsetNode
      val placeable = second as PlaceableItem
      val scope = arg as PlacementScope
      val rtlAware = node.rtlAware
      val x = node.x
      // Node x and y are rounded to whole pixels by the scope before placement.
      if (rtlAware) {
         PlacementScope.placeRelativeDirect(scope, placeable, scope.roundToPx(x), scope.roundToPx(node.y))
      } else {
         PlacementScope.placeDirect(scope, placeable, scope.roundToPx(x), scope.roundToPx(node.y))
      }

      return Unit
   }

   fun kind24(first: Any?, second: Any?, arg: Any?): Any? {
      val dispatcher = first as TouchDispatcher
      val filter = second as TouchInteropFilter
      val event = arg as MotionEvent
      val actionMasked = event.actionMasked
      val handler = filter.onTouchEvent
      // Action 0 is MotionEvent.ACTION_DOWN. Only the handler's answer to the down event
      // sets dispatching or not for the gesture; later events are passed on and their
      // answers are ignored.
      if (actionMasked == 0) {
         dispatcher.state = if (handler.handle(event) as Boolean) TouchMode.Dispatching else TouchMode.NotDispatching
      } else {
         handler.handle(event)
      }

      return Unit
   }

   fun kind26(first: Any?, second: Any?, arg: Any?): Any? {
      val sink = first as ValueSink
      val listener = second as ValueListener?
      sink.accept(arg)
      // The sink receives the value before the optional listener; a null listener is
      // skipped.
      listener?.onValue(arg)
      return Unit
   }

   fun kind27(first: Any?, second: Any?, arg: Any?): Any? {
      val controller = first as RecomposeController
      val cause = second as Throwable?
      val error = arg as Throwable?
      synchronized(controller.lock) {
         // Under the controller lock, closeCause becomes the captured cause, or null when
         // there is none, and state becomes ShutDown.
         var shutdownCause: Throwable? = null
         if (cause != null) {
            if (error != null) {
               var suppressed: Throwable? = null
               // A cancellation error is not attached. Example: a cause with an IOException
               // error records the IOException as suppressed on the cause, while a
               // CancellationException error leaves the cause unchanged.
               if (error !is CancellationException) {
                  suppressed = error
               }

               if (suppressed != null) {
                  ExceptionsHelper.addSuppressed(cause, suppressed)
               }
            }

            shutdownCause = cause
         }

         controller.closeCause = shutdownCause
         controller.state.update(ControllerState.ShutDown)
      }

      return Unit
   }

   fun kind28(first: Any?, second: Any?, arg: Any?): Any? {
      // Forwards the executor, callback and error to the ResponseUtils companion function
      // and returns whatever it returns.
      return ResponseUtils.Companion.`$r8$lambda$Y1y08ow1t71qyW_X_seA_tVzVBA`(first as Executor, second as CredentialCallback, arg as CredentialError)
   }

   fun kindElse(first: Any?, second: Any?, arg: Any?): Any? {
      val dispatcher = first as ScrollDispatcher
      val node = second as ScrollableNode
      val delta = arg as ScrollDelta
      // A reversed delta flips the sign, so the same value scrolls the opposite way.
      val sign = if (delta.reversed) -1.0f else 1.0f
      val value = delta.value
      // The delta value is placed in an offset by one of two copy calls, chosen by
      // orientation, then scaled by the sign and dispatched.
      dispatcher.dispatch(1, OffsetMath.times(if (node.orientation == ScrollOrientation.Horizontal) OffsetMath.copy(value, 0.0f, 1) else OffsetMath.copy(value, 0.0f, 2), sign))
      return Unit
   }
}
