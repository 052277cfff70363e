/*
 * Writes four boolean launch extras onto an Intent from flags captured at construction. The source
 * string matters only through whether it is null.
 */
package unnamed;

import android.content.Intent;

public final class IntentExtrasSetter implements ActionHandler3
{
    public final boolean openedFromSeneca;
    public final boolean launchedFromSamsung;
    public final boolean launchedByFlipboard;
    public final String source;
    public final boolean openSocialCard;
    
    public IntentExtrasSetter(String source, boolean openedFromSeneca, boolean launchedFromSamsung, boolean launchedByFlipboard, boolean openSocialCard) 
    {
        this.openedFromSeneca = openedFromSeneca;
        this.launchedFromSamsung = launchedFromSamsung;
        this.launchedByFlipboard = launchedByFlipboard;
        this.source = source;
        this.openSocialCard = openSocialCard;
    }

    @Override
    public final Object invoke(Object intent) 
    { 
        Intent intent2 = (Intent)intent;
        intent2.putExtra("opened_from_seneca", this.openedFromSeneca);
        intent2.putExtra("extra_launched_from_samsung", this.launchedFromSamsung);
        // This extra is true when the launch flag is set or any source string is present,
        // including an empty one.
        intent2.putExtra("launched_by_flipboard_activity", (boolean)(this.launchedByFlipboard || this.source != null));
        intent2.putExtra("extra_open_social_card", this.openSocialCard);
        // Returns null; the caller's intent is changed in place.
        return null;
    }
}
