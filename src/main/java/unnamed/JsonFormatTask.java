/*
 * Formats a RequestLogFragment's entry as indented JSON off the main thread, then shows it in the
 * fragment's text view in place of the placeholder.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.gson.GsonBuilder;

import flipboard.gui.FLTextView;

final class JsonFormatTask extends AsyncTask<Void, Void, String> {
    private final RequestLogFragment fragment;
    private final FLTextView textView;

    JsonFormatTask(RequestLogFragment fragment, FLTextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    protected String doInBackground(Void... params) {
        return new GsonBuilder().setPrettyPrinting().create().toJson(fragment.requestLogEntry);
    }

    @Override
    protected void onPostExecute(String json) {
        textView.setText(json);
    }
}
