/*
 * Handles a dialog click in one of three ways, chosen by variant, and casts the four Object fields
 * to different types for each way. Variants 0 and 1 serve a list of base URL choices. The clicked
 * index is stored in an ActionResult. Picking the last entry replaces the list with a text-entry
 * dialog: its Add button goes to a BaseUrlInputListener, and its dismiss handler gets the caller's
 * BaseUrlCallback. Any other variant starts a login on a ServiceLoginActivity using the text of an
 * EditText.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;
import flipboard.model.ConfigService;

public final class CustomBaseUrlClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick. For 0 and 1, owner, payload, source and extra must be an
     * ActionResult, a String array, a Context and a BaseUrlCallback. For any other value they must
     * be a ServiceLoginActivity, a ConfigService, an EditText and a String. A mismatch is not
     * caught when the object is built; it throws ClassCastException only when a click arrives.
     */
    public final byte variant;
    public final Object owner;
    public final Cloneable payload;
    public final Object source;
    public final Object extra;

    public CustomBaseUrlClickListener(Object owner, Cloneable payload, Object source, Object extra, byte variant) {
        this.variant = variant;
        this.owner = owner;
        this.payload = payload;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        byte variant = this.variant;
        Object extra = this.extra;
        Object source = this.source;
        Cloneable payload = this.payload;
        Object owner = this.owner;
        switch (variant) {
            case 0:
                ActionResult actionResult = (ActionResult) owner;
                String[] options = (String[]) payload;
                Context context = (Context) source;
                BaseUrlCallback baseUrlCallback = (BaseUrlCallback) extra;
                // The index is stored for every click, including the custom-entry one, so the
                // owner sees which choice was made even when a second dialog follows.
                actionResult.selectedIndex = which;
                // The last entry opens an input for a custom base URL
                if (which == kotlin.collections.ArraysKt.getLastIndex(options)) {
                    // The list dialog is closed before the text-entry dialog is built, so the two
                    // are not shown together.
                    dialogInterface.dismiss();
                    FlapDebugOverrides.INSTANCE.getClass();
                    View view = View.inflate(context, R.layout.dialog_edit_text, null);
                    EditText editText = (EditText) view.findViewById(R.id.dialog_edit_text_input);
                    editText.setRawInputType(InputType.TYPE_TEXT_VARIATION_URI);
                    editText.setText("https://.app.example", TextView.BufferType.EDITABLE);
                    editText.setSelection(8);
                    MaterialAlertDialogBuilder builder = AlertBuilderFactory.withTitle(new AlertBuilder(context, 0), "Enter custom Flap base URL").setView(view)
                            .setPositiveButton(R.string.add_button, new BaseUrlInputListener(editText, context, (byte) 0))
                            .setNegativeButton(R.string.cancel_button, null);
                    // The dismiss handler is set on the builder after the
                    // chain. It gets the context and the caller's callback, with tag 2 here and
                    // tag 3 in the Flint branch.
                    builder.setOnDismissListener(new DialogDismissHandler(context, baseUrlCallback, (byte) 2));
                    Dialog dialog = builder.create();
                    Window window = dialog.getWindow();
                    // The soft-input mode is set only when the dialog has a window; without one
                    // the dialog is still shown.
                    if (window != null) {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    }
                    dialog.show();
                    // Focus is requested after show, so the field is active once the dialog is on
                    // screen.
                    editText.requestFocus();
                    return;
                }
                // Any other index only records the choice in the ActionResult.
                return;
            // Same steps as variant 0, but for the Flint base URL, with BaseUrlInputListener tag 1
            // and dismiss tag 3.
            case 1:
                ActionResult flintResult = (ActionResult) owner;
                String[] flintOptions = (String[]) payload;
                Context flintContext = (Context) source;
                BaseUrlCallback flintCallback = (BaseUrlCallback) extra;
                flintResult.selectedIndex = which;
                // The last entry opens an input for a custom base URL
                if (which == kotlin.collections.ArraysKt.getLastIndex(flintOptions)) {
                    dialogInterface.dismiss();
                    DebugOverrides.INSTANCE.getClass();
                    View flintInputView = View.inflate(flintContext, R.layout.dialog_edit_text, null);
                    EditText flintUrlInput = (EditText) flintInputView.findViewById(R.id.dialog_edit_text_input);
                    flintUrlInput.setRawInputType(InputType.TYPE_TEXT_VARIATION_URI);
                    flintUrlInput.setText("https://.app.example", TextView.BufferType.EDITABLE);
                    flintUrlInput.setSelection(8);
                    MaterialAlertDialogBuilder flintBuilder = AlertBuilderFactory.withTitle(new AlertBuilder(flintContext, 0), "Enter custom Flint base URL").setView(flintInputView)
                            .setPositiveButton(R.string.add_button, new BaseUrlInputListener(flintUrlInput, flintContext, (byte) 1))
                            .setNegativeButton(R.string.cancel_button, null);
                    flintBuilder.setOnDismissListener(new DialogDismissHandler(flintContext, flintCallback, (byte) 3));
                    Dialog flintDialog = flintBuilder.create();
                    Window flintWindow = flintDialog.getWindow();
                    if (flintWindow != null) {
                        flintWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    }
                    flintDialog.show();
                    flintUrlInput.requestFocus();
                    return;
                }
                return;
            default:
                ServiceLoginActivity serviceLoginActivity = (ServiceLoginActivity) owner;
                ConfigService configService = (ConfigService) payload;
                EditText editText3 = (EditText) source;
                String value = (String) extra;
                FlipLogger flipLogger = ServiceLoginActivity.log;
                // The entered text is trimmed before use and is passed to authenticate
                // together with the ConfigService and the stored String.
                serviceLoginActivity.authenticate(configService, kotlin.text.StringsKt.trim((CharSequence) editText3.getText().toString()).toString(), value);
                return;
        }
    }
}
