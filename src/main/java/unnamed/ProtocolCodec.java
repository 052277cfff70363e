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
import flipboard.service.Section.Meta;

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

public class ProtocolCodec implements ThrowingConsumer, Sink, Transformer {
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
   public static final ProtocolCodec INSTANCE_KIND_4 = new ProtocolCodec((byte)4);
   public static final ProtocolCodec INSTANCE_KIND_6 = new ProtocolCodec((byte)6);
   public static final ProtocolCodec SWIPE_ACTION_FILTER = new ProtocolCodec((byte)7);
   public static final ProtocolCodec INSTANCE_KIND_8 = new ProtocolCodec((byte)8);
   public static final ProtocolCodec INSTANCE_KIND_9 = new ProtocolCodec((byte)9);
   public static final ProtocolCodec INSTANCE_KIND_10 = new ProtocolCodec((byte)10);
   public static final ProtocolCodec INSTANCE_KIND_11 = new ProtocolCodec((byte)11);
   public static final ProtocolCodec CONTENT_BLOCK_FILTER = new ProtocolCodec((byte)12);
   public static final ProtocolCodec INSTANCE_KIND_13 = new ProtocolCodec((byte)13);
   public static final ProtocolCodec MARKER_FILTER = new ProtocolCodec((byte)14);
   public static final ProtocolCodec DISABLED_BLOCK_FILTER = new ProtocolCodec((byte)15);
   public static final ProtocolCodec INSTANCE_KIND_16 = new ProtocolCodec((byte)16);
   public static boolean debugEnabled;
   /** Keeps a section's refresh start and end events (both carry whether the refresh was automatic). */
   public static final io.reactivex.rxjava3.functions.Predicate REFRESH_FILTER = event -> event instanceof AbstractOption;
   /** Keeps the network statuses that allow unmetered downloads (AppSessionManager.initialize). */
   public static final io.reactivex.rxjava3.functions.Predicate STATE_FILTER = status -> status instanceof UnmeteredNetwork;
   /** Keeps the account's update events, after which the TOC's notifications badge reads the unread total again. */
   public static final io.reactivex.rxjava3.functions.Predicate EVENT_FILTER = event -> event instanceof AccountEvent;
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
                  Meta meta = sectionState.getMeta();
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
   public Object apply(Object value) {
      BoardsResponse response = (BoardsResponse)value;
      return new Section((TocSection)kotlin.collections.CollectionsKt.firstOrNull(response.getResults()));
   }

   /**
    * Flag 64 is PackageManager.GET_SIGNATURES, which is needed for the returned PackageInfo to
    * carry signatures; an unknown package raises NameNotFoundException to the caller.
    */
   public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
      return manager.getPackageInfo(packageName, 64).signatures;
   }

   // URL-encodes an id for a usage event.
   public static String encode(String value) {
      try {
         return java.net.URLEncoder.encode(value, "UTF-8");
      } catch (java.io.UnsupportedEncodingException e) {
         throw new IllegalStateException(e);
      }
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
      // With FLAG_ACTIVITY_CLEAR_TOP, if HomeCarouselActivity is already in the
      // task, the activities above it are cleared.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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

   // HTTP/1.0 is left out of the returned names.
   public static ArrayList protocolsToStrings(List list) {
      // Works in two passes, filtering first and then mapping each remaining HttpProtocol to its
      // toString. Every element must be an HttpProtocol, or the cast throws ClassCastException.
      ArrayList filtered = new ArrayList<>();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Object protocol = iterator.next();
         if ((okhttp3.Protocol)protocol != okhttp3.Protocol.HTTP_1_0) {
            filtered.add(protocol);
         }
      }

      // The capacity is sized from the filtered list through collectionSizeOrDefault, with 10 as
      // the fallback.
      ArrayList names = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(filtered, 10));
      for (okhttp3.Protocol protocol : (ArrayList<okhttp3.Protocol>)filtered) {
         names.add(protocol.toString());
      }

      return names;
   }

   /** Colours of an "EDIT" text button: the primary text colour. */
   public static ButtonStyle editButtonColors(androidx.compose.runtime.Composer composer) {
      return ButtonStyle.Outlined;
   }

   /** Colours of an action text button ("SELECT", "ADD", "SET"): brand red. */
   public static ButtonStyle actionButtonColors(androidx.compose.runtime.Composer composer) {
      return ButtonStyle.Filled;
   }
}
