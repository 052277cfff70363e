/*
 * Shows a request log entry as text that scrolls both ways. A padded vertical ScrollView holds a
 * HorizontalScrollView, which holds one text view. That view shows a placeholder message until
 * JsonFormatTask, given this fragment and the view, takes over.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import flipboard.app.R;
import flipboard.gui.FLTextView;
import flipboard.model.RequestLogEntry;

public class RequestLogFragment extends LifecycleFragment {
    public RequestLogEntry requestLogEntry;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int itemSpace = context.getResources().getDimensionPixelSize(R.dimen.item_space);
        ScrollView mainScrollView = new ScrollView(context);
        mainScrollView.setPadding(itemSpace, itemSpace, itemSpace, itemSpace);
        // Stretches the inner scroller to at least the visible height, so short text still fills
        // the padded area.
        mainScrollView.setFillViewport(true);
        HorizontalScrollView hscrollView = new HorizontalScrollView(context);
        mainScrollView.addView(hscrollView);
        FLTextView formattedText = new FLTextView(context);
        formattedText.setText("Parsing and formatting json...");
        hscrollView.addView(formattedText);
        new JsonFormatTask(this, formattedText).execute(new Void[]{null});
        return mainScrollView;
    }
}
