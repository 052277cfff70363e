/*
 * Stand-in for the Branch SDK's integration-validator dialog row, which the served Branch library
 * (5.2.0) does not ship. It is a plain row view; ProfileMenuClickListener takes one to build the
 * row's "more info" dialog listener.
 */
package io.branch.referral.validators;

import android.content.Context;
import android.widget.LinearLayout;

public class IntegrationValidatorDialogRowItem extends LinearLayout {
    public IntegrationValidatorDialogRowItem(Context context) {
        super(context);
    }
}
