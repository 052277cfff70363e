/*
 * App kinds that the original build kept in ResultMapper and that nothing constructs: a topic
 * hashtag (1), a brand-safety key parser (10) and a preference-key callback (12), whose classes
 * (TopicUtils, BrandSafetyKeys, PreferenceKeys) exist nowhere and can't be inferred. Moved here
 * verbatim (switch of invoke()); left out of the build.
 */
package unnamed;

import flipboard.model.BrandSafetyKeys;
import flipboard.model.TopicInfo;

final class ResultMapperUnreachableKinds {
   public byte $$delegatingFlag;

   Object invoke(Object value) {
      switch(this.$$delegatingFlag) {
      case 1: {
         TopicInfo topic = (TopicInfo)value;
         // Prefixes the topic title with "#" before converting, so a title "news" is passed on as
         // "#news".
         return TopicUtils.toHashtag("#" + topic.title);
      }
      case 10:
         return BrandSafetyKeys.fromString((String)value);
      case 12:
         // Applies the preference keys to the callback with argument 0 and returns Unit.
         PreferenceKeys.applyTo((ResultCallback)value, 0);
         return Unit.INSTANCE;
      }
      return null;
   }
}
