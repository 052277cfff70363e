/*
 * Small jobs on one section, by kind: 1 gives the section's meta (what ItemCache.metaStore holds for its remote id, else
 * a new Meta; Section's lazy meta), 2 writes the meta back (Section.saveSection, off the main thread), 19 opens the
 * section tapped in a pagebox row.
 */
package unnamed;

import android.view.View;

import com.google.gson.reflect.TypeToken;

import flipboard.service.Section.Meta;
import kotlin.jvm.functions.Function0;

public final class SectionAction implements Function0<Object>, Runnable, View.OnClickListener {
    public final Section section;
    public final Object holder;
    public final byte kind;

    public SectionAction(Section section, byte kind) {
        this(section, null, kind);
    }

    public SectionAction(Section section, Object holder, byte kind) {
        this.section = section;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Object stored = ItemCache.metaStore.getValue().read(section.toc.getRemoteid(), TypeToken.get(Meta.class));
        return stored != null ? stored : new Meta();
    }

    @Override
    public void run() {
        ItemCache.metaStore.getValue().write(section.getMeta(), section.toc.getRemoteid());
    }

    @Override
    public void onClick(View v) {
        new SectionNavigator(section).open(v.getContext(), "pagebox");
    }
}
