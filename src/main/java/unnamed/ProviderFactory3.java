/*
 * Acts as one Action whose invoke result is chosen by variant, so each variant works as a separate
 * factory. Most cases return a PreferenceProperty that binds a key in the default or secure
 * preferences to a default value and a matching getter and setter. Others return serializers or
 * singletons, a scope, a small buffer or pair, an HTTP API client or an image disk cache sized from the user's
 * setting (kinds left out: ProviderFactory3UnreachableKinds). A few cases act instead: one stores a flag
 * and returns the unit value, and one always throws.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.File;
import java.util.Iterator;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProviderFactory3 implements Action {
   /**
    * Chosen at construction and fixed for the object's life.
    */
   public final byte variant;

   public ProviderFactory3(byte variant) {
      this.variant = variant;
   }

   /**
    * Takes an owner but keeps only variant.
    */
   public ProviderFactory3(ProviderOwner owner, byte variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke() {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      Object result = null;
      switch (variant) {
      case 0: {
         SharedPreferences preferences = AppPreferences.getPreferences();
         // String keys default to null and use the string-set or string getter and setter to match
         // how the value is stored.
         return new PreferenceProperty(preferences, "pref_key_detail_banner_ad_unit_id_custom_overrides_set", null, StringSetReader.INSTANCE, EditorPutStringSet.INSTANCE);
      }
      case 1: {
         SharedPreferences preferences = AppPreferences.getPreferences();
         return new PreferenceProperty(preferences, "pref_key_preroll_ad_unit_id_override", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
      }
      case 2: {
         SharedPreferences preferences = AppPreferences.getPreferences();
         return new PreferenceProperty(preferences, "pref_key_gam_test_device_id", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
      }
      case 3: {
         SharedPreferences preferences = AppPreferences.getPreferences();
         return new PreferenceProperty(preferences, "pref_key_flcpm_override", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
      }
      case 4: {
         SharedPreferences preferences = AppPreferences.getPreferences();
         // Boolean keys pass a boxed default, here FALSE.
         return new PreferenceProperty(preferences, "helpshift_x_fcm_key_registered", Boolean.FALSE, SharedPreferencesGetBoolean.GET_BOOLEAN, SharedPreferencesPutBoolean.PUT_BOOLEAN);
      }
      case 5:
         // apply() queues the write without waiting for it; the case then returns the unit value
         // like the other side-effect cases.
         AppPreferences.getPreferences().edit().putBoolean("has_seen_user_comm_search_more_topics_tooltip", true).apply();
         return unit;
      case 6:
         // Reaching this case means the requested value was never provided, so it always throws.
         throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
      case 8:
         return (AppScope) ScopeProvider.lazyScope.getValue();
      case 10:
         return null;
      case 11:
      case 12:
         return unit;
      case 15: {
         PreferenceKey key = PreferenceKeys.ITEM_DISPLAY_MODE_TOGGLE;
         SharedPreferences preferences = AppPreferences.getSecurePreferences();
         // Unlike the earlier properties this one reads the secure preferences and defaults to
         // TRUE.
         return new PreferenceProperty(preferences, "pref_key_item_display_mode_toggle", Boolean.TRUE, SharedPreferencesGetBoolean.GET_BOOLEAN, SharedPreferencesPutBoolean.PUT_BOOLEAN);
      }
      case 16: {
         AppSessionManager session = AppSessionManager.instance;
         // A new client is built from the sync manager's client builder with one extra
         // interceptor, and then becomes the API builder's client.
         OkHttpClient.Builder clientBuilder = session.getSyncManager().httpClient.newBuilder();
         clientBuilder.interceptors().add(new NetworkInterceptor());
         OkHttpClient client = clientBuilder.build();
         Retrofit.Builder apiBuilder = new Retrofit.Builder();
         // A base URL saved in the tracker override setting wins over the built-in one.
         apiBuilder.baseUrl(AppPreferences.get().getString("pref_key_jira_base_url_override", "https://tracker.example/rest/api/2/"));
         apiBuilder.client(client);
         apiBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
         com.google.gson.Gson gson = GsonHelper.gson;
         // Without the shared JSON codec the null-pointer helper is called and result stays null.
         if (gson != null) {
            apiBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            result = (JiraIssueApi) apiBuilder.build().create(JiraIssueApi.class);
         } else {
            ConfigHelper.throwNullPointer("gson == null");
         }
         return result;
      }
      case 17:
         return ExceptionSerializer.INSTANCE;
      case 18:
         return ErrorBodySerializer.INSTANCE;
      case 19:
         return ErrorCodeSerializer.INSTANCE;
      case 20:
         return ErrorStatusSerializer.INSTANCE;
      case 21:
         return ErrorDetailSerializer.INSTANCE;
      case 22:
         return new BoundedBuffer(3);
      case 23:
         return new IntPair(0, 0);
      case 24: {
         // Cases 24 to 28 store strings with null defaults and longs with 0 defaults, all in the
         // secure preferences.
         SharedPreferences preferences = AppPreferences.getSecurePreferences();
         return new PreferenceProperty(preferences, "liveramp_last_email_used", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
      }
      case 25: {
         SharedPreferences preferences = AppPreferences.getSecurePreferences();
         return new PreferenceProperty(preferences, "liveramp_envelope_id", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
      }
      case 26: {
         SharedPreferences preferences = AppPreferences.getSecurePreferences();
         return new PreferenceProperty(preferences, "liveramp_google_envelope_id", null, StringReader.INSTANCE, EditorPutString.INSTANCE);
      }
      case 27: {
         SharedPreferences preferences = AppPreferences.getSecurePreferences();
         return new PreferenceProperty(preferences, "liveramp_envelope_created_at", 0L, LongPreferenceReader.INSTANCE, LongPreferenceWriter.INSTANCE);
      }
      case 28: {
         SharedPreferences preferences = AppPreferences.getSecurePreferences();
         return new PreferenceProperty(preferences, "liveramp_envelope_last_refresh_time", 0L, LongPreferenceReader.INSTANCE, LongPreferenceWriter.INSTANCE);
      }
      default: {
         AppSessionManager session = AppSessionManager.instance;
         File directory = new File(session.appContext.getCacheDir(), "image-download-cache");
         // The saved size is matched by display name; a missing setting falls back to MB_128's
         // name.
         String selectedSize = AppPreferences.getPreferences().getString("cache_size", CacheSize.MB_128.getDisplayName());
         Iterator iterator = CacheSize.getEntries().iterator();
         while (iterator.hasNext()) {
            Object entry = iterator.next();
            if (GsonHelper.equalsNullable(((CacheSize) entry).getDisplayName(), selectedSize)) {
               // The first entry whose name matches wins; if none matches, result stays null.
               result = entry;
               break;
            }
         }
         // A null size falls back to MB_128 before the minimum is applied. For example, an entry
         // of 16 is raised to 32 and gives 32 * 1048576 = 33554432 bytes.
         CacheSize size = (CacheSize) result;
         // At least 32 MB, converted to bytes.
         int bytes = Math.max(32, (size == null ? CacheSize.MB_128 : size).getSizeMegabytes()) * 1048576;
         return new ImageDiskCache(directory, bytes);
      }
      }
   }

   /** The back-arrow icon of a header, a drawable resource. */
   public static int backIcon() {
      return flipboard.app.R.drawable.ic_arrow_back;
   }
}
