/*
 * Library code that the original build merged into TypedHolder: fragment lifecycle dispatch, an
 * extractor constructor loader, media renderers, install referrer callbacks, response-body parsing,
 * text edit batches, visitor overloads and gradient stops. Left out of the build: nothing compiled
 * constructs these kinds. They stand here verbatim, as they stood in TypedHolder, but for the
 * constructors' names.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.flipboard.data.models.ValidSectionLink;
import com.google.common.util.concurrent.ListenableFuture;

import flipboard.activities.CustomTabsReaderActivity;
import flipboard.activities.DetailActivity;
import flipboard.app.R;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.gui.actionbar.FLToolbar;
import flipboard.model.ConfigContentGuide;
import flipboard.model.ConfigFolder;
import flipboard.model.ConfigSection;
import flipboard.model.FlipboardTvContentGroup;
import flipboard.model.TocSection;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;


final class TypedHolderLibraryKinds implements i92, jx0, l72, c50, rf4, gr1, InstallReferrerStateListener {
    public final byte kind;
    public Object primary;
    public Object secondary;

	/**
	 * Allocates fresh slot objects for the kind: kind 29 gets two empty lists, kind 14 a byte
	 * buffer with a writer over it, and every other kind two Ref(true) values.
	 */
	public TypedHolderLibraryKinds(byte kind) {
		this.kind = kind;

        switch (kind) {
            case 29:
                primary = new ArrayList<>(0);
                secondary = new ArrayList<>(0);
                break;

            case 14:
                primary = new ByteArrayOutputStream(512);
                // The DataOutputStream writes into the same buffer held in primary, so bytes
                // written through secondary are read back from primary.
                secondary = new DataOutputStream((OutputStream) primary);
                break;

            default:
                primary = new Ref(true);
                secondary = new Ref(true); 
                break;
		}
	}

	/**
	 * Every dispatch method follows the same two steps. If this manager has a parent fragment z,
	 * the event first goes to that parent's manager's dispatcher p with dispatchSafely set to
	 * true, so callbacks registered higher up also see events from child fragments. The event then
	 * goes to this holder's own callback entries.
	 */
	public void dispatchOnFragmentPreAttached(Fragment fragment, boolean dispatchSafely) {
		Fragment parent = ((FragmentManager) primary).z;
		if (parent instanceof Fragment) {
			Fragment parentFragment = parent;
			FragmentManager fm = parentFragment.getParentFragmentManager();
			// getClass() dereferences fm, so a missing parent manager fails here with a
			// NullPointerException before anything is forwarded.
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentPreAttached(fragment, true);
		}
		
		// A CopyOnWriteArrayList iterates over a snapshot, so callbacks added or removed during
		// this pass neither change it nor throw ConcurrentModificationException.
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			// On a forwarded call (dispatchSafely true), only entries whose b flag is set are
			// notified. Direct calls reach every entry.
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
		}
	}

	public void dispatchOnFragmentAttached(Fragment fragment, boolean dispatchSafely) {
		Context context = ((FragmentManager) primary).x.b;
		Fragment parentFragment = ((FragmentManager) primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment fragment2 = parentFragment;
			FragmentManager fm = fragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentAttached(fragment, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
		}
	}

	public void dispatchOnFragmentPreCreated(Fragment fragment, boolean dispatchSafely) {
		Fragment parentFragment = ((FragmentManager) primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment parentFragment2 = parentFragment;
			FragmentManager fm = parentFragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentPreCreated(fragment, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
		}
	}

	public void dispatchOnFragmentCreated(Fragment fragment, boolean dispatchSafely) {
		Fragment parentFragment = ((FragmentManager) primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment parentFragment2 = parentFragment;
			FragmentManager fm = parentFragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentCreated(fragment, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
		}
	}

	/**
	 * savedInstanceState is passed to the parent dispatcher unchanged.
	 */
	public void dispatchOnFragmentActivityCreated(Fragment fragment, Bundle savedInstanceState, boolean dispatchSafely) {
		Fragment parentFragment = ((FragmentManager) primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment parentFragment2 = parentFragment;
			FragmentManager fm = parentFragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentActivityCreated(fragment, savedInstanceState, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
		}
	}

	public void dispatchOnFragmentStarted(Fragment fragment, boolean dispatchSafely) {
		Fragment parentFragment = ((FragmentManager) primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment parentFragment2 = parentFragment;
			FragmentManager fm = parentFragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentStarted(fragment, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
			// Kind 0 callbacks carry a CustomTabsReaderActivity. When a ReaderDialog starts and is
			// not the fragment already stored in backStackListener, the activity stores it and
			// attaches a menu click listener to its dialog's toolbar. Comparing against the stored
			// fragment keeps a second start of the same dialog from adding another listener.
			switch (lifecycleCallback.kind) {
				case 0: {
					if (fragment instanceof ReaderDialog) {
						CustomTabsReaderActivity ctra = (CustomTabsReaderActivity) lifecycleCallback.payload;
						if (fragment != ctra.backStackListener) {
							ctra.backStackListener = fragment;
							// The fragment is recorded before this null check. If the dialog is
							// not available yet, no listener is attached, and a later start of the
							// same fragment skips attaching because it already matches.
							Dialog dialog = ((ReaderDialog) fragment).getDialog();
							if (dialog != null) {
								FLToolbar toolbar = (FLToolbar) dialog.findViewById(R.id.toolbar);
								if (toolbar != null) {
									toolbar.addMenuItemClickListener(new MenuClickListener(ctra, (byte) 0));
								}
							}
						}
					}
					break;
				}
			}
		}
	}

	public void dispatchOnFragmentResumed(Fragment fragment, boolean dispatchSafely) {
		Fragment parentFragment = ((FragmentManager) primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment parentFragment2 = parentFragment;
			FragmentManager fm = parentFragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentResumed(fragment, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
		}
	}

	/**
	 * A null view is rejected before any forwarding happens.
	 */
	public void dispatchOnFragmentViewCreated(Fragment fragment, View view, boolean dispatchSafely) {
		Objects.requireNonNull(view);
		Fragment parentFragment = ((FragmentManager) primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment parentFragment2 = parentFragment;
			FragmentManager fm = parentFragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentViewCreated(fragment, view, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
		}
	}

	public void dispatchOnFragmentPreResumed(Fragment fragment, boolean dispatchSafely) {
		Fragment parentFragment = ((FragmentManager) primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment parentFragment2 = parentFragment;
			FragmentManager fm = parentFragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentPreResumed(fragment, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
			// Kind 1 callbacks run their Callback payload just before a fragment resumes. Entries
			// of any other kind are passed over.
			switch (lifecycleCallback.kind) {
				case 1:
					((Callback) lifecycleCallback.payload).invoke();
					break;
			}
		}
	}

	/**
	 * Kind 5: ka2 supplies the extension constructor, and the flag records that loading failed
	 * because the class was not found.
	 */
	public TypedHolderLibraryKinds(ka2 primary) {
		this.kind = 5;

        this.primary = primary;
        this.secondary = new AtomicBoolean(false);

	}

	/**
	 * Looks up the constructor under a lock on the flag, then instantiates it outside the lock
	 * with the given arguments. A ClassNotFoundException sets the flag, so every later call
	 * returns null without asking ka2 again. Any other lookup exception is rethrown wrapped in a
	 * RuntimeException.
	 */
	public m73 createExtractor(Object... constructorParams) {
	    Constructor constructor;
	    // The lock makes the flag check, the lookup and the flag update one step for concurrent
	    // callers.
	    synchronized ((AtomicBoolean) secondary) {
	        if (((AtomicBoolean) secondary).get()) {
	            constructor = null;
	        } else {
	            try {
	                constructor = ((ka2) primary).b();
	            } catch (ClassNotFoundException e) {
	                // Extension is not on the classpath; remember this and stop retrying.
	                ((AtomicBoolean) secondary).set(true);
	                constructor = null;
	            } catch (Exception e) {
	                throw new RuntimeException("Error instantiating extension", e);
	            }
	        }
	    }

	    if (constructor == null) {
	        return null;
	    }

	    // Instantiation failures, such as a wrong argument list or a throwing constructor, are
	    // logged and turned into null rather than propagated.
	    try {
	        return (m73) constructor.newInstance(constructorParams);
	    } catch (Exception e) {
	    	ej7.l("Unexpected error creating extractor", e);
	        return null;
	    }
	}

	/**
	 * Kind 27: returns the current value of the pb7 wrapper that the constructor built from the
	 * initial AudioRouteState.
	 */
	public AudioRouteState getLazyValue() {
		return (AudioRouteState) ((pb7) secondary).getValue();
	}

	/**
	 * a, p and t all delegate to j, so these node types produce the same ki2 result. The other
	 * overloads of this kind in the class return null.
	 */
	@Override
	public Object a(ts7 dcone, Object x) {
		return j(dcone, x);
	}


	@Override
	public Object b(tda dcone, Object x) {
		return null;
	}

	@Override
	public Object p(xs7 dcone, Object x) {
		return j(dcone, x);
	}

	@Override
	public Object d(wi5 dcone, Object x) {
		return null;
	}

	@Override
	public Object l(b77 dcone, Object x) {
		return null;
	}

	/**
	 * Turns a response body into an object. The reader cached in input.a is reused; otherwise one
	 * is built from the body source and the media type's charset, falling back to x31.a, and
	 * stored back on the body. The o65 reader uses the resolver's mode, or LEGACY_STRICT when none
	 * is set, and secondary does the conversion.
	 */
	@Override
	public Object b0(Object body) {
		x98 input = (x98) body;
		a80 resolver = (a80) primary;

		v98 lazyReader = input.a;

		if (lazyReader == null) {
			it0 src = input.l();
			cd6 mediaType = input.i();
			Charset charset;

			if (mediaType != null)
				charset = cd6.a(mediaType);
			else
				charset = null;

			if (charset == null)
				charset = x31.a;
			
			lazyReader = new v98(src, charset);

			input.a = lazyReader;
		}

		Objects.requireNonNull(resolver);
		o65 reader = new o65(lazyReader);
		ad9 mode = (ad9) resolver.i;

		if (mode == null)
			mode = ad9.LEGACY_STRICT;

		reader.Z(mode);

		Object result;
		try {
			result = ((o1a) secondary).b(reader);
			// After the value is read, the next token must be the end of the document. A body such
			// as "{}{}" reads the first object, then fails with r55 because a second one follows.
			if (reader.W() != s65.END_DOCUMENT) {
				throw new r55("JSON document was not fully consumed.", (byte) 7);
			}
		} finally {
			// The body is closed whether reading succeeds or throws.
			input.close();
		}

		return result;
	}

	/**
	 * Returns primary as the reflective Type, so primary must have been stored as one.
	 */
	@Override
	public Type c() {
		return (Type) primary;
	}

	@Override
	public Object q(wl5 dcone, Object x) {
		return null;
	}

	@Override
	public Object f(rl2 dcone, Object x) {
		return null;
	}

	@Override
	public Object g(di6 dcone, Object x) {
		return null;
	}

	@Override
	public Object o(p4 dcone, Object x) {
		return null;
	}

	/**
	 * Each call builds a new eb2 from the stored context and whatever the TaggedHolder in
	 * secondary returns from i().
	 */
	@Override
	public n72 i() {
		return new eb2((Context) primary, ((TaggedHolder) secondary).i());
	}

	@Override
	public Object k(ai6 dcone, Object x) {
		return null;
	}

	/**
	 * Wraps the wb7 that primary produces in a kind-19 TaggedHolder and passes the secondary list
	 * along with it. m does the same for the no-argument form.
	 */
	@Override
	public wb7 e(nf4 params, jf4 options) {
	    return new TaggedHolder(((rf4) primary).e(params, options), (List) secondary, (byte) 19);
	}

	@Override
	public wb7 m() {
		return new TaggedHolder(((rf4) primary).m(), (List) secondary, (byte) 19);
	}

	@Override
	public Object t(g51 dcone, Object x) {
		return j(dcone, x);
	}

	/**
	 * After this, any method that casts and dereferences a slot throws a NullPointerException.
	 */
	public void clear() {
		primary = null;
		secondary = null;
	}

	/**
	 * With no executor stored, the call is returned unchanged. Otherwise it is wrapped so it is
	 * paired with that executor.
	 */
	@Override
	public Object r(r07 call) {
		Executor executor = (Executor) secondary;

		if (executor == null) {
			return call;
		}

		return new bb2(executor, call);
	}

	@Override
	public ListenableFuture call() throws ExecutionException {
		AtomicReference state = (a43) primary;
		int e = a43.e;
		// Only the first caller may start the task; later callers get a cancelled future.
		if (!state.compareAndSet(z33.NOT_RUN, z33.STARTED)) {
			bo4 result = bo4.a;
			if (result != null)
				return result;
			else
				return new bo4();
		}
		
		// Only the caller that moved the state from NOT_RUN to STARTED reaches the wrapped
		// callable. This method never resets the state, so later calls on this holder always take
		// the early return.
		return ((c50) secondary).call();
	}

	/**
	 * Builds the renderer array in a fixed order: one video renderer, one audio renderer, one text
	 * renderer, four metadata renderers, then yy0 and qm4. That makes 1+1+1+4+1+1 = 9 entries.
	 * Array position follows this insertion order.
	 */
	public ki0[] createRenderers(Handler eventHandler, k53 videoRendererEventListener, 
			k53 audioRendererEventListener, 
			k53 textRendererOutput, 
			k53 metadataRendererOutput) {
		ArrayList renderersList = new ArrayList<>();
		Context context = (Context) primary;

        c66 builder = new c66(context);
        ContentFactory codecAdapterFactory = builder.c = (ContentFactory) secondary;
        builder.d = 5000;
        builder.e = eventHandler;
        builder.f = videoRendererEventListener;
        builder.g = 50;

        // These checks require the video builder not to have been built yet, and the handler and
        // video listener to be given together or not at all. builder.b is then set, which marks
        // the builder as used.
        a19.C(!builder.b);
        Handler builderHandler = builder.e;
        a19.C(
                (builderHandler == null && builder.f == null)
                    || (builderHandler != null && builder.f != null));
        
        builder.b = true;
        
        renderersList.add(new e66(builder));

        fu1 audioBuilder = new fu1(context);
        a19.C(!audioBuilder.a);
        audioBuilder.a = true;
        // Without configured processors, the audio builder gets a chain with an empty processor
        // array.
        if ((q00) audioBuilder.d == null) {
            a90[] audioProcessors = new a90[0];
            audioBuilder.d = new q00(audioProcessors);
        }

        t90 audioSink = (t90) audioBuilder.f;
        vu audioCapabilities = (vu) audioBuilder.g;

        // Without a preset sink, missing capabilities and e values get defaults before a t90 is
        // built from bx9 state. With a preset sink, both of those values must still be unset.
        if (audioSink == null) {
            if (audioCapabilities == null) {
                audioBuilder.g = new vu(context);
            }
            if ((gg6) audioBuilder.e == null) {
                audioBuilder.e = gg6.F;
            }
            bx9 eventStoreState = new bx9(context);
            // The x70 fallback is taken from the builder only when context is null. Otherwise null
            // is passed.
            x70 fallback = context != null ? null : (x70) audioBuilder.c;
            Context stateContext = (Context) eventStoreState.b;
            if (stateContext == null) {
                eventStoreState.e = fallback;
            }
            vu stateCapabilities = (vu) (eventStoreState.c = (vu) audioBuilder.g);
            eventStoreState.d = (gg6) audioBuilder.e;
            if (stateCapabilities == null) {
                eventStoreState.c = new vu(stateContext);
            }
            audioBuilder.f = new t90(eventStoreState);
        } else {
            a19.C(audioCapabilities == null);
            a19.C((gg6) audioBuilder.e == null);
        }

        sa2 mediaSourceFactory = new sa2(audioBuilder);
        Context rendererContext = (Context) primary;
        renderersList.add(new n56(rendererContext, codecAdapterFactory, eventHandler, audioRendererEventListener, mediaSourceFactory));

        // eventHandler must be non-null, because getLooper is called on it unconditionally. Text
        // and metadata output are tied to that handler's looper.
        Looper eventHandlerLooper = eventHandler.getLooper();
        renderersList.add(new bq9(textRendererOutput, eventHandlerLooper));

        Looper mainLooper = eventHandler.getLooper();
        for (int j = 0; j < 4; j++) {
            renderersList.add(new lg6(metadataRendererOutput, mainLooper));
        }

        renderersList.add(new yy0());
        ywa primaryExtensions = new ywa();
        Objects.requireNonNull(context);
        primaryExtensions.a = context;
        renderersList.add(new qm4(primaryExtensions));

		return (ki0[]) renderersList.toArray(new ki0[0]);
	}

	/**
	 * dcone.g chooses between two families of property results, and deg chooses the class within
	 * that family. For example, with no context receivers, O set and N null, deg is 1, which gives
	 * oi2 when g is true and gj2 when it is false.
	 */
	@Override
	public Object s(ss7 dcone, Object x) {
	    ma5 property = (ma5) secondary;
	    q7a unit = (q7a) x;
	    Collection collection = dcone.W();
	    Objects.requireNonNull(collection);

	    // -1 when context receivers are present, otherwise the number of receiver parameters.
	    int deg = !collection.isEmpty() ? -1 : (dcone.O != null ? 1 : 0) + (dcone.N != null ? 1 : 0);

	    // deg can only be -1, 0, 1 or 2, and both switches have a case for each of those values.
	    if (dcone.g) {
	        switch (deg) {
	            case -1: return new si2(property, dcone, w95.k);
	            
	            case 0: return new mi2(property, dcone, w95.k);
	            
	            case 1: return new oi2(property, dcone, w95.k);
	            
	            case 2: return new qi2(property, dcone, w95.k);           
	        
	        }
	    } else {
	        switch (deg) {
	            case -1: return new mj2(property, dcone, w95.k);

	            case 0: return new dj2(property, dcone, w95.k);

	            case 1: return new gj2(property, dcone, w95.k);

	            case 2: return new jj2(property, dcone, w95.k);
	        }
	    }

	    c55.v(dcone, "Unsupported property: ");
		return null;
	}

	/**
	 * On disconnect, W(null) is delivered unless primary's U() returns true, so a waiting consumer
	 * still gets an answer.
	 */
	@Override
	public void onInstallReferrerServiceDisconnected() {
		if (!((oe1) primary).U()) {
			((oe1) primary).W(null);
		}
	}

	/**
	 * Only the OK response code reads referrer details, and they are packed into a bu4 under the
	 * Google Play Store key. An exception while reading is logged and leaves the result null.
	 * Every other code delivers null directly.
	 */
	@Override
	public void onInstallReferrerSetupFinished(int arg) {
		InstallReferrerClient installReferrerClient = (InstallReferrerClient) secondary;
		mr0.e("getGooglePlayStoreReferrerDetails onInstallReferrerSetupFinished response code: " + String.valueOf(arg));
		bu4 result = null;
		if (arg == InstallReferrerClient.InstallReferrerResponse.OK) {
			try {
				ReferrerDetails response = installReferrerClient.getInstallReferrer();
				result = new bu4(xf2.Google_Play_Store.getKey(),
						response.getInstallBeginTimestampSeconds(),
						response.getInstallReferrer(),
						response.getReferrerClickTimestampSeconds(),
						response.getInstallBeginTimestampServerSeconds(),
						response.getReferrerClickTimestampServerSeconds(),
						true);
			} catch (Exception e) {
				mr0.f("Caught getGooglePlayStoreReferrerDetails installReferrer exception: " + e);
			}
			((oe1) primary).W(result);

		} else {
			((oe1) primary).W(null);
		}
		// The connection is ended on every path, after W has already received its result.
		installReferrerClient.endConnection();
	}

	/**
	 * x is cast but not used. Kind 1 puts the same ma5 in both slots, so j (which reads primary)
	 * and s (which reads secondary) work on one object.
	 */
	@Override
	public Object j(w24 data, Object x) {
		final q7a unused = (q7a) x;
		return new ki2((ma5) primary, data);
	}
	
	 /**
	  * Kind 13: attaches a dy2 watcher to the field, then installs the shared editable factory on
	  * it.
	  */
	 public TypedHolderLibraryKinds(EditText editText) {
		 this.kind = 13;
		 
		 this.primary = editText;
		 dy2 textWatcher = new dy2(editText);
		 secondary = textWatcher;
		 editText.addTextChangedListener(textWatcher); 
		 
		    // Lazily create the shared editable factory once, guarded by its lock.
		    if (qx2.b == null) {
	            synchronized (qx2.a) {
	                if (qx2.b == null) {
	                    qx2 eaf = new qx2();
	                    try {
	                        // The class is looked up without being initialized. Any failure is
	                        // swallowed, leaving qx2.c as it was, and the factory is stored in
	                        // qx2.b either way.
	                        qx2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, qx2.class.getClassLoader());
	                    } catch (Throwable th) {
	                    }
	                    qx2.b = eaf;
	                }
	            }
	        }

		    // Every EditText wrapped this way gets the same factory instance.
		    editText.setEditableFactory(qx2.b);
	}

	public void dispatchOnFragmentPaused(Fragment fragment, boolean dispatchSafely) {
		Fragment parentFragment = ((FragmentManager) primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment parentFragment2 = parentFragment;
			FragmentManager fm = parentFragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentPaused(fragment, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
		}
	}

	public void dispatchOnFragmentDestroyed(Fragment fragment, boolean dispatchSafely) {
		Context context = ((FragmentManager) primary).x.b;
		Fragment parentFragment = ((FragmentManager) primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment parentFragment2 = parentFragment;
			FragmentManager fm = parentFragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentDestroyed(fragment, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
		}
	}

	public void dispatchOnFragmentStopped(Fragment fragment, boolean dispatchSafely) {
		Fragment parentFragment = ((FragmentManager) primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment parentFragment2 = parentFragment;
			FragmentManager fm = parentFragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentStopped(fragment, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
		}
	}

	@Override
	public String toString() {
		switch (kind) {
		case 15:
			return ((c50) secondary).toString();
		}
		return super.toString();
	}

	/**
	 * The kind 0 callback below runs for ReaderDialog fragments when the activity is not changing
	 * configuration.
	 */
	public void dispatchOnFragmentPreDestroyed(Fragment fragment, boolean dispatchSafely) {
		Fragment parentFragment = ((FragmentManager) this.primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment parentFragment2 = parentFragment;
			FragmentManager fm = parentFragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentPreDestroyed(fragment, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
			switch (lifecycleCallback.kind) {
				case 0: {
	                CustomTabsReaderActivity activity = (CustomTabsReaderActivity) lifecycleCallback.payload;

	                // Dismissals caused by a configuration change are ignored.
	                if (fragment instanceof ReaderDialog && !activity.isChangingConfigurations()) {
	                    // With a pause pending, the activity is not finished at once. It adds
	                    // window flags and posts cancelRunnable to run 20000 ms later. Otherwise
	                    // it finishes immediately.
	                    if (activity.pausePending) {
	                        activity.getWindow().addFlags(24);
	                        activity.handler.postDelayed(activity.cancelRunnable, 20000L);
	                    } else {
	                        activity.finish();
	                    }
	                }
					break;
				}
			}
		}
	}

	public void dispatchOnFragmentDetached(Fragment fragment, boolean dispatchSafely) {
		Fragment parentFragment = ((FragmentManager) primary).z;
		if (parentFragment instanceof Fragment) {
			Fragment parentFragment2 = parentFragment;
			FragmentManager fm = parentFragment2.getParentFragmentManager();
			fm.getClass();
			FragmentManager parentFm = fm;
			parentFm.p.dispatchOnFragmentDetached(fragment, true);
		}
		Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
		while (iterator.hasNext()) {
			az3 holder = (az3) iterator.next();
			if (dispatchSafely && !holder.b) {
				continue;
			}

			CommonUtils lifecycleCallback = holder.a;
		}
	}

	/**
	 * Applies each command in list order to the tf0 buffer in secondary. Commands applied before a
	 * failure remain applied to the buffer.
	 */
	@Override
	public qo9 h(List editCommands) {
		zp9 selectionRange = null;
		dw2 editOpApplied = null;
		try {
			int sizeApply = editCommands.size();
			editOpApplied = null;
			for (int i = 0; i < sizeApply; i++) {
				editOpApplied = (dw2) editCommands.get(i);
				editOpApplied.a((tf0) secondary);
			}
		} catch (Exception e) {
			// The failure message records the buffer length, composition and selection, then lists
			// every command. The CallbackDispatcher2 receives the command that was being applied
			// when the failure happened. The original exception is kept as the cause.
			StringBuilder sb = new StringBuilder();
			int length = ((b81) ((tf0) secondary).f).n();
			zp9 composition = ((tf0) secondary).g();
			tf0 buffer = (tf0) secondary;
			 
			String selection = zp9.h(md1.b(buffer.b, buffer.c));

			sb.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition + ", selection=" + selection + "):");
			sb.append('\n');
			p81.O0(editCommands, sb, "\n", null, null, new CallbackDispatcher2(editOpApplied, this), 60);
			String errorMessage = sb.toString();

			throw new RuntimeException(errorMessage, e);
		}
		tf0 buffer = (tf0) secondary;
		Objects.requireNonNull(buffer);
		pv text = new pv(((b81) buffer.f).toString());
		tf0 buffer2 = (tf0) secondary;
		// The selection is read from the buffer as one packed long. Depending on zp9.g for the
		// previous state's b, it is either used as is or rebuilt from its zp9.e and zp9.f parts.
		long applyCommand = md1.b(buffer2.b, buffer2.c);
		zp9 h2 = new zp9(applyCommand);
		if (!zp9.g(((qo9) primary).b)) {
			selectionRange = h2;
		}
		long applyCommandEnd = selectionRange != null ? selectionRange.a : md1.b(zp9.e(applyCommand), zp9.f(applyCommand));
		zp9 composition = ((tf0) secondary).g();

		qo9 textUpdated = new qo9(text, applyCommandEnd, composition);
		// The new snapshot replaces primary, so the next batch is compared against this result.
		primary = textUpdated;
	
		return textUpdated;
	}

	/**
	 * Kind 1: a null ma5 is rejected, and the same object fills both slots.
	 */
	public TypedHolderLibraryKinds(ma5 primary) {
		this.kind = 1;
		Objects.requireNonNull(primary);
		this.primary = primary;
		this.secondary = primary;
	}

	/**
	 * Only kind is set and both slots stay null, so only methods that do not read a slot can be
	 * used on such an instance.
	 */
	public TypedHolderLibraryKinds(byte kind, boolean flag) {
		this.kind = kind;
	}

	/**
	 * Kind 21: the manager whose events are dispatched, with an empty callback list that
	 * registrations fill.
	 */
	public TypedHolderLibraryKinds(FragmentManager primary) {
		this.kind = 21;
		this.primary = primary;
		this.secondary = new CopyOnWriteArrayList<>();
	}

	public TypedHolderLibraryKinds(AudioRouteSource primary, AudioRouteState state) {
		this.kind = 27;
		this.primary = primary;
		this.secondary = aa6.w(state);
	}

	/**
	 * Kind 8: primary must be non-null, while the set is stored exactly as given.
	 */
	public TypedHolderLibraryKinds(Set secondary, String primary) {
		this.kind = 8;
		Objects.requireNonNull(primary);
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * Kind 6 pairs the context with a ContentFactory, kind 10 stores the context alone, and every
	 * other kind stores the application context with a kind-7 TaggedHolder factory. Taking the
	 * application context keeps a passed Activity from being held.
	 */
	public TypedHolderLibraryKinds(Context context, byte kind) {
		this.kind = kind;
		switch (kind) {
			case 6:
				this.primary = context;
				this.secondary = new ContentFactory(context, (byte) 1);
				return;
			case 10:
				this.primary = context;
				this.secondary = null;
				return;
			default: {
				TaggedHolder factory = new TaggedHolder((byte) 7);
				this.primary = context.getApplicationContext();
				this.secondary = factory;
				return;
			}
		}
	}

	/**
	 * Kind 2: a Pattern(0, 0) is allocated once next to the given CryptoInfo.
	 */
	public TypedHolderLibraryKinds(MediaCodec.CryptoInfo primary) {
		this.kind = 2;
		this.primary = primary;
		this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
	}

	/**
	 * colors and positions are parallel lists. positions must have at least colors.size() entries,
	 * and a null element fails when unboxed. For example, colors [red, blue] with positions [0.0,
	 * 1.0] fill two stops.
	 */
	public TypedHolderLibraryKinds(ArrayList colors, ArrayList positions) {
		this.kind = 23;
		int size = colors.size();
		primary = new int[size];
		secondary = new float[size];
		for (int i = 0; i < size; i++) {
			((int[]) primary)[i] = (Integer) colors.get(i);
			((float[]) secondary)[i] = (Float) positions.get(i);
		}
	}

	/**
	 * Two stops at positions 0 and 1, from start to end.
	 */
	public TypedHolderLibraryKinds(int start, int end) {
		this.kind = 23;
		primary = new int[]{start, end};
		secondary = new float[]{0.0F, 1.0F};
	}

	/**
	 * Three evenly spaced stops, with center placed at 0.5.
	 */
	public TypedHolderLibraryKinds(int start, int center, int end) {
		this.kind = 23;
		primary = new int[]{start, center, end};
		secondary = new float[]{0.0F, 0.5F, 1.0F};
	}

}
