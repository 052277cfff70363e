/*
 * Feeds a preference tree into a list adapter. Each rebuild flattens the group depth first into
 * preferences and filters that into visiblePreferences. When the group's n0 caps the visible
 * count, the preferences past the cap are replaced by one expand button. View types are indexes
 * into layoutKeys, which only grows, so a type stays valid for onCreateViewHolder after rebuilds.
 * Each collected preference gets this adapter in its a0 field, and rebuild clears that link on the
 * old entries before collecting again. Re-sync requests go through the main-thread handler and
 * syncAction.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import flipboard.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class PreferenceAdapter extends AdapterDelegate {
    /**
     * Every preference found by the depth-first walk, hidden ones included, in sorted order.
     */
    public ArrayList preferences;
    /**
     * The adapter's actual rows; all position-based methods read this list, not preferences.
     */
    public ArrayList visiblePreferences;
    /**
     * The position in this list is the view type number, so entries must never be removed or
     * reordered.
     */
    public final ArrayList layoutKeys;
    public final Handler handler;
    public final PreferenceGroup preferenceGroup;
    public final PanningPostAction syncAction = new PanningPostAction(this, (byte) 17);

    public PreferenceAdapter(PreferenceGroup preferenceGroup) {
        this.preferenceGroup = preferenceGroup;
        // Posts go to the main looper so that changes from other threads run where the list is
        // updated.
        this.handler = new Handler(Looper.getMainLooper());
        preferenceGroup.a0 = this;
        this.preferences = new ArrayList();
        this.visiblePreferences = new ArrayList();
        this.layoutKeys = new ArrayList();
        // A PreferenceScreen supplies the stable-id setting from its p0 field; any other group
        // always uses stable ids.
        if (preferenceGroup instanceof PreferenceScreen) {
            setHasStableIds(((PreferenceScreen) preferenceGroup).p0);
        } else {
            setHasStableIds(true);
        }
        // Rebuild runs last because it needs the three lists and the handler already set.
        rebuild();
    }

    @Override
    public final int getItemCount() {
        return this.visiblePreferences.size();
    }

    @Override
    public final long getItemId(int i) {
        if (!this.hasStableIds) {
            // Without stable ids every row reports -1; with them the id comes from the
            // preference's d().
            return -1L;
        }
        return getPreference(i).d();
    }

    @Override
    public final int getItemViewType(int i) {
        // Equal layout keys share one view type, so two preferences with the same layouts reuse
        // each other's views.
        PreferenceLayoutKey layoutKey = new PreferenceLayoutKey(getPreference(i));
        int indexOf = this.layoutKeys.indexOf(layoutKey);
        if (indexOf != -1) {
            return indexOf;
        }
        // An unseen key is appended, and the old size is its new index; with three keys stored, a
        // new one becomes type 3.
        int size = this.layoutKeys.size();
        this.layoutKeys.add(layoutKey);
        return size;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        PreferenceItemHolder holder = (PreferenceItemHolder) viewHolder;
        Preference preference = getPreference(i);
        ColorStateList colorStateList = holder.titleColors;
        View view = holder.itemView;
        Drawable background = view.getBackground();
        Drawable drawable = holder.backgroundDrawable;
        // Recycled views may carry a different background, so the holder's saved drawable is
        // restored only when it differs.
        if (background != drawable) {
            WeakHashMap viewStates = ViewHelper.viewStates;
            view.setBackground(drawable);
        }
        TextView textView = (TextView) holder.findView(android.R.id.title);
        // Title colors are reset only when the holder has saved colors and the text does not
        // already use them.
        if (textView != null && colorStateList != null && !textView.getTextColors().equals(colorStateList)) {
            textView.setTextColor(colorStateList);
        }
        preference.l(holder);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view type is the index given out by getItemViewType, so this lookup depends on
        // layoutKeys never shrinking.
        PreferenceLayoutKey layoutKey = (PreferenceLayoutKey) this.layoutKeys.get(i);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        TypedArray obtainStyledAttributes = parent.getContext().obtainStyledAttributes(null, PreferenceStyleable.frameLayout);
        // The styled attribute at index 0 supplies the row background; without one, the platform
        // list selector is used.
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        if (drawable == null) {
            drawable = DrawableLoader.getDrawable(android.R.drawable.list_selector_background, parent.getContext());
        }
        // The TypedArray is recycled as soon as the drawable is read and before any inflation.
        obtainStyledAttributes.recycle();
        // Passing false attaches nothing to the parent; the list attaches the view itself.
        View inflate = layoutInflater.inflate(layoutKey.layoutResId, parent, false);
        // The default background is applied only when the inflated layout has none of its own.
        if (inflate.getBackground() == null) {
            WeakHashMap viewStates = ViewHelper.viewStates;
            inflate.setBackground(drawable);
        }
        ViewGroup viewGroup = (ViewGroup) inflate.findViewById(android.R.id.widget_frame);
        if (viewGroup != null) {
            int widgetLayoutResId = layoutKey.widgetLayoutResId;
            // A zero widget layout means there is no widget, so the frame is set to GONE and takes
            // no space.
            if (widgetLayoutResId != 0) {
                layoutInflater.inflate(widgetLayoutResId, viewGroup);
            } else {
                viewGroup.setVisibility(8);
            }
        }
        return new PreferenceItemHolder(inflate);
    }

    /**
     * Walks the group's children in order and counts only non-group preferences, including the
     * children of nested non-screen groups that are flattened in. Once the count reaches n0,
     * further preferences go to the collapsed list. For example, n0 = 2 with plain children A, B,
     * C gives A and B visible and C collapsed, the count ends at 3 > 2, and an expand button is
     * appended. With only A and B the count is 2, which is not above 2, so no button is added.
     */
    public final ArrayList buildVisibleList(PreferenceGroup preferenceGroup) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        int size = preferenceGroup.j0.size();
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            Preference preference = preferenceGroup.K(i2);
            // Only children whose Q flag is set are placed or counted.
            if (preference.Q) {
                // n0 equal to Integer.MAX_VALUE means no cap, so every qualifying child stays
                // visible.
                if (!(preferenceGroup.n0 == Integer.MAX_VALUE || i < preferenceGroup.n0)) {
                    arrayList2.add(preference);
                } else {
                    arrayList.add(preference);
                }
                // A group row is placed but not counted; only plain preferences and flattened
                // group members add to the count.
                if (!(preference instanceof PreferenceGroup)) {
                    i++;
                } else {
                    PreferenceGroup preferenceGroup2 = (PreferenceGroup) preference;
                    // A PreferenceScreen is kept as a single row and its children are not
                    // flattened in.
                    if (!(preferenceGroup2 instanceof PreferenceScreen)) {
                        if (!(preferenceGroup.n0 == Integer.MAX_VALUE || preferenceGroup2.n0 == Integer.MAX_VALUE)) {
                            ConfigDispatcher.fail("Nesting an expandable group inside of another expandable group is not supported!");
                            return null;
                        }
                        // Members of the nested group are placed against the outer cap with the
                        // outer count, so they can spill into the collapsed list.
                        Iterator it2 = buildVisibleList(preferenceGroup2).iterator();
                        while (it2.hasNext()) {
                            Preference preference2 = (Preference) it2.next();
                            if (!(preferenceGroup.n0 == Integer.MAX_VALUE || i < preferenceGroup.n0)) {
                                arrayList2.add(preference2);
                            } else {
                                arrayList.add(preference2);
                            }
                            i++;
                        }
                    }
                }
            }
        }
        if (preferenceGroup.n0 != Integer.MAX_VALUE && i > preferenceGroup.n0) {
            Context context = preferenceGroup.a;
            long j = preferenceGroup.c;
            // The button is built with the group's context and takes its id from the group's c
            // field further down.
            ExpandButtonPreference expandButton = new ExpandButtonPreference(context, null);
            expandButton.Y = R.layout.expand_button;
            Context context2 = expandButton.a;
            Drawable drawable = DrawableLoader.getDrawable(R.drawable.ic_arrow_down_24dp, context2);
            // The icon drawable is set only when it differs; C is reset to 0 and h() is called in
            // that case.
            if (expandButton.D != drawable) {
                expandButton.D = drawable;
                expandButton.C = 0;
                expandButton.h();
            }
            expandButton.C = R.drawable.ic_arrow_down_24dp;
            expandButton.D(R.string.expand_button_title);
            // Setting g to 999 is followed by a re-sync post; removing the pending callback first
            // keeps at most one queued.
            if (999 != expandButton.g) {
                expandButton.g = 999;
                PreferenceAdapter preferenceAdapter = expandButton.a0;
                if (preferenceAdapter != null) {
                    Handler handler = preferenceAdapter.handler;
                    PanningPostAction panningPostAction = preferenceAdapter.syncAction;
                    handler.removeCallbacks(panningPostAction);
                    handler.post(panningPostAction);
                }
            }
            // Summary lists the titles of the collapsed preferences, skipping those inside titled collapsed groups
            ArrayList arrayList3 = new ArrayList();
            Iterator it3 = arrayList2.iterator();
            CharSequence str = null;
            while (it3.hasNext()) {
                Preference preference3 = (Preference) it3.next();
                CharSequence charSequence = preference3.x;
                boolean isEmpty = TextUtils.isEmpty(charSequence);
                boolean z = preference3 instanceof PreferenceGroup;
                if (z && !isEmpty) {
                    arrayList3.add((PreferenceGroup) preference3);
                }
                if (arrayList3.contains(preference3.c0)) {
                    if (z) {
                        arrayList3.add((PreferenceGroup) preference3);
                    }
                } else if (!isEmpty) {
                    if (str == null) {
                        str = charSequence;
                    } else {
                        // Titles are joined two at a time with the collapsed list format string;
                        // titles A, B, C become format(format(A, B), C).
                        str = context2.getString(R.string.summary_collapsed_preference_list, str, charSequence);
                    }
                }
            }
            expandButton.B(str);
            // Adding 1000000 to the group's c gives the button an id based on that group's value.
            expandButton.h0 = 1000000 + j;
            // The button's f field gets a DispatchHolder built from this adapter and the group.
            expandButton.f = new DispatchHolder(this, preferenceGroup, false, (byte) 19);
            arrayList.add(expandButton);
        }
        return arrayList;
    }

    /**
     * Appends every child of the group depth first, with each nested non-screen group's members
     * right after the group itself. It registers each layout key once and sets each preference's
     * a0 to this adapter.
     */
    public final void collectPreferences(ArrayList arrayList, PreferenceGroup preferenceGroup) {
        // The children list is sorted under the group's lock before it is read, so positions
        // follow the sorted order.
        synchronized (preferenceGroup) {
            Collections.sort(preferenceGroup.j0);
        }
        int size = preferenceGroup.j0.size();
        for (int i = 0; i < size; i++) {
            Preference preference = preferenceGroup.K(i);
            arrayList.add(preference);
            PreferenceLayoutKey layoutKey = new PreferenceLayoutKey(preference);
            if (!this.layoutKeys.contains(layoutKey)) {
                this.layoutKeys.add(layoutKey);
            }
            if ((preference instanceof PreferenceGroup) && !(preference instanceof PreferenceScreen)) {
                collectPreferences(arrayList, (PreferenceGroup) preference);
            }
            // a0 is set after the recursion, so a nested group is linked only after its members
            // are.
            preference.a0 = this;
        }
    }

    public final Preference getPreference(int i) {
        // Out-of-range positions, negatives included, give null instead of throwing.
        if (i < 0 || i >= this.visiblePreferences.size()) {
            return null;
        }
        return (Preference) this.visiblePreferences.get(i);
    }

    /**
     * A linear search that uses equals; returns -1 when the preference is not visible, even if it
     * is in the collapsed list.
     */
    public final int indexOfPreference(CheckBoxPreference preference) {
        int size = this.visiblePreferences.size();
        for (int i = 0; i < size; i++) {
            Preference preference2 = (Preference) this.visiblePreferences.get(i);
            if (preference2 != null && preference2.equals(preference)) {
                return i;
            }
        }
        return -1;
    }

    public final void rebuild() {
        // Links on the previous entries are cleared first, so preferences no longer in the group
        // stop referring to this adapter.
        Iterator it2 = this.preferences.iterator();
        while (it2.hasNext()) {
            ((Preference) it2.next()).a0 = null;
        }
        // The new list is sized from the previous count, since a rebuild usually collects about
        // the same number.
        ArrayList arrayList = new ArrayList(this.preferences.size());
        this.preferences = arrayList;
        collectPreferences(arrayList, this.preferenceGroup);
        this.visiblePreferences = buildVisibleList(this.preferenceGroup);
        // The whole list is refreshed; no fine-grained change events are sent.
        notifyDataSetChanged();
        // Only checks every collected entry is a non-null preference
        Iterator it3 = this.preferences.iterator();
        while (it3.hasNext()) {
            ((Preference) it3.next()).getClass();
        }
    }
}
