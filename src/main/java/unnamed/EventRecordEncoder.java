/*
 * Singleton encoder that writes an event record as two fields: the dropped-event count, then the
 * reason. Each field uses a descriptor built once in the static block.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class EventRecordEncoder implements ow6 {
  public static final EventRecordEncoder INSTANCE = new EventRecordEncoder();

  public static final ve3 eventsDroppedCountDescriptor;
  public static final ve3 reasonDescriptor;

  static {
    // Each descriptor pairs a field name with a property map carrying its tag: 1 for the count, 3
    // for the reason.
    TagBuilder eventsDroppedCountTag = TagBuilder.create();
    eventsDroppedCountTag.tag = 1;
    HashMap eventsDroppedCountProperties = ExceptionHelper.createPropertyMap(EventRecord.class, eventsDroppedCountTag.build());
    eventsDroppedCountDescriptor = new ve3("eventsDroppedCount", ExceptionHelper.createAnnotation(eventsDroppedCountProperties));
    TagBuilder reasonTag = TagBuilder.create();
    reasonTag.tag = 3;
    HashMap reasonProperties = ExceptionHelper.createPropertyMap(EventRecord.class, reasonTag.build());
    reasonDescriptor = new ve3("reason", ExceptionHelper.createAnnotation(reasonProperties));
  }

  @Override
  public final void a(Object obj, Object writer) throws IOException {
    // The object must be an EventRecordEntry or the cast throws. The count is written as a long
    // before the reason.
    EventRecordEntry eventRecord = (EventRecordEntry) obj;
    ((ValueWriter2) writer).writeLong(eventsDroppedCountDescriptor, eventRecord.eventsDroppedCount);
    ((ValueWriter2) writer).writeValue(reasonDescriptor, eventRecord.reason);
  }
}
