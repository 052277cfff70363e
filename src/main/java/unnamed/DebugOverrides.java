/*
 * Keeps debug overrides for an ad service: a base URL, a set of custom base URLs, an ad value and
 * an order value. Each is read through its own PropertyDelegate with the matching handle in
 * overrideProperties, using the single INSTANCE built in the static block as owner. Dialogs let a
 * user change the ad value, the order value and the base URL, and each dialog passes its result to
 * listener objects along with the caller's callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import flipboard.app.R;

import java.util.LinkedHashSet;
import java.util.Set;

public final class DebugOverrides {
    public static final String DEFAULT_BASE_URL = "https://ad.service.example";
    /**
     * Built-in base URLs, offered in the base URL dialog after any custom entries.
     */
    public static final LinkedHashSet DEFAULT_BASE_URLS;
    public static final DebugOverrides INSTANCE;
    public static final PropertyDelegate adOverrideDelegate;
    public static final PropertyDelegate baseUrlCustomOverridesDelegate;
    public static final PropertyDelegate baseUrlOverrideDelegate;
    public static final PropertyDelegate orderOverrideDelegate;
    /**
     * Positions matter: 0 is the base URL, 1 the custom set, 2 the ad value and 3 the order value.
     * Each getter reads its delegate with the handle at that position.
     */
    public static final PropertyHandle[] overrideProperties;

    static {
        DebugOverrides debugOverrides = new DebugOverrides();
        INSTANCE = debugOverrides;
        overrideProperties = new PropertyHandle[]{new ReflectiveProperty(DebugOverrides.class, "baseUrlOverride", "getBaseUrlOverride()Ljava/lang/String;", 0), new ReflectiveProperty(DebugOverrides.class, "baseUrlCustomOverrides", "getBaseUrlCustomOverrides()Ljava/util/Set;", 0), new ReflectiveProperty(DebugOverrides.class, "adOverride", "getAdOverride()Ljava/lang/String;", 0), new ReflectiveProperty(DebugOverrides.class, "orderOverride", "getOrderOverride()Ljava/lang/String;", 0)};
        DEFAULT_BASE_URLS = kotlin.collections.SetsKt.linkedSetOf(new String[]{"https://ad.service.example", "https://ad-beta.service.example"});
        baseUrlOverrideDelegate = new PropertyDelegate(new ValueSupplier((byte) 11));
        baseUrlCustomOverridesDelegate = new PropertyDelegate(new ValueSupplier((byte) 12));
        adOverrideDelegate = new PropertyDelegate(new ValueSupplier((byte) 13));
        orderOverrideDelegate = new PropertyDelegate(new ValueSupplier((byte) 14));
    }

    public static final String getBaseUrlOverride() {
        DebugOverrides debugOverrides = INSTANCE;
        debugOverrides.getClass();
        PropertyHandle property = overrideProperties[0];
        String baseUrl = (String) baseUrlOverrideDelegate.getValue(debugOverrides, property);
        // A null override falls back to DEFAULT_BASE_URL, so this method never returns null.
        return baseUrl == null ? DEFAULT_BASE_URL : baseUrl;
    }

    /** The stored base URL override, or null when none is set. */
    public static String getStoredBaseUrlOverride() {
        return (String) baseUrlOverrideDelegate.getValue(INSTANCE, overrideProperties[0]);
    }

    /** The delegate and properties the base URL dialog's Done button writes through. */
    public static final PropertyDelegate storedValue = baseUrlOverrideDelegate;
    public static final PropertyHandle[] properties = overrideProperties;

    public static String get() {
        return getStoredBaseUrlOverride();
    }

    public static String getAdOverride2() {
        return INSTANCE.getAdOverride();
    }

    public static String getOrderOverride2() {
        return INSTANCE.getOrderOverride();
    }

    public static void showAdOverrideDialog(Context context, Action onDismiss) {
        View inputView = View.inflate(context, R.layout.dialog_edit_text, null);
        EditText input = inputView.findViewById(R.id.dialog_edit_text_input);
        // The field is prefilled with the current ad value and fully selected, so typing replaces
        // it.
        input.setText(INSTANCE.getAdOverride());
        input.selectAll();
        // Confirm passes the EditText and onDismiss to TextConfirmListener in mode 0. Cancel has
        // no listener, and the neutral remove button uses DialogActionListener2 in mode 1.
        MaterialAlertDialogBuilder builder = AlertBuilderFactory.withTitle(new AlertBuilder(context, 0), "Enter ad override").setView(inputView).setPositiveButton(R.string.confirm_button, new TextConfirmListener(input, onDismiss, (byte) 0)).setNegativeButton(R.string.cancel_button, null);
        builder.setNeutralButton(R.string.remove_button, new DialogActionListener2(onDismiss, (byte) 1));
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // getWindow can return null, so the soft input mode is set only when a window exists.
        if (window != null) {
            window.setSoftInputMode(4);
        }
        dialog.show();
        input.requestFocus();
    }

    public static void showOrderOverrideDialog(Context context, Action onDismiss) {
        View inputView = View.inflate(context, R.layout.dialog_edit_text, null);
        EditText input = inputView.findViewById(R.id.dialog_edit_text_input);
        // Unlike the ad dialog, this one sets the raw input type here and uses mode 1 for confirm
        // and mode 2 for remove.
        input.setRawInputType(2);
        input.setText(INSTANCE.getOrderOverride());
        input.selectAll();
        MaterialAlertDialogBuilder builder = AlertBuilderFactory.withTitle(new AlertBuilder(context, 0), "Enter order override").setView(inputView).setPositiveButton(R.string.confirm_button, new TextConfirmListener(input, onDismiss, (byte) 1)).setNegativeButton(R.string.cancel_button, null);
        builder.setNeutralButton(R.string.remove_button, new DialogActionListener2(onDismiss, (byte) 2));
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(4);
        }
        dialog.show();
        input.requestFocus();
    }

    public final String getAdOverride() {
        PropertyHandle property = overrideProperties[2];
        return (String) adOverrideDelegate.getValue(this, property);
    }

    public final String getOrderOverride() {
        PropertyHandle property = overrideProperties[3];
        return (String) orderOverrideDelegate.getValue(this, property);
    }

    public final void showBaseUrlDialog(Context context, BaseUrlCallback onDismiss) {
        LinkedHashSet items = new LinkedHashSet();
        // This entry is a label followed by the default URL, so it differs from the plain default
        // in DEFAULT_BASE_URLS and both entries appear. The LinkedHashSet keeps insertion order
        // and drops exact duplicates, such as a custom URL that equals a built-in one.
        items.add("(Follow app default):\n" + DEFAULT_BASE_URL);
        DebugOverrides debugOverrides = INSTANCE;
        debugOverrides.getClass();
        PropertyHandle property = overrideProperties[1];
        Set customs = (Set) baseUrlCustomOverridesDelegate.getValue(debugOverrides, property);
        if (customs != null) {
            CollectionUtilsKt.addAllTo(customs, items);
        }
        CollectionUtilsKt.addAllTo(DEFAULT_BASE_URLS, items);
        items.add("(Add custom URL…)");
        // With no custom entries the array has four items: the default label, the two built-in
        // URLs and the add-custom entry last.
        String[] baseUrls = (String[]) items.toArray(new String[0]);
        ActionResult selectedIndex = new ActionResult();
        PropertyHandle property2 = overrideProperties[0];
        // Index 0, the follow-default entry, is preselected when no override is stored. Otherwise
        // the stored override's position in baseUrls is used.
        selectedIndex.selectedIndex = (String) baseUrlOverrideDelegate.getValue(this, property2) == null ? 0 : kotlin.collections.ArraysKt.indexOf(baseUrls, (String) baseUrlOverrideDelegate.getValue(this, overrideProperties[0]));
        AlertBuilder builder = AlertBuilderFactory.withTitle(new AlertBuilder(context, 0), "Override Flint base URL");
        // The item listener and the Done listener get the same ActionResult, so both work with one
        // selection index. The item listener also receives the context and onDismiss.
        builder.setSingleChoiceItems((CharSequence[]) baseUrls, selectedIndex.selectedIndex, new CustomBaseUrlClickListener(selectedIndex, baseUrls, context, onDismiss, (byte) 1));
        MaterialAlertDialogBuilder alertBuilder = builder.setPositiveButton(R.string.done_button, new SwitchClickListener(selectedIndex, baseUrls, onDismiss, (byte) 3)).setNegativeButton(R.string.cancel_button, null);
        DialogClickHandler resetListener = new DialogClickHandler(onDismiss, (byte) 10);
        // The neutral "Reset" button clears the override through DialogClickHandler kind 10.
        alertBuilder.setNeutralButton("Reset", resetListener);
        alertBuilder.show();
    }
}
