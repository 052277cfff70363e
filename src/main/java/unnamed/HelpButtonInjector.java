/*
 * Lifecycle observer that adds a Help text button to the toolbar of the FlipboardActivity hosting
 * a GenericWebViewFragment when the owner is created. It then removes itself from the lifecycle.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

public final class HelpButtonInjector implements androidx.lifecycle.DefaultLifecycleObserver {
    public final GenericWebViewFragment fragment;
    public final Context context;

    public HelpButtonInjector(GenericWebViewFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onCreate(androidx.lifecycle.LifecycleOwner owner) {
        GenericWebViewFragment fragment = this.fragment;
        FlipboardActivity flipboardActivity = (FlipboardActivity) fragment.getActivity();
        if (flipboardActivity != null) {
            ViewGroup toolbar = flipboardActivity.getToolbar2();
            if (toolbar != null) {
                // attachToRoot is false, so the toolbar is used only for layout parameters and the
                // view is added explicitly below.
                View view = LayoutInflater.from(this.context).inflate(R.layout.toolbar_text_button, toolbar, false);
                TextView helpButton = (TextView) view;
                helpButton.setText(R.string.help_button);
                // Taps are routed back to the fragment through ClickRouter with code 11.
                helpButton.setOnClickListener(new ClickRouter(fragment, (byte) 11));
                toolbar.addView(helpButton);
            }
        }

        // The observer is removed whether or not a button was added, so this runs at most once per
        // registration.
        owner.getLifecycle().removeObserver(this);
    }
}
