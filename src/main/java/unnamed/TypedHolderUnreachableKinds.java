/*
 * Parts of TypedHolder that nothing in the tree builds: accept kind 0 (magazine-creation failure;
 * nothing constructs that kind) and the kind-9 DetailActivity ctor (ActivityHelper exists nowhere).
 * Left out of the build; the bodies stand here verbatim, as they stood in TypedHolder.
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


final class TypedHolderUnreachableKinds {
    static void acceptKind0(TypedHolder holder, Object value) {
        Object primary = holder.primary, secondary = holder.secondary;
        switch (0) {
            // Kind 0: value is the failure from magazine creation. A visibility event is submitted
            // with the activity's navFrom, an error dialog tagged "error_creating_magazine" is
            // shown on the activity, and the stack trace is printed.
            case 0: {
                Throwable error = ((Throwable) value);
                Objects.requireNonNull(error);

	            MagazineSectionActions.submitMagazineVisibilityEvent((MagazineVisibility) primary, 0, ((CreateCustomMagazineActivity) secondary).navFrom, null, null, null);
	            AlertDialogBuilder alertBuilder = new AlertDialogBuilder();
	            alertBuilder.setTitle(R.string.compose_upload_failed_title);
	            alertBuilder.setMessage(R.string.please_try_again_later);
	            alertBuilder.show((CreateCustomMagazineActivity) secondary, "error_creating_magazine");
	            error.printStackTrace();
                break;
            }
                
        }
    }

	/**
	 * Kind 9: secondary is the activity itself, and primary is a kind-5 ActivityHelper built
	 * around it.
	 */
	public TypedHolder(DetailActivity primary) {
		this.kind = 9;

		this.secondary = primary;
		this.primary = new ActivityHelper(primary, (byte) 5);

	}

}
