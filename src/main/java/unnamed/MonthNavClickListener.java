/*
 * Handles a month navigation click: kind 0 moves one position past S0() of the recycler view's
 * LinearLayoutManager and other kinds one before U0(), setting state.i before state.p turns that
 * position into the month given to picker.setMonth.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class MonthNavClickListener implements View.OnClickListener {
    public final byte kind;
    public final MonthPicker picker;
    public final com.google.android.material.datepicker.e state;

    public MonthNavClickListener(MonthPicker monthPicker, com.google.android.material.datepicker.e eVar, byte b) {
        this.kind = b;
        this.picker = monthPicker;
        this.state = eVar;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The layout manager must be a LinearLayoutManager, or the cast throws
                // ClassCastException.
                int nextPosition = ((LinearLayoutManager) this.picker.recyclerView.getLayoutManager()).S0() + 1;
                this.state.i = 2;
                this.picker.setMonth(this.state.p(nextPosition));
                return;
            default:
                int previousPosition = ((LinearLayoutManager) this.picker.recyclerView.getLayoutManager()).U0() - 1;
                this.state.i = 1;
                this.picker.setMonth(this.state.p(previousPosition));
        }
    }
}
