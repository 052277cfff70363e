package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import flipboard.gui.FLSearchEditText;
import flipboard.gui.board.BoardCreatorView;

/**
 * Returns the board creator to its default rows as soon as the search field is emptied (kind 0),
 * or keeps a search field's clear button in step with its text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final BoardCreatorView view;
    public final FLSearchEditText field;
    public final byte kind;

    public SearchTextWatcher(BoardCreatorView view, byte kind) {
        this.view = view;
        this.field = null;
        this.kind = kind;
    }

    public SearchTextWatcher(FLSearchEditText field, byte kind) {
        this.view = null;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (field != null) {
            field.updateClearButton();
            return;
        }
        if (text.toString().trim().isEmpty()) {
            view.showBoards(view.boards);
        }
    }
}
