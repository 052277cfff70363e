/*
 * Acts as a multi-purpose callback whose behaviour in accept, test and toString is chosen by the
 * byte type given at construction. The static constants are shared, preconfigured instances, so a
 * caller gets a behaviour by picking a constant. The other interface methods ignore type: some
 * return fixed defaults, several throw UnsupportedOperationException, and readFrom with writeTo
 * form a JSON round trip for SessionConfig. The static helpers build a length-prefixed protocol
 * list, a home carousel Intent, two Compose text styles and a configuration JSON snapshot, and
 * they share no state with the instances.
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

public class ProtocolCodec implements ThrowingConsumer, ItemFilter2, Sink, DefaultsHolder, io.reactivex.rxjava3.functions.Predicate, Transformer, androidx.datastore.core.Serializer {
   /**
    * The byte given to each constant picks its branch in accept and test. For example,
    * BOARDS_SAVER (0) falls to accept's default branch, while AD_ERROR_REPORTER (1) and
    * ERROR_LOGGER (2) take the Throwable cases.
    */
   public static final ProtocolCodec BOARDS_SAVER = new ProtocolCodec((byte)0);
   public static final ProtocolCodec AD_ERROR_REPORTER = new ProtocolCodec((byte)1);
   public static final ProtocolCodec ERROR_LOGGER = new ProtocolCodec((byte)2);
   public static final ProtocolCodec INSTANCE_KIND_3 = new ProtocolCodec((byte)3);
   public static final ProviderFactory PROVIDER_FACTORY = new ProviderFactory((byte)8);
   public static final ComposableActions ACTIONS_KIND_14 = new ComposableActions((byte)14);
   public static final ComposableActions ACTIONS_KIND_15 = new ComposableActions((byte)15);
   public static final ComposableActions ACTIONS_KIND_16 = new ComposableActions((byte)16);
   public static final ComposableActions ACTIONS_KIND_17 = new ComposableActions((byte)17);
   public static final ResultMapper RESULT_MAPPER = new ResultMapper((byte)23);
   public static final ProtocolCodec INSTANCE_KIND_4 = new ProtocolCodec((byte)4);
   public static final ProtocolCodec INSTANCE_KIND_6 = new ProtocolCodec((byte)6);
   public static final ProtocolCodec SWIPE_ACTION_FILTER = new ProtocolCodec((byte)7);
   public static final ProtocolCodec INSTANCE_KIND_8 = new ProtocolCodec((byte)8);
   public static final ProtocolCodec INSTANCE_KIND_9 = new ProtocolCodec((byte)9);
   public static final ProtocolCodec INSTANCE_KIND_10 = new ProtocolCodec((byte)10);
   public static final ProtocolCodec INSTANCE_KIND_11 = new ProtocolCodec((byte)11);
   public static final ProtocolCodec CONTENT_BLOCK_FILTER = new ProtocolCodec((byte)12);
   public static final ProtocolCodec INSTANCE_KIND_13 = new ProtocolCodec((byte)13);
   /**
    * Every field is null; getDefaultValue returns this shared instance.
    */
   public static final SessionConfig DEFAULT_SESSION_CONFIG = new SessionConfig((Boolean)null, (String)null, (Boolean)null, (Boolean)null, (String)null);
   public static final ProtocolCodec MARKER_FILTER = new ProtocolCodec((byte)14);
   public static final ProtocolCodec DISABLED_BLOCK_FILTER = new ProtocolCodec((byte)15);
   public static final ProtocolCodec INSTANCE_KIND_16 = new ProtocolCodec((byte)16);
   public static boolean debugEnabled;
   /** Keeps a section's refresh start and end events (both carry whether the refresh was automatic). */
   public static final io.reactivex.rxjava3.functions.Predicate REFRESH_FILTER = event -> event instanceof AbstractOption;
   /** Keeps the network statuses that allow unmetered downloads (AppSessionManager.initialize). */
   public static final io.reactivex.rxjava3.functions.Predicate STATE_FILTER = status -> status instanceof UnmeteredNetwork;
   /**
    * Fixed at construction and read by the switches in accept, test and toString; a value that
    * none of a switch's cases list falls to that switch's default.
    */
   public final byte type;

   public ProtocolCodec(byte type) {
      this.type = type;
   }

   @Override
   public void accept(Object value) {
      switch(this.type) {
      case 1: {
         Throwable error = (Throwable)value;
         ErrorReporter2.warn("Error reporting ad", error);
         return;
      }
      case 2: {
         Throwable error = (Throwable)value;
         FlipLogger.INTERNAL.error("%-E", new Object[]{error});
         return;
      }
      default: {
         BoardsResponse response = (BoardsResponse)value;
         // A board is saved only when both its remote id and its board id are non-empty; any other
         // board is reported as a warning carrying its JSON, and the loop moves on to the next
         // board.
         for (TocSection section : response.getResults()) {
            if (section.getRemoteid().length() != 0) {
               String boardId = section.getBoardId();
               if (boardId != null && boardId.length() != 0) {
                  AppSessionManager sessionManager = AppSessionManager.instance;
                  // The section that the current account returns for this remote id, feed type,
                  // title and service gets its root topic set in its meta, and is then saved.
                  Section sectionState = sessionManager.getCurrentAccount()
                        .getOrCreateSection(section.getRemoteid(), section.getFeedType(), section.getTitle(),
                        section.getService(), null);
                  Section$Meta meta = sectionState.getMeta();
                  TopicInfo rootTopic = section.getRootTopic();
                  String rootTopicId;
                  // A missing root topic, or one whose remoteid is null, is stored as the fixed
                  // marker string so that setRootTopic never receives null from here.
                  if (rootTopic == null || (rootTopicId = rootTopic.remoteid) == null) {
                     rootTopicId = "no_root_topic-bag_board";
                  }
                  meta.setRootTopic(rootTopicId);
                  Section.saveSection(sectionState);
                  continue;
               }
            }

            // Reached only when one of the id checks above fails, because the continue after
            // saving skips this for valid boards.
            IllegalStateException error = new IllegalStateException("board remoteid or boardId should not be null or empty");
            ErrorReporter2.warn(GsonHelper.toJsonString(section), error);
         }
         return;
      }
      }
   }

   @Override
   public boolean convert(Descriptor descriptor, TypeWithAnnotations typeWithAnnotations) {
      return !typeWithAnnotations.getAnnotations().hasAnnotation(ExtensionAnnotations.INSTANCE);
   }

   @Override
   public float getFraction(long size, ScreenDensity density) {
      return 0.0F;
   }

   @Override
   public String toString() {
      switch(this.type) {
      case 20:
         return "ZeroCornerSize";
      case 24:
         return "EmptyAction";
      default:
         return super.toString();
      }
   }

   @Override
   public boolean test(Object value) {
      byte type = this.type;
      boolean matches = true;
      switch(type) {
      case 7: {
         FlapUI flap = (FlapUI)value;
         return flap instanceof SwipeActionFlap;
      }
      case 12: {
         Block block = (Block)value;
         // matches is always true here, so this returns true exactly when the block is one of the
         // four listed kinds.
         return !(block instanceof TextBlock) && !(block instanceof FeedItemContext) && !(block instanceof ImageBlock) && !(block instanceof LinkBlock)
               ? false : matches;
      }
      case 14:
         return value instanceof Marker;
      case 15: {
         Block block = (Block)value;
         return !block.enabled;
      }
      default: {
         FlapUI flap = (FlapUI)value;
         return flap instanceof SwipeActionFlap;
      }
      }
   }

   @Override
   public Object apply(Object value) {
      BoardsResponse response = (BoardsResponse)value;
      return new Section((TocSection)CollectionUtils.firstOrNull(response.getResults()));
   }

   @Override
   public Boolean getDefaultResult() {
      return Boolean.TRUE;
   }

   /**
    * Flag 64 is PackageManager.GET_SIGNATURES, which is needed for the returned PackageInfo to
    * carry signatures; an unknown package raises NameNotFoundException to the caller.
    */
   public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
      return manager.getPackageInfo(packageName, 64).signatures;
   }

   @Override
   public Object getDefaultValue() {
      return DEFAULT_SESSION_CONFIG;
   }

   @Override
   public void run() {
   }

   /**
    * Like start and openTrack, refuses every call by throwing UnsupportedOperationException.
    */
   @Override
   public void setListener(StreamListener listener) {
      throw new UnsupportedOperationException();
   }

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

   @Override
   public void start() {
      throw new UnsupportedOperationException();
   }

   @Override
   public TrackStream openTrack(int id, int trackType) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object writeTo(Object value, OutputStream stream, Continuation2 continuation) throws IOException {
      SessionConfig config = (SessionConfig)value;
      byte[] bytes = JsonFormat.INSTANCE.encodeToString((KSerializer)SessionConfig.Companion.serializer(), config).getBytes(CharsetHolder.charset);
      ((FileOutputStream)((StreamWrapper)stream).delegate).write(bytes);
      return UnitValue.INSTANCE;
   }

   // URL-encodes an id for a usage event.
   public static String encode(String value) {
      try {
         return java.net.URLEncoder.encode(value, "UTF-8");
      } catch (java.io.UnsupportedEncodingException e) {
         throw new IllegalStateException(e);
      }
   }

   // Each protocol name is written with its length in front of it.
   public static byte[] encodeProtocols(List list) {
      // protocolsToStrings has already dropped HTTP/1.0, so only the remaining names are encoded,
      // in list order, and each prefix is String.length, a count of chars.
      ReadBuffer buffer = new ReadBuffer();
      for (String protocol : (ArrayList<String>)protocolsToStrings(list)) {
         buffer.writeInt(protocol.length());
         buffer.writeString(protocol);
      }

      return buffer.toByteArray(buffer.data);
   }

   /**
    * Bit 4 of mask clears target and bit 8 clears sectionIdToOpen before either is used, so a
    * caller setting those bits gets null for them whatever it passed.
    */
   public static Intent createHomeCarouselIntent$default(Context context, String navFrom, HomeCarouselTarget target, String sectionIdToOpen, int mask) {
      int carouselState = HomeCarouselActivity.defaultTargetIndex;
      String targetType = null;
      if ((mask & 4) != 0) {
         target = null;
      }

      if ((mask & 8) != 0) {
         sectionIdToOpen = null;
      }

      Intent intent = new Intent(context, HomeCarouselActivity.class);
      intent.putExtra("flipboard_nav_from", navFrom);
      // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so if HomeCarouselActivity is already in the
      // task, the activities above it are cleared.
      intent.setFlags(67108864);
      // targetType stays null unless target is a CreateBoardTarget or a SectionTarget, and the
      // target extra is put even when it is null.
      if (target instanceof CreateBoardTarget) {
         targetType = "create_board";
      } else if (target instanceof SectionTarget) {
         intent.putExtra("extra_home_carousel_target_section_id", ((SectionTarget)target).id);
         targetType = "section";
      }

      intent.putExtra("extra_home_carousel_target", targetType);
      int pageIndex;
      // A separate check of the same target sets the page index: feed 1, magazine 2, profile
      // sub-tab 3, home 4, and anything else, including null, 0. Feed, profile sub-tab and
      // magazine targets also pass their id as extra_target_sub_tab_id.
      if (target instanceof FeedTarget) {
         intent.putExtra("extra_target_sub_tab_id", ((FeedTarget)target).id);
         pageIndex = 1;
      } else if (target instanceof ProfileSubTabTarget) {
         intent.putExtra("extra_target_sub_tab_id", ((ProfileSubTabTarget)target).id);
         pageIndex = 3;
      } else if (target instanceof HomeTarget) {
         pageIndex = 4;
      } else if (target instanceof MagazineTarget) {
         intent.putExtra("extra_target_sub_tab_id", ((MagazineTarget)target).id);
         pageIndex = 2;
      } else {
         pageIndex = 0;
      }

      intent.putExtra("extra_target_page_index", pageIndex);
      // The section id extra is added only when an id is given.
      if (sectionIdToOpen != null) {
         intent.putExtra("extra_section_id_to_open", sectionIdToOpen);
      }

      return intent;
   }

   /**
    * Builds a style whose main colour is brand_red and whose disabled colour is brand_red at alpha
    * 0.38, created through TextDefaults.createStyle with the composer.
    */
   public static TextStyleValue brandRedTextStyle(Composer composer) {
      TextStyle defaultStyle = TextDefaults.defaultStyle;
      long contentColor = RxActions.resolveColor(composer, flipboard.app.R.color.brand_red);
      long disabledColor = RxActions.resolveColor(composer, flipboard.app.R.color.brand_red);
      CompositionLocalKey contentColorKey = ContentColorLocal.key;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      long currentContentColor = ((ColorConstants)composerImpl.consume(contentColorKey)).value;
      if (((ColorPalette)composerImpl.consume(ColorPaletteLocal.key)).isLight()) {
         ColorMath.luminance(currentContentColor);
      } else {
         ColorMath.luminance(currentContentColor);
      }

      return TextDefaults.createStyle(contentColor, ColorConstants.withAlpha(disabledColor, 0.38F), composer, 1);
   }

   /**
    * Same steps as brandRedTextStyle, but with text_primary as the main colour and text_secondary
    * at alpha 0.38 as the disabled colour.
    */
   public static TextStyleValue textStyle$default(Composer composer) {
      TextStyle defaultStyle = TextDefaults.defaultStyle;
      long contentColor = RxActions.resolveColor(composer, flipboard.app.R.color.text_primary);
      long disabledColor = RxActions.resolveColor(composer, flipboard.app.R.color.text_secondary);
      CompositionLocalKey contentColorKey = ContentColorLocal.key;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      long currentContentColor = ((ColorConstants)composerImpl.consume(contentColorKey)).value;
      if (((ColorPalette)composerImpl.consume(ColorPaletteLocal.key)).isLight()) {
         ColorMath.luminance(currentContentColor);
      } else {
         ColorMath.luminance(currentContentColor);
      }

      return TextDefaults.createStyle(contentColor, ColorConstants.withAlpha(disabledColor, 0.38F), composer, 1);
   }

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

   // HTTP/1.0 is left out of the returned names.
   public static ArrayList protocolsToStrings(List list) {
      // Works in two passes, filtering first and then mapping each remaining HttpProtocol to its
      // toString. Every element must be an HttpProtocol, or the cast throws ClassCastException.
      ArrayList filtered = new ArrayList<>();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Object protocol = iterator.next();
         if ((HttpProtocol)protocol != HttpProtocol.HTTP_1_0) {
            filtered.add(protocol);
         }
      }

      // The capacity is sized from the filtered list through collectionSizeOrDefault, with 10 as
      // the fallback.
      ArrayList names = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(filtered, 10));
      for (HttpProtocol protocol : (ArrayList<HttpProtocol>)filtered) {
         names.add(protocol.toString());
      }

      return names;
   }
}
