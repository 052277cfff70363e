/*
 * Code of ProtocolCodec that stays out of the build, verbatim. The two button colour styles are the Compose compiler's
 * inlined body of Compose Material's ButtonDefaults.textButtonColors (composer.consume of LocalContentColor and the
 * Material Colors palette): androidx.compose.material is not among the served build libraries, and the composer
 * calls have no source form; the tree's ProtocolCodec.editButtonColors/actionButtonColors give CustomFeedEditor its
 * colours. test(): out, can't compile as written: kind 12 tests a Block against FeedItemContext, a final section-update
 * event class (first commit and tree), which javac refuses for any Block that isn't its supertype; the block and FLAP
 * UI classes the kinds test (FlapUI, SwipeActionFlap, Block, TextBlock, ImageBlock, LinkBlock, Marker) are named
 * nowhere else, and nothing uses the four filter constants.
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

final class ProtocolCodecUnreachableKinds {
   // ProtocolCodec.java, first-commit line 154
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

   // ProtocolCodec.java, first-commit line 373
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

   // ProtocolCodec.java, first-commit line 393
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
}
