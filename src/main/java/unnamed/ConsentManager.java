/*
 * Manages the app's ad-privacy consent state, which lives in the default SharedPreferences file
 * (package name plus "_preferences") that the UMP SDK and the IAB keys share.
 * tryRetrieveConsentStatus starts a run: it checks the static flags, keeps a stored US opt-out,
 * strips keys written by other platforms, shows a loading dialog and asks UMP for a consent update
 * with callbacks tagged by the request number. onConsentFlowComplete then removes keys that the
 * new answer supersedes, may write opt-out defaults into the US national GPP section, marks the
 * flow done and emits on consentRelay. onError emits on the relay too but leaves the flow not
 * done. Readers such as canUseFirstPartySignals, isUsSaleOptOut and getUsPrivacyString re-read the
 * stored strings on every call and cache nothing. All state is static and shared by every caller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ConsentManager {
    /**
     * Matches keys such as IABGPP_XX_SaleOptOut; migrateSourcepointUsOptOut also compares part 1
     * of the split key with the region codes of the active sections.
     */
    public static final Regex gppOptOutPattern = new Regex("^IABGPP_[A-Z]+_(Sale|Sharing|TargetedAdvertising)OptOut$");
    /**
     * One-based TCF purpose IDs: canUseFirstPartySignals reads character id-1 of the purpose
     * consent string, so these check indexes 0, 2 and 3.
     */
    public static final List requiredPurposeIds = CollectionsKt.listOf(new Integer[]{1, 3, 4});
    /**
     * Maps a GPP section ID to a region token; an ID missing from the map yields null in
     * migrateSourcepointUsOptOut, which then accepts opt-out keys for every region.
     */
    public static final Map usRegionCodes = MapsKt.mapOf(new Pair[]{new Pair(7, "USNAT"), new Pair(8, "USCA"), new Pair(9, "USVA"), new Pair(10, "USCO"), new Pair(11, "USUT"), new Pair(12, "USCT"), new Pair(13, "USFL"), new Pair(14, ""), new Pair(15, "USOR"), new Pair(16, "USTX"), new Pair(17, "USDE"), new Pair(18, "USIA"), new Pair(19, "USNE"), new Pair(20, ""), new Pair(21, ""), new Pair(22, "USTN")});
    public static final FlipLogger logger = FlipLogger.sink.getOrCreate("consent");
    /**
     * Emitted on by onError and onConsentFlowComplete, so listeners learn that a run has ended
     * either way.
     */
    public static final ConsentRelay consentRelay = new ConsentRelay();
    /**
     * Set only by onConsentFlowComplete; onError and clearAllConsentData set it back to false.
     */
    public static boolean consentFlowCompleted = false;
    /**
     * True means the status still has to be fetched: tryRetrieveConsentStatus skips when it is
     * false, onConsentFlowComplete and onError clear it, and clearAllConsentData recomputes it
     * from the remote flags.
     */
    public static boolean consentEnabled = isConsentEnabled() || isConsentSdkEnabled();
    /**
     * Stops a second request from starting while one is in flight; set in tryRetrieveConsentStatus
     * and cleared by onConsentFlowComplete and clearAllConsentData.
     */
    public static boolean loadingMessage = false;
    public static boolean consentInfoPending = false;
    /**
     * Each request's number goes to its success and failure callbacks; clearAllConsentData also
     * increments it, so a number held by an earlier request no longer equals the current count.
     */
    public static int requestCount = 0;
    public static int retryCount = 0;
    /** The privacy-options step (MediaSurfaceHandler) is under way; cleared when its answer for the current retry comes. */
    public static boolean consentCleared = false;
    /** A consent prompt waits for the privacy-options step's answer. */
    public static boolean pendingShow = false;

    /**
     * Sets fl_pre_migration_us_opt_out when the stored IABUSPrivacy_String is four characters with
     * 'Y' third (for example "1YYN"), or when any matching GPP opt-out key holds "1". Otherwise,
     * if a matching key holds "2", an existing flag is removed. tryRetrieveConsentStatus calls
     * this before removeGppKeysFromOtherCmp because the keys read here are the ones that call
     * deletes.
     */
    public static void migrateSourcepointUsOptOut() {
        SharedPreferences preferences;
        FlipLogger flipLogger;
        // Does nothing unless keys from another platform or from getSourcepointKeys are present.
        if (hasGppKeysFromOtherCmp() || !getSourcepointKeys().isEmpty()) {
            String sourcepointString = getStringValue("IABUSPrivacy_String");
            Iterable<Integer> e = getGppSectionIds();
            // Turns each active section ID into its region code; an unmapped ID adds null.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(e, 10));
            
            for (Iterator iterator = e.iterator(); iterator.hasNext(); iterator = iterator) {
                arrayList.add((String) usRegionCodes.get(Integer.valueOf(((Number) iterator.next()).intValue())));
            }
            
            // With no sections, or any unmapped section, every region's opt-out key counts.
            // Example: sections [7, 8] give ["USNAT", "USCA"], so only keys naming those count;
            // sections [6] give [null], so every key counts.
            boolean noRegionCodes;
            if (!arrayList.isEmpty()) {
                noRegionCodes = false;
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    if (((String) iterator.next()) == null) {
                        noRegionCodes = true;
                        break;
                    }
                }
            } else {
                noRegionCodes = true;
            }
            
            // Scans every stored preference, turning each value into a string, so a stored int 1
            // and a string "1" both compare equal to "1".
            Map all = getConsentPreferences().getAll();
            all.getClass();
            ArrayList optOutValues = new ArrayList();
            Iterator<Map.Entry> iterator = all.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String optOutValue = null;
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (value != null) {
                    String valueString = value.toString();
                    if (valueString != null) {
                        key.getClass();
                        if (gppOptOutPattern.matches(key) && (noRegionCodes || arrayList.contains(StringsKt.split(key, new char[]{}, false, 0).get(1)))) {
                            optOutValue = valueString;
                        }
                    }
                }
                
                if (optOutValue != null) {
                    optOutValues.add(optOutValue);
                }
            }
            
            flipLogger = logger;
            // The legacy string decides first: "1YYN" skips the GPP checks and goes straight to
            // setting the flag, while "1YNN" or a missing string falls through to the GPP values.
            if (sourcepointString == null || sourcepointString.length() != 4 || sourcepointString.charAt(2) != 'Y') {
                boolean hasOptOut = false;
                for (Object optOut : optOutValues) {
                    if (Intrinsics.areEqual((String) optOut, "1")) {
                        hasOptOut = true;
                        break;
                    }
                }
                // No GPP opt-out of "1" was found, so the flag is only dropped when some value is
                // "2" and the flag is already set. Either way the method returns without setting
                // it.
                if (!hasOptOut) {
                    boolean hasAllow = false;
                    for (Object optOut : optOutValues) {
                        if (Intrinsics.areEqual((String) optOut, "2")) {
                            hasAllow = true;
                            break;
                        }
                    }
                    // Reads the flag so that the removal is only written and logged when there is
                    // something to remove.
                    if (hasAllow && getConsentPreferences().getBoolean("fl_pre_migration_us_opt_out", false)) {
                        if (flipLogger.enabled) {
                            Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "Sourcepoint now records a decided allow; dropping the preserved opt-out");
                        }
                        
                        preferences = getConsentPreferences();
                        preferences.getClass();
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.remove("fl_pre_migration_us_opt_out");
                        edit.apply();
                    }
                    return;
                }
            }
            
            if (flipLogger.enabled) {
                Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "Preserving Sourcepoint-era US opt-out across the CMP migration");
            }
            
            // Reached when the legacy string shows an opt-out or a GPP value is "1". The flag is
            // what isUsOptedOut and getUsPrivacyString fall back on until the CMP records its own
            // choice.
            preferences = getConsentPreferences();
            preferences.getClass();
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("fl_pre_migration_us_opt_out", true);
            edit.apply();
        }
    }

    /**
     * Resets the in-memory flags, deletes the US keys and the prefix-matched keys from the shared
     * preferences file, and resets UMP's stored consent, so the next tryRetrieveConsentStatus
     * starts from nothing.
     */
    public static void clearAllConsentData(Context context) {
        context.getClass();
        
        // Update state
        consentFlowCompleted = false;
        loadingMessage = false;
        consentInfoPending = false;
        // Incremented so that callbacks of a request still in flight hold a number that no longer
        // matches.
        requestCount++;
        
        Object[] args = new Object[0];
        logger.debug("[clearAllConsentData]", args);
        
        // Update consentEnabled
        consentEnabled = isConsentEnabled() || isConsentSdkEnabled();
        
        // Same file that getConsentPreferences opens, reached here through the given context.
        String prefsName = context.getPackageName() + "_preferences";
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        
        Iterable<String> allKeys = prefs.getAll().keySet();
        ArrayList keysToRemove = new ArrayList();
        
        Iterator<String> iter = allKeys.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            key.getClass();
            
            // Keys are gathered first, then removed through one editor together with the fixed
            // keys below, and applied once.
            boolean shouldRemove = StringsKt.startsWith(key, "", false) 
                                    || StringsKt.startsWith(key, "", false) 
                                    || StringsKt.startsWith(key, "", false);
            if (shouldRemove) {
                keysToRemove.add(key);
            }
        }
        
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("IABUSPrivacy_String");
        editor.remove("fl_pre_migration_us_opt_out");
        editor.remove("fl_cmp_region_resolved");
        
        Iterator<String> removeIter = keysToRemove.iterator();
        while (removeIter.hasNext()) {
            editor.remove(removeIter.next());
        }
        editor.apply();
        
        // Resets the SDK's own stored state as well; without this UMP would keep its previous
        // answer while the IAB keys are gone.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(context);
        consentInformation.reset();
    }

    /** The consent checks are on (remote-config flag consent_enabled; unset means off). */
    public static boolean isConsentEnabled() {
        return TokenCheckTask.getInstance().isEnabled("consent_enabled");
    }

    /** The consent form of the UMP SDK is used (remote-config flag consent_sdk_enabled; unset means off). */
    public static boolean isConsentSdkEnabled() {
        return TokenCheckTask.getInstance().isEnabled("consent_sdk_enabled");
    }

    /** A consent string that the consent platform stored under an IAB key (IABTCF_..., IABGPP_...), or null. */
    public static String getConsentString(String key) {
        Object value = getConsentPreferences().getAll().get(key);
        return value != null ? value.toString() : null;
    }

    /**
     * Builds the US privacy string. When fl_pre_migration_us_opt_out is set and either a US
     * section applies or fl_cmp_region_resolved is false, it uses section 7 with flags
     * (0,0,0,1,0), where the fourth place is SaleOptOut as in the constructor call below.
     * Otherwise it reads section 7's notice and opt-out fields from the stored GPP value, with
     * each missing field read as 0, and passes null flags when section 7 is absent.
     */
    public static String getUsPrivacyString() {
        String usPrivacyString = null;
        Integer notice = Integer.valueOf(7);

        if (getConsentPreferences().getBoolean("fl_pre_migration_us_opt_out", false) && (usNatApplies() || !getConsentPreferences().getBoolean("fl_cmp_region_resolved", false))) {
            // Preserve legacy US opt-out if needed
            usPrivacyString = Logger3.buildUsPrivacyString(CollectionsKt.listOf(notice), new ConsentNoticeFlags(0, 0, 0, 1, 0));
        }

        if (usPrivacyString != null) {
            return usPrivacyString;
        }

        List sectionIds = getGppSectionIds();
        List list = ConsentStringParser.fibonacciWeights;
        String gppString = getStringValue("");
        List gppSectionIds = getGppSectionIds();

        // Parse the GPP string for region 7
        List fields = (List) ConsentStringParser.sectionFieldsById.get(notice);
        // Null when ConsentStringParser has no field layout for section 7, or when the stored GPP
        // value has no section 7 among the listed IDs.
        Map usNatFields = (fields == null || (gppString = (String) ConsentStringParser.parseRestrictionsMap(gppString, gppSectionIds).get(notice)) == null) ? null : ConsentStringParser.parseFixedFields(gppString, fields);

        ConsentNoticeFlags consentNoticeFlags = null;
        if (usNatFields != null) {
            Integer sharingNotice = (Integer) usNatFields.get("SharingNotice");
            int sharingNoticeValue = sharingNotice != null ? sharingNotice.intValue() : 0;

            Integer saleOptOutNotice = (Integer) usNatFields.get("SaleOptOutNotice");
            int saleOptOutNoticeValue = saleOptOutNotice != null ? saleOptOutNotice.intValue() : 0;

            Integer targetedAdvertisingOptOutNotice = (Integer) usNatFields.get("TargetedAdvertisingOptOutNotice");
            int targetedAdvertisingOptOutNoticeValue = targetedAdvertisingOptOutNotice != null ? targetedAdvertisingOptOutNotice.intValue() : 0;

            Integer saleOptOut = (Integer) usNatFields.get("SaleOptOut");
            int saleOptOutValue = saleOptOut != null ? saleOptOut.intValue() : 0;

            Integer sharingOptOut = (Integer) usNatFields.get("SharingOptOut");
            consentNoticeFlags = new ConsentNoticeFlags(sharingNoticeValue, saleOptOutNoticeValue, targetedAdvertisingOptOutNoticeValue, saleOptOutValue, sharingOptOut != null ? sharingOptOut.intValue() : 0);
        }

        return Logger3.buildUsPrivacyString(sectionIds, consentNoticeFlags);
    }

    /**
     * Compares the stored text exactly with "1"; a missing key gives false.
     */
    public static boolean gdprApplies() {
        return Intrinsics.areEqual(getStringValue(""), "1");
    }

    /**
     * Splits the stored value on '_' and ',', trims each part and keeps those that parse as ints.
     * Example: "2_7" gives [2, 7], "7, x" gives [7], and a missing key gives an empty list.
     */
    public static List getGppSectionIds() {
        ArrayList arrayList;
        String p = getStringValue("");
        if (p != null) {
            ArrayList arrayList2 = new ArrayList();
            Iterator it = StringsKt.split(p, new char[]{'_', ','}, false, 0).iterator();
            while (it.hasNext()) {
                Integer sectionId = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) it.next()).toString());
                if (sectionId != null) {
                    arrayList2.add(sectionId);
                }
            }
            arrayList = arrayList2;
        } else {
            arrayList = null;
        }
        if (arrayList == null) {
            return CollectionsKt.emptyList();
        }
        return arrayList;
    }

    /**
     * True when a US section applies and any of its opt-out fields equals 1. Otherwise falls back
     * on the preserved flag, which counts while US applies or while the region is still
     * unresolved. Example: flag set, fl_cmp_region_resolved false and no sections gives true.
     */
    public static boolean isUsOptedOut() {
        if (usNatApplies()) {
            ArrayList<Object> m = getUsOptOutValues();
            if (!m.isEmpty()) {
                for (Object obj : m) {
                    if (((Number) obj).intValue() == 1) {
                        return true;
                    }
                }
            }
        }

        return getConsentPreferences().getBoolean("fl_pre_migration_us_opt_out", false) 
               && (usNatApplies() || !getConsentPreferences().getBoolean("fl_cmp_region_resolved", false));
    }

    /**
     * Requires both remote flags, a completed flow, and no fetch still pending. Under GDPR every
     * required purpose must be '1'. Example: "1011" passes at indexes 0, 2 and 3, while "110"
     * fails because index 3 is missing. Finally there must be no US sale opt-out.
     */
    public static boolean canUseFirstPartySignals() {
        if (isConsentEnabled() && isConsentSdkEnabled() && consentFlowCompleted && !consentEnabled) {
            if (gdprApplies()) {
                String p = getStringValue("IABTCF_PurposeConsents");
                if (p == null) {
                    return false;
                }
                for (Object purposeId : requiredPurposeIds) {
                    Character ch = StringsKt.getOrNull(p, ((Number) purposeId).intValue() - 1);
                    if (ch == null || ch.charValue() != '1') {
                        return false;
                    }
                }
            }
            return !isUsSaleOptOut();
        }
        return false;
    }

    /**
     * Opens the file through AppSessionManager's app context on every call, so it needs that
     * instance to be set up before any consent read.
     */
    public static SharedPreferences getConsentPreferences() {
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        Context context = appSessionManager.appContext;
        String preferencesName = context.getPackageName() + "_preferences";
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Any section ID of 7 or above counts, including IDs that usRegionCodes does not list, such as
     * 23.
     */
    public static boolean usNatApplies() {
        List<Integer> e = getGppSectionIds();
        if (!e.isEmpty()) {
            Iterator<Integer> it = e.iterator();
            while (it.hasNext()) {
                if (it.next().intValue() >= 7) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any opt-out field of any parsed section is 1 or 2; 0 or absent fields do not
     * count. onConsentFlowComplete uses this to decide whether the CMP already answered for the
     * US.
     */
    public static boolean hasUsChoiceRecorded() {
        ArrayList<Object> m = getUsOptOutValues();
        if (!m.isEmpty()) {
            for (Object obj : m) {
                int intValue = ((Number) obj).intValue();
                if (intValue == 1 || intValue == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any stored key passes the prefix test and is neither of the two excluded names; an
     * empty preferences file gives false.
     */
    public static boolean hasGppKeysFromOtherCmp() {
        Iterable<String> iterableEntrySet = getConsentPreferences().getAll().keySet();
        if (!(iterableEntrySet instanceof Collection) || !((Collection) iterableEntrySet).isEmpty()) {
            Iterator<String> it = iterableEntrySet.iterator();
            while (it.hasNext()) {
                String key = it.next();
                key.getClass();
                if (StringsKt.startsWith(key, "", false) && !key.equals("") && !key.equals("")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * isUsOptedOut wins first. Otherwise the third character of the US privacy string decides:
     * "1YYN" gives true, "1YNN" gives false, and a null or short string gives false.
     */
    public static boolean isUsSaleOptOut() {
        if (!isUsOptedOut()) {
            String usPrivacyString = getUsPrivacyString();
            if (usPrivacyString == null) {
                return false;
            }
            Character optOutChar = StringsKt.getOrNull(usPrivacyString, 2);
            if (optOutChar == null || optOutChar.charValue() != 'Y') {
                return false;
            }
        }
        return true;
    }

    /**
     * For each section of the stored GPP value that has a known field layout, collects its
     * SaleOptOut, SharingOptOut and TargetedAdvertisingOptOut values and skips absent ones. Values
     * keep section order, so two full US sections give six values.
     */
    public static ArrayList getUsOptOutValues() {
        List list = ConsentStringParser.fibonacciWeights;
        Map mapD = ConsentStringParser.parseRestrictionsMap(getStringValue(""), getGppSectionIds());
        ArrayList arrayList = new ArrayList();
        Iterator it = mapD.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            int iIntValue = ((Number) entry.getKey()).intValue();
            String str = (String) entry.getValue();
            List list2 = (List) ConsentStringParser.sectionFieldsById.get(Integer.valueOf(iIntValue));
            Iterable iterableW = CollectionsKt.emptyList();
            if (list2 != null) {
                LinkedHashMap linkedHashMapA = ConsentStringParser.parseFixedFields(str, list2);
                if (linkedHashMapA != null) {
                    Object[] objArr = new Integer[]{(Integer) linkedHashMapA.get("SaleOptOut"), (Integer) linkedHashMapA.get("SharingOptOut"), (Integer) linkedHashMapA.get("TargetedAdvertisingOptOut")};
                    ArrayList values = new ArrayList();
                    iterableW = values;
                    ArraysKt.filterNotNullTo(objArr, values);
                }
            }
            CollectionUtilsKt.addAllTo(iterableW, arrayList);
        }
        return arrayList;
    }

    /**
     * Runs FirstLaunchAction on the main thread, logs and reports the failure, then marks the flow
     * as not completed and not pending. tryRetrieveConsentStatus then skips until
     * clearAllConsentData recomputes consentEnabled, and canUseFirstPartySignals stays false.
     */
    public static void onError(FlipboardActivity flipboardActivity, RuntimeException runtimeException, String message) {
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        appSessionManager.runOnMain(new FirstLaunchAction(flipboardActivity, (byte) 1));
        FlipLogger flipLogger = logger;
        if (flipLogger.enabled) {
            Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "[onError] ".concat(message), runtimeException);
        }
        ErrorReporter2.report(message, runtimeException);
        consentFlowCompleted = false;
        consentEnabled = false;
        consentRelay.getClass();
        // Notifies listeners so that anything waiting on the consent outcome can continue after a
        // failure.
        consentRelay.subject.onNext("");
    }

    /**
     * Reconciles stored keys with the UMP answer in a fixed order: legacy keys first, then US keys
     * superseded by a recorded choice, then a default written into the US national GPP section
     * when no choice exists. Only after that does it mark the flow complete and notify
     * consentRelay.
     */
    public static void onConsentFlowComplete() {
        FlipLogger flipLogger = logger;
        if (flipLogger.enabled) {
            Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "[onConsentFlowComplete] >>");
        }
        ArrayList sourcepointKeys = getSourcepointKeys();
        if (!sourcepointKeys.isEmpty()) {
            ArrayList keysToRemove = new ArrayList(sourcepointKeys);
            // Also removes one more stored key when GDPR does not apply and that key holds a
            // value.
            if (!gdprApplies() && getStringValue("") != null) {
                keysToRemove.add("");
            }
            SharedPreferences.Editor editorEdit = getConsentPreferences().edit();
            Iterator it = keysToRemove.iterator();
            while (it.hasNext()) {
                editorEdit.remove((String) it.next());
            }
            editorEdit.apply();
            if (flipLogger.enabled) {
                Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "Removed Sourcepoint SDK keys, and any TC string left for a regime Google excludes: " + keysToRemove);
            }
        }
        ArrayList usKeysToRemove = new ArrayList();
        boolean hasUsChoice = hasUsChoiceRecorded();
        // Drops the legacy US privacy string once a GPP US choice exists, or when the other stored
        // value is missing.
        if ((getStringValue("") == null || hasUsChoice) && getConsentPreferences().contains("IABUSPrivacy_String")) {
            usKeysToRemove.add("IABUSPrivacy_String");
        }
        // A recorded CMP choice replaces the preserved opt-out, so the flag is removed and stops
        // overriding isUsOptedOut.
        if (hasUsChoice && getConsentPreferences().getBoolean("fl_pre_migration_us_opt_out", false)) {
            usKeysToRemove.add("fl_pre_migration_us_opt_out");
        }
        if (!usKeysToRemove.isEmpty()) {
            SharedPreferences.Editor editorEdit2 = getConsentPreferences().edit();
            Iterator it2 = usKeysToRemove.iterator();
            while (it2.hasNext()) {
                editorEdit2.remove((String) it2.next());
            }
            editorEdit2.apply();
            if (flipLogger.enabled) {
                Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "Removed US state Google's answer supersedes: " + usKeysToRemove);
            }
        }
        // Uses hasUsChoiceRecorded again after the removals above; those only touch keys it does
        // not read, so the result is unchanged.
        if (usNatApplies() && !hasUsChoiceRecorded()) {
            boolean preMigrationOptOut = getConsentPreferences().getBoolean("fl_pre_migration_us_opt_out", false);
            // The preserved opt-out is always written; the plain default is skipped when the
            // remote ad config disables it.
            if (preMigrationOptOut || !AdConfig.current().getDisableUsNatRegimeDefault()) {
                String gppString = getStringValue("");
                List list = ConsentStringParser.fibonacciWeights;
                // A preserved opt-out writes 1 into all three opt-out fields; otherwise 2 is
                // written.
                int optOutValue = preMigrationOptOut ? 1 : 2;
                Iterable iterable = ConsentStringParser.noticeNames;
                // Sizes the map from the notice list with a floor of 16; every notice field is set
                // to 1.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap noticeValues = new LinkedHashMap(capacity);
                Iterator it3 = iterable.iterator();
                while (it3.hasNext()) {
                    noticeValues.put((String) it3.next(), 1);
                }
                // In the merged map the later pairs win, so the three opt-out fields override any
                // entry of the same name from the notice list.
                Map fieldValues = MapsKt.plus(noticeValues, MapsKt.mapOf(new Pair[]{new Pair("SaleOptOut", Integer.valueOf(optOutValue)), new Pair("SharingOptOut", Integer.valueOf(optOutValue)), new Pair("TargetedAdvertisingOptOut", Integer.valueOf(optOutValue))}));
                String updatedGppString;
                // Rewrites the US national section of the GPP string with the chosen opt-out values
                encodeGpp:
                {
                    // Each check below that fails leaves the block and falls through to a null
                    // result. The checks are: at least two parts, a parseable header, as many
                    // section IDs as sections, and section 7 present.
                    if (gppString != null) {
                        List<String> gppParts = StringsKt.split(gppString, new char[]{}, false, 0);
                        if (gppParts.size() >= 2) {
                            ArrayList sectionIds = ConsentStringParser.parseVendorIds(gppParts.get(0));
                            if (sectionIds != null) {
                                List sections = CollectionsKt.drop(gppParts, 1);
                                if (sectionIds.size() == sections.size()) {
                                    int usNatIndex = sectionIds.indexOf(7);
                                    if (usNatIndex >= 0) {
                                        // Keeps the core before the first '.' and re-attaches any
                                        // subsections after re-encoding, so only the core bits
                                        // change.
                                        String usNatCore = StringsKt.substringBefore((String) sections.get(usNatIndex), '.', (String) sections.get(usNatIndex));
                                        String usNatSubsections = StringsKt.substringAfter((String) sections.get(usNatIndex), '.', "");
                                        String coreBits = ConsentStringParser.decodeBase64ToBits(usNatCore);
                                        if (coreBits != null) {
                                            StringBuilder sb = new StringBuilder(coreBits);
                                            // Walks the core fields in order as (name, width)
                                            // pairs and overwrites each field that has a new value
                                            // with its binary form padded to the width. Example:
                                            // width 2, value 1 gives "01", and value 2 gives "10".
                                            Iterator it4 = ConsentStringParser.coreSectionFields.iterator();
                                            int bitOffset = 0;
                                            while (true) {
                                                if (!it4.hasNext()) {
                                                    String bits = sb.toString();
                                                    String encoded;
                                                    // Only whole 6-bit groups can be re-encoded; each
                                                    // group indexes the URL-safe base64 alphabet.
                                                    // Example: "000001" maps to 'B'.
                                                    if (bits.length() % 6 != 0) {
                                                        encoded = null;
                                                    } else {
                                                        StringBuilder base64 = new StringBuilder(bits.length() / 6);
                                                        // Start of the last 6-bit chunk. Example: 18 bits
                                                        // give 12, so chunks start at 0, 6 and 12.
                                                        int lastChunkStart = ProgressionUtilKt.getProgressionLastElement(0, bits.length() - 1, 6);
                                                        if (lastChunkStart >= 0) {
                                                            int chunkStart = 0;
                                                            while (true) {
                                                                String chunk = bits.substring(chunkStart, chunkStart + 6);
                                                                CharsKt.checkRadix(2);
                                                                base64.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".charAt(Integer.parseInt(chunk, 2)));
                                                                if (chunkStart == lastChunkStart) {
                                                                    break;
                                                                }
                                                                chunkStart += 6;
                                                            }
                                                        }
                                                        encoded = base64.toString();
                                                    }
                                                    if (encoded == null) {
                                                        break;
                                                    }
                                                    if (usNatSubsections.length() != 0) {
                                                        encoded = encoded + "." + usNatSubsections;
                                                    }
                                                    List header = CollectionsKt.listOf(gppParts.get(0));
                                                    ArrayList newSections = new ArrayList(CollectionsKt.collectionSizeOrDefault(sections, 10));
                                                    int index = 0;
                                                    // Copies every section unchanged except the one at
                                                    // the section-7 index, which takes the re-encoded
                                                    // value.
                                                    for (Object obj : sections) {
                                                        int nextIndex = index + 1;
                                                        if (index < 0) {
                                                            CollectionsKt.throwIndexOverflow();
                                                            throw null;
                                                        }
                                                        if (index == usNatIndex) {
                                                            obj = encoded;
                                                        }
                                                        newSections.add((String) obj);
                                                        index = nextIndex;
                                                    }
                                                    updatedGppString = CollectionsKt.joinToString(CollectionsKt.plus(header, newSections), "~", "", "", -1, "...", null);
                                                    break encodeGpp;
                                                }
                                                Pair field = (Pair) it4.next();
                                                String fieldName = (String) field.getFirst();
                                                int fieldWidth = ((Number) field.getSecond()).intValue();
                                                int fieldEnd = bitOffset + fieldWidth;
                                                // A field that runs past the decoded bits leaves the
                                                // loop, and the method writes nothing.
                                                if (fieldEnd > coreBits.length()) {
                                                    break;
                                                }
                                                Integer value = (Integer) fieldValues.get(fieldName);
                                                if (value != null) {
                                                    int intValue = value.intValue();
                                                    CharsKt.checkRadix(2);
                                                    String valueBits = Integer.toString(intValue, 2);
                                                    valueBits.getClass();
                                                    sb.replace(bitOffset, fieldEnd, StringsKt.padStart(valueBits, fieldWidth, '0'));
                                                }
                                                bitOffset = fieldEnd;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    updatedGppString = null;
                }
                // Writes only when the string changed. The legacy string and the preserved flag
                // are removed in the same edit because the GPP value now carries the choice.
                if (updatedGppString != null && !updatedGppString.equals(gppString)) {
                    SharedPreferences.Editor editorEdit3 = getConsentPreferences().edit();
                    editorEdit3.putString("", updatedGppString);
                    editorEdit3.remove("IABUSPrivacy_String");
                    editorEdit3.remove("fl_pre_migration_us_opt_out");
                    editorEdit3.apply();
                    if (flipLogger.enabled) {
                        Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "No US choice recorded by the CMP; wrote the " + (preMigrationOptOut ? "Sourcepoint-era opt-out" : "opt-out regime default") + " into the GPP string: " + updatedGppString);
                    }
                }
            }
        }
        if (flipLogger.enabled) {
            Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "   US Nat applies: " + usNatApplies() + ", US Nat consent: " + getStringValue("") + "" + getStringValue("") + ", CCPA consent: " + getUsPrivacyString());
        }
        if (flipLogger.enabled) {
            Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "   GDPR applies: " + gdprApplies() + ", consent: " + getStringValue(""));
        }
        // These flags are set before the logging below, because canUseFirstPartySignals needs
        // consentFlowCompleted true and consentEnabled false. The relay then fires after them, so
        // listeners see the completed state.
        loadingMessage = false;
        consentFlowCompleted = true;
        consentEnabled = false;
        if (flipLogger.enabled) {
            Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "   First-party signals: " + canUseFirstPartySignals() + " (resolved " + (isConsentEnabled() && isConsentSdkEnabled() && consentFlowCompleted && !consentEnabled) + ", US sale opt-out " + isUsSaleOptOut() + ")");
        }
        consentRelay.getClass();
        consentRelay.subject.onNext("");
        if (flipLogger.enabled) {
            Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "<< [onConsentFlowComplete]");
        }
    }

    /**
     * Returns the stored value of any type as text, passed through ViewUtils2.nullIfBlank; a
     * missing key gives null.
     */
    public static String getStringValue(String key) {
        String value;
        Object stored = getConsentPreferences().getAll().get(key);
        return (stored == null || (value = (String) ViewUtils2.nullIfBlank(stored.toString())) == null) ? null : value;
    }

    /**
     * Removes the prefix-matched keys and fl_cmp_region_resolved, then resets UMP so its stored
     * answer matches the cleared keys. After this, isUsOptedOut and getUsPrivacyString treat the
     * region as unresolved again.
     */
    public static void removeGppKeysFromOtherCmp(Context context) {
        if (hasGppKeysFromOtherCmp()) {
            Iterable<String> iterableEntrySet = getConsentPreferences().getAll().keySet();
            ArrayList arrayList = new ArrayList();
            for (String str : iterableEntrySet) {
                str.getClass();
                if (StringsKt.startsWith(str, "", false)) {
                    arrayList.add(str);
                }
            }
            SharedPreferences.Editor editorEdit = getConsentPreferences().edit();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                editorEdit.remove((String) it.next());
            }
            editorEdit.remove("fl_cmp_region_resolved");
            editorEdit.apply();
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(context);
            consentInformation.reset();
            FlipLogger flipLogger = logger;
            if (flipLogger.enabled) {
                Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "Removed " + arrayList.size() + " GPP keys written by another CMP, and reset UMP to match");
            }
        }
    }

    /**
     * Outside staging, the sync ID is a SHA-256 digest of "sampleapp-consent:" plus the user ID,
     * each byte formatted by ResultMapper. A user ID of "0" sends no sync ID. In staging, testing
     * is forced and device hashes come from a comma- or space-separated preference, trimmed and
     * with empties dropped, so "a, b,,c" adds a, b and c.
     */
    public static ConsentRequestParameters buildConsentRequestParameters(Context context) {
        try {
            String strDigestToString;
            ConsentRequestParameters.Builder holderWrapper = new ConsentRequestParameters.Builder();
            if (!AppPreferences.get().getBoolean("pref_key_use_consent_staging_environment", false)) {
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                String userId = appSessionManager.getCurrentAccount().userId;
                String syncUserId = Intrinsics.areEqual(userId, "0") ? null : userId;
                if (syncUserId == null) {
                    strDigestToString = null;
                } else {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    byte[] bytes = "sampleapp-consent:".concat(syncUserId).getBytes(Charsets.UTF_8);
                    bytes.getClass();
                    byte[] bArrDigest = messageDigest.digest(bytes);
                    bArrDigest.getClass();
                    strDigestToString = ArraysKt.joinToString(bArrDigest, "", "", "", -1, "...", b -> (CharSequence) new ResultMapper((byte) 25).invoke(b));
                }
            } else {
                strDigestToString = null;
            }
            if (strDigestToString != null) {
                holderWrapper.setConsentSyncId(strDigestToString);
            }
            if (AppPreferences.get().getBoolean("pref_key_use_consent_staging_environment", false)) {
                ConsentDebugSettings.Builder multiTypeHolder = new ConsentDebugSettings.Builder(context);
                multiTypeHolder.setForceTesting(true);
                String string = getConsentPreferences().getString("consent_debug_device_hashes", null);
                if (string != null) {
                    Iterable iterableM0 = StringsKt.split(string, new char[]{',', ' '}, false, 0);
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableM0, 10));
                    Iterator it = iterableM0.iterator();
                    while (it.hasNext()) {
                        arrayList.add(StringsKt.trim((CharSequence) it.next()).toString());
                    }
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        if (((String) next).length() > 0) {
                            arrayList2.add(next);
                        }
                    }
                    Iterator it3 = arrayList2.iterator();
                    while (it3.hasNext()) {
                        multiTypeHolder.addTestDeviceHashedId((String) it3.next());
                    }
                }
                holderWrapper.setConsentDebugSettings(multiTypeHolder.build());
            }
            return holderWrapper.build();
        } catch (Throwable throwable) {
            // MessageDigest.getInstance can throw a checked exception; sneakyThrow rethrows it
            // unchanged without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns a new list of the keys that pass the prefix test; the caller may change it without
     * affecting the stored file.
     */
    public static ArrayList getSourcepointKeys() {
        Set<String> setKeySet = getConsentPreferences().getAll().keySet();
        ArrayList arrayList = new ArrayList();
        for (String str : setKeySet) {
            str.getClass();
            if (StringsKt.startsWith(str, "", false)) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    /**
     * Returns true only when a request was actually sent. The guards run in order: both remote
     * flags off, status already fetched, or a request already loading each return false with a log
     * line.
     */
    public static final boolean tryRetrieveConsentStatus(final FlipboardActivity flipboardActivity) {
        String name = flipboardActivity.getClass().getSimpleName();
        boolean sdkEnabled = isConsentSdkEnabled();
        FlipLogger flipLogger = logger;
        if (!sdkEnabled && !isConsentEnabled()) {
            if (flipLogger.enabled) {
                Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "[tryRetrieveConsentStatus] entry point: " + name + ", skipping (consent disabled)");
            }
            return false;
        }
        if (!consentEnabled) {
            if (flipLogger.enabled) {
                Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "[tryRetrieveConsentStatus] entry point: " + name + ", skipping (consent status already retrieved)");
            }
            return false;
        }
        if (loadingMessage) {
            if (flipLogger.enabled) {
                Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "[tryRetrieveConsentStatus] entry point: " + name + ", skipping (already loading message)");
            }
            return false;
        }
        loadingMessage = true;
        // The incremented count is captured for both callbacks, so they can be matched against
        // requestCount when they run.
        final int i = requestCount + 1;
        requestCount = i;
        // Migration must come before the removal on the next line, since it reads the very keys
        // that removal deletes.
        migrateSourcepointUsOptOut();
        removeGppKeysFromOtherCmp(flipboardActivity);
        if (flipLogger.enabled) {
            Log.d(flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name, "[tryRetrieveConsentStatus] entry point: " + name + ", requesting consent info");
        }
        String string = flipboardActivity.getString(R.string.loading);
        Logger3.trace("FlipboardActivity:showProgressDialog");
        ProgressDialogFragment progressDialogFragment = flipboardActivity.progressDialog;
        // Reuses an existing dialog and only updates its message. Otherwise it creates a
        // cancelable dialog and posts a runnable that shows it after 500 ms.
        if (progressDialogFragment != null) {
            progressDialogFragment.message = string;
            android.app.ProgressDialog progressDialog = (android.app.ProgressDialog) progressDialogFragment.getDialog();
            if (progressDialog != null) {
                progressDialog.setMessage(string);
            }
        } else {
            ProgressDialogFragment progressDialogFragment2 = new ProgressDialogFragment();
            flipboardActivity.progressDialog = progressDialogFragment2;
            progressDialogFragment2.message = string;
            progressDialogFragment2.setCancelable(true);
            flipboardActivity.progressDialog.dismissOnTouchOutside = true;
            LoadingDialogRunnable loadingDialogRunnable = new LoadingDialogRunnable(flipboardActivity, (byte) 1);
            flipboardActivity.pendingDialogRunnable = loadingDialogRunnable;
            flipboardActivity.flipboardApp.postDelayed(loadingDialogRunnable, 500L);
        }
        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(flipboardActivity);
        // Starts the async UMP update with this run's parameters; the success callback receives
        // the ConsentInformation and the activity along with the request number.
        consentInformation.requestConsentInfoUpdate(flipboardActivity, buildConsentRequestParameters(flipboardActivity), new MultiCallback2(i, consentInformation, flipboardActivity), new ConsentInfoUpdateFailureHandler(i, flipboardActivity));
        return true;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the original throwable propagates as-is;
        // the declared return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
