/*
 * A dialog click listener that does one of two jobs, chosen by kind, which each constructor fixes.
 * Kind 0 copies two flags from a map into two states and sets a third state. Kind 1 forwards its
 * stored values to a login handler. Fields are typed Object or Serializable so both jobs fit the
 * same slots, and onClick casts them back.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {

    /**
     * 0 for the state-map job, 1 for the login job; onClick sends every nonzero value to the login
     * branch.
     */
    public final byte kind;
    public final Object target;
    public final String key;
    public final Object holder;
    public final String tag;
    public final Serializable source;
    public final Object extra;

    /**
     * The second state goes into holder and the third into source, so their roles differ from the
     * login constructor's.
     */
    public DialogClickHandler2(BottomSheetState target, LinkedHashMap extra, String key, BottomSheetState holder,
                               String tag, BottomSheetState source) {
        kind = 0;
        this.target = target;
        this.extra = extra;
        this.key = key;
        this.holder = holder;
        this.tag = tag;
        this.source = source;
    }

@Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        byte kind = this.kind;
        Object extra = this.extra;
        Object holder = this.holder;
        Object target = this.target;
        switch (kind) {
            case 0:
                BottomSheetState state = (BottomSheetState) target;
                LinkedHashMap themeConfigMap = (LinkedHashMap) extra;

                BottomSheetState state2 = (BottomSheetState) holder;

                BottomSheetState state3 = (BottomSheetState) this.source;
                // A missing key or null entry gives false. For example, with map {key: true} and
                // tag absent, state becomes true, state2 false, and state3 is always set to true.
                Boolean hasTopicPicker = (Boolean) themeConfigMap.get(this.key);
                state.flag = hasTopicPicker != null ? hasTopicPicker : false;
                Boolean hasTopicSections = (Boolean) themeConfigMap.get(this.tag);
                state2.flag = hasTopicSections != null ? hasTopicSections : false;
                state3.flag = true;
                return;
        }
    }
}
