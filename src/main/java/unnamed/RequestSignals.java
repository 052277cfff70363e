/*
 * Value object holding four signal components for a request, with equality, hashing and text built
 * from all four. Only secureSignals is checked at construction: null makes
 * ConfigHelper.throwNullPointer fail with "Null secureSignals".
 */
package unnamed;

import com.google.ads.interactivemedia.v3.internal.zzpq;
import com.google.ads.interactivemedia.v3.internal.zzqz;

public final class RequestSignals {

    public final zzpq identifierInfoOptional;
    public final zzpq spamMsParameter;
    public final zzqz secureSignals;
    public final zzpq platformSignalsOptional;

    public RequestSignals(zzpq identifierInfoOptional, zzpq spamMsParameter, zzqz secureSignals, zzpq platformSignalsOptional) {
        this.identifierInfoOptional = identifierInfoOptional;
        this.spamMsParameter = spamMsParameter;
        if(secureSignals == null) {
            ConfigHelper.throwNullPointer("Null secureSignals");
            throw null;
        }
        this.secureSignals = secureSignals;
        this.platformSignalsOptional = platformSignalsOptional;
    }

    @Override
    public final boolean equals(Object object) {
        if(object == this) {
            return true;
        }
        if(object instanceof RequestSignals) {
            zzpq otherIdentifierInfo = ((RequestSignals)object).identifierInfoOptional;
            zzpq otherSpamMsParameter = ((RequestSignals)object).spamMsParameter;
            zzqz otherSecureSignals = ((RequestSignals)object).secureSignals;
            // Equal only when all four components are equal, compared in field order.
            return this.identifierInfoOptional.equals(otherIdentifierInfo) && this.spamMsParameter.equals(otherSpamMsParameter) && this.secureSignals.equals(otherSecureSignals) && this.platformSignalsOptional.equals(((RequestSignals)object).platformSignalsOptional);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the hashes in field order, each step multiplying by 1000003 and XOR-ing in the
        // next hash. The first step is (identifier hash ^ 1000003) * 1000003, and equal objects
        // always hash alike.
        return ((this.spamMsParameter.hashCode() ^ ((this.identifierInfoOptional.hashCode() ^ 1000003) * 1000003)) * 1000003 ^ this.secureSignals.hashCode()) * 1000003 ^ this.platformSignalsOptional.hashCode();
    }

    @Override
    public final String toString() {
        // Lists all four components by name in field order.
        return "RequestSignals{identifierInfoOptional=" + this.identifierInfoOptional.toString() + ", spamMsParameter=" + this.spamMsParameter.toString() + ", secureSignals=" + this.secureSignals.toString() + ", platformSignalsOptional=" + this.platformSignalsOptional.toString() + "}";
    }
}
