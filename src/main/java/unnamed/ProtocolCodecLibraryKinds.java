/*
 * Library code that the original build merged into ProtocolCodec: kotlin-reflect's annotation
 * check, Compose's zero corner size, media3's no-op extractor output, zxing's barcode writer
 * choice, Firebase Sessions' datastore serializer for session configs, OkHttp's length-prefixed
 * protocol list, Branch's configuration snapshot, and Rx/default-value stubs. Moved here
 * verbatim; left out of the build because it needs the libraries' internals. No app code uses it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.model.BoardsResponse;
import flipboard.model.TocSection;
import flipboard.model.TopicInfo;
import flipboard.service.Section$Meta;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import kotlinx.serialization.KSerializer;
import org.json.JSONException;
import org.json.JSONObject;

final class ProtocolCodecLibraryKinds {
   // ProtocolCodec.java, first-commit lines 48-52 (Compose node setters and layout-node mapper)
   public static final ComposableActions ACTIONS_KIND_14 = new ComposableActions((byte)14);
   public static final ComposableActions ACTIONS_KIND_15 = new ComposableActions((byte)15);
   public static final ComposableActions ACTIONS_KIND_16 = new ComposableActions((byte)16);
   public static final ComposableActions ACTIONS_KIND_17 = new ComposableActions((byte)17);
   public static final ResultMapper RESULT_MAPPER = new ResultMapper((byte)23);

   // ProtocolCodec.java, first-commit line 62
   /**
    * Every field is null; getDefaultValue returns this shared instance.
    */
   public static final SessionConfig DEFAULT_SESSION_CONFIG = new SessionConfig((Boolean)null, (String)null, (Boolean)null, (Boolean)null, (String)null);

   // ProtocolCodec.java, first-commit line 132
   @Override
   public boolean convert(Descriptor descriptor, TypeWithAnnotations typeWithAnnotations) {
      return !typeWithAnnotations.getAnnotations().hasAnnotation(ExtensionAnnotations.INSTANCE);
   }

   // ProtocolCodec.java, first-commit line 137
   @Override
   public float getFraction(long size, ScreenDensity density) {
      return 0.0F;
   }

   // ProtocolCodec.java, first-commit line 189
   @Override
   public Boolean getDefaultResult() {
      return Boolean.TRUE;
   }

   // ProtocolCodec.java, first-commit line 202
   @Override
   public Object getDefaultValue() {
      return DEFAULT_SESSION_CONFIG;
   }

   // ProtocolCodec.java, first-commit line 207
   @Override
   public void run() {
   }

   // ProtocolCodec.java, first-commit line 211
   /**
    * Like start and openTrack, refuses every call by throwing UnsupportedOperationException.
    */
   @Override
   public void setListener(StreamListener listener) {
      throw new UnsupportedOperationException();
   }

   // ProtocolCodec.java, first-commit line 219
   @Override
   public CodeMatrix encode(String contents, CodeFormat format, EnumMap hints) {
      BarcodeWriter writer;
      switch(format) {
      case EAN_8:
         writer = new EanUpcWriter((byte)1);
         break;
      case UPC_E:
         writer = new EanUpcWriter((byte)2);
         break;
      case EAN_13:
         writer = new EanUpcWriter((byte)0);
         break;
      case UPC_A:
         writer = new UpcAWriter((byte)16);
         break;
      case QR_CODE:
         writer = new QrPdfWriter((byte)29);
         break;
      case CODE_39:
         writer = new LinearCodeWriter((byte)2);
         break;
      case CODE_93:
         writer = new LinearCodeWriter((byte)3);
         break;
      case CODE_128:
         writer = new LinearCodeWriter((byte)1);
         break;
      case ITF:
         writer = new LinearCodeWriter((byte)0);
         break;
      case PDF_417:
         writer = new QrPdfWriter((byte)28);
         break;
      case CODABAR:
         writer = new CodabarWriter();
         break;
      case DATA_MATRIX:
         writer = new TwoDCodeWriter((byte)21);
         break;
      case AZTEC:
         writer = new TwoDCodeWriter((byte)18);
         break;
      default:
         // Any format without a case reaches Checks.fail, and null is returned if that call comes
         // back normally.
         Checks.fail("No encoder available for format ".concat(String.valueOf(format)));
         return null;
      }

      return writer.encode(contents, format, hints);
   }

   // ProtocolCodec.java, first-commit line 272
   @Override
   public Object readFrom(InputStream stream, Continuation2 continuation) throws DataCorruptionException {
      try {
         JsonFormat json = JsonFormat.INSTANCE;
         byte[] bytes = RxActions.readAll(stream);
         String text = new String(bytes, CharsetHolder.charset);
         return (SessionConfig)json.decodeFromString(text, (KSerializer)SessionConfig.Companion.serializer());
      } catch (Exception e) {
         throw new DataCorruptionException("Cannot parse session configs", e);
      }
   }

   // ProtocolCodec.java, first-commit line 284
   @Override
   public void start() {
      throw new UnsupportedOperationException();
   }

   // ProtocolCodec.java, first-commit line 289
   @Override
   public TrackStream openTrack(int id, int trackType) {
      throw new UnsupportedOperationException();
   }

   // ProtocolCodec.java, first-commit line 294
   @Override
   public Object writeTo(Object value, OutputStream stream, Continuation2 continuation) throws IOException {
      SessionConfig config = (SessionConfig)value;
      byte[] bytes = JsonFormat.INSTANCE.encodeToString((KSerializer)SessionConfig.Companion.serializer(), config).getBytes(CharsetHolder.charset);
      ((FileOutputStream)((StreamWrapper)stream).delegate).write(bytes);
      return UnitValue.INSTANCE;
   }

   // ProtocolCodec.java, first-commit line 302
   // Each protocol name is written with its length in front of it.
   public static byte[] encodeProtocols(List list) {
      // protocolsToStrings has already dropped HTTP/1.0, so only the remaining names are encoded,
      // in list order, and each prefix is String.length, a count of chars.
      ReadBuffer buffer = new ReadBuffer();
      for (String protocol : (ArrayList<String>)protocolsToStrings(list)) {
         buffer.writeByte(protocol.length());
         buffer.writeString(protocol);
      }

      return buffer.toByteArray(buffer.data);
   }

   // ProtocolCodec.java, first-commit line 413
   /**
    * Copies several flags from the client singleton's prefs into JSON. Each read fetches the
    * singleton again and treats a missing client or prefs as false, or as "unknown" for the key
    * source.
    */
   public static JSONObject getConfigurationJson() {
      JSONObject result;
      try {
         JSONObject json = new JSONObject();
         BranchClient client = BranchClient.getInstance();
         boolean deferInit = false;
         BranchPrefs prefs;
         boolean delayedInitUsed;
         if (client != null && (prefs = client.prefs) != null) {
            delayedInitUsed = prefs.getBoolean("bnc_delayed_session_init_used");
         } else {
            delayedInitUsed = false;
         }

         json.put("expectDelayedSessionInitialization", delayedInitUsed);
         json.put("testMode", BranchConfig.testMode);
         BranchClient client1 = BranchClient.getInstance();
         BranchPrefs prefs1;
         boolean instantDeepLinking;
         if (client1 != null && (prefs1 = client1.prefs) != null) {
            instantDeepLinking = prefs1.getBoolean("bnc_instant_deep_linking_enabled");
         } else {
            instantDeepLinking = false;
         }

         json.put("instantDeepLinkingEnabled", instantDeepLinking);
         BranchClient client2 = BranchClient.getInstance();
         if (client2 != null) {
            BranchPrefs prefs2 = client2.prefs;
            if (prefs2 != null) {
               deferInit = prefs2.getBoolean("bnc_defer_init_for_plugin_runtime");
            }
         }

         json.put("deferInitForPluginRuntime", deferInit);
         BranchClient client3 = BranchClient.getInstance();
         String fallbackSource = null;
         BranchPrefs prefs3;
         String keySource;
         if (client3 != null && (prefs3 = client3.prefs) != null) {
            keySource = prefs3.getString("bnc_branch_key_source");
         } else {
            keySource = null;
         }

         String unknown = "unknown";
         // A null key source is written as "unknown" rather than being left out.
         json.put("branch_key_source", keySource == null ? "unknown" : keySource);
         BranchClient client4 = BranchClient.getInstance();
         if (client4 != null) {
            BranchPrefs prefs4 = client4.prefs;
            if (prefs4 != null) {
               fallbackSource = prefs4.getString("bnc_branch_key_source");
            }
         }

         // Reads the same pref as branch_key_source and is true only when that stored string
         // equals "branchKey"; a missing value becomes "unknown" and so gives false.
         json.put("branch_key_fallback_used", (fallbackSource != null ? fallbackSource : unknown).equals("branchKey"));
         return json;
      } catch (NullPointerException e) {
         BranchLogger.error("Error serializing configuration - null reference: " + e.getMessage());
         result = new JSONObject();
      } catch (JSONException e) {
         BranchLogger.error("Error serializing configuration - JSON error: " + e.getMessage());
         result = new JSONObject();
      } catch (Exception e) {
         BranchLogger.error("Error serializing configuration - unexpected error: " + e.getMessage());
         result = new JSONObject();
      }

      return result;
   }
}
