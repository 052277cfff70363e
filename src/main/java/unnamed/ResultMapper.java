/*
 * Bundles many small one-argument functions behind one class. The flag fixed at construction picks
 * which cast and conversion transform applies to its input, and any unlisted flag returns Unit.
 * Each case requires its input to have the type it casts to; a mismatch throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.flipboard.data.models.Commentary;
import com.flipboard.data.models.Mention;
import com.flipboard.networking.flap.response.ActivityItemsResponse;
import com.flipboard.networking.flap.response.BoardInfoResponse;
import com.flipboard.networking.flap.response.BoardResponse;

import flipboard.model.BrandSafetyKeys;
import flipboard.model.TopicInfo;
import flipboard.service.Account;

import java.util.Arrays;

import kotlin.Unit;

public final class ResultMapper implements ActionHandler3 {
   public final byte $$delegatingFlag;

   public ResultMapper(byte flag) {
      this.$$delegatingFlag = flag;
   }

   @Override
   public final Object invoke(Object value) {
      byte flag = this.$$delegatingFlag;
      switch(flag) {
      case 0:
         return ((TopicInfo)value).remoteid;
      case 1: {
         TopicInfo topic = (TopicInfo)value;
         // Prefixes the topic title with "#" before converting, so a title "news" is passed on as
         // "#news".
         return TopicUtils.toHashtag("#" + topic.title);
      }
      case 2:
         return Unit.INSTANCE;
      case 3: {
         String text = (String)value;
         // Accepts non-blank text under 140 characters: 139 characters give true, 140 give false.
         return !StringUtils.isBlank(text) && text.length() < 140;
      }
      case 4: {
         BoardResponse response = (BoardResponse)value;
         // Cases 4 to 6 return the first board's id, or null when the board list is empty.
         BoardInfoResponse board = (BoardInfoResponse)kotlin.collections.CollectionsKt.firstOrNull(response.boards);
         if (board == null) {
            return null;
         } else {
            return board.getBoardId();
         }
      }
      case 5: {
         BoardResponse response = (BoardResponse)value;
         BoardInfoResponse board = (BoardInfoResponse)kotlin.collections.CollectionsKt.firstOrNull(response.boards);
         if (board == null) {
            return null;
         } else {
            return board.getBoardId();
         }
      }
      case 6: {
         BoardResponse response = (BoardResponse)value;
         BoardInfoResponse board = (BoardInfoResponse)kotlin.collections.CollectionsKt.firstOrNull(response.boards);
         if (board == null) {
            return null;
         } else {
            return board.getBoardId();
         }
      }
      case 8:
         return Unit.INSTANCE;
      case 9:
         return Unit.INSTANCE;
      case 10:
         return BrandSafetyKeys.fromString((String)value);
      case 13:
         return ((Mention)value).name;
      case 14: {
         androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig layout = (androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig)value;
         layout.setDurationMillis(120);
         return Unit.INSTANCE;
      }
      case 15:
         return ((Commentary)value).text;
      case 16:
         return ((Commentary)value).id;
      case 17:
         return ((ActivityItemsResponse)value).toItems();
      case 18:
         return ((ActivityItemsResponse)value).toItems();
      case 19:
         return ((ActivityItemsResponse)value).toItems();
      case 20:
         return ((ActivityItemsResponse)value).toItems();
      case 21:
         return Boolean.FALSE;
      case 22:
         return Unit.INSTANCE;
      case 25: {
         Object[] args = new Object[]{(Byte)value};
         // Formats one byte as two lowercase hex digits. For example, 10 gives "0a", and a
         // negative byte is shown unsigned, so -1 gives "ff".
         return String.format("%02x", Arrays.copyOf(args, args.length));
      }
      case 26:
         return Unit.INSTANCE;
      case 27: {
         String userId = (String)value;
         // Returns null when no account matches the id; otherwise returns the profile image URL of
         // the account's user.
         Account account = StringUtils2.findAccount(AppSessionManager.instance, userId);
         if (account == null) {
            return null;
         }

         return account.userService.getProfileImageUrl();
      }
      case 28: {
         String userId = (String)value;
         AppSessionManager sessionManager = AppSessionManager.instance;
         // Searches the current account's users for the id.
         return sessionManager.getCurrentAccount().findUser(userId);
      }
      default:
         return Unit.INSTANCE;
      }
   }
}
