/*
 * ComposeBridgeHolder kinds that nothing constructs and whose app classes exist nowhere: accept 17
 * (flapresponse.TopicGroup, Declaration2) and apply 16 (DispatchAction2, BoardCreatorHandler). Kept verbatim, left out
 * of the build. They stay out: both go through obfuscated library members (w28, nx4, vv8, p18, yw6, kg6, um, ar); 17
 * needs a section title, an excluded id and a preselect flag BoardTopicCustomizer doesn't have, and a TopicListAdapter
 * section type (Declaration2) that exists nowhere.
 */
package unnamed;

final class ComposeBridgeHolderUnreachableKinds {
    public void accept(Object obj) throws IOException {
        switch (kind) {
            // Adds one titled section of topics to the picker cloud and, if the host allows it,
            // marks the group's preselected topics as chosen.
            case 17:
                {
                    TopicGroup topicGroup = (TopicGroup) obj;
                    topicGroup.getClass();
                    Object[] formatArgs = new Object[1];
                    BoardTopicCustomizer boardTopicCustomizer = (BoardTopicCustomizer) delegate;
                    View view = boardTopicCustomizer.rootView;
                    TopicPickerCloud topicPickerCloud = boardTopicCustomizer.topicPickerCloud;
                    Context context = view.getContext();
                    formatArgs[0] = boardTopicCustomizer.sectionTitle;
                    // The default title is formatted with the section title. It is replaced by the
                    // group's own title only when the flag in `target` is false and the group
                    // title is non-null.
                    String string = context.getString(R.string.what_else_do_you_like_about_title, formatArgs);
                    string.getClass();
                    if (!((w28) target).a) {
                        String title = topicGroup.getTitle();
                        if (title != null) {
                            string = title;
                        }
                    }
                    Iterable subsections = topicGroup.getSubsections();
                    ArrayList arrayList = new ArrayList<>();
                    // Drops the topic whose remote id equals the excluded one. For example,
                    // subsections A(x) and B(y) with excluded id y leave only A in the new
                    // section.
                    for (Object topic : subsections) {
                        if (!nx4.f(((TopicInfo) topic).remoteid, boardTopicCustomizer.excludedRemoteId)) {
                            arrayList.add(topic);
                        }
                    }
                    ArrayList topics = new ArrayList<>(arrayList);
                    Declaration2 declaration2 = new Declaration2(string, null, topics, null, 44);
                    TopicListAdapter topicListAdapter = topicPickerCloud.topicListAdapter;
                    // With no adapter attached the section is silently not shown. The selection
                    // step below still runs.
                    if (topicListAdapter != null) {
                        topicListAdapter.sections.add(declaration2);
                        topicListAdapter.notifySectionAdded(declaration2);
                    }
                    // Preselected topics are flagged selected and merged into the customizer's
                    // selection through `vv8.R`, and then the cloud's adapter is refreshed so the
                    // checkmarks appear.
                    if (boardTopicCustomizer.host.preselectEnabled) {
                        Iterable subsections2 = topicGroup.getSubsections();
                        ArrayList arrayList2 = new ArrayList<>();
                        for (Object topic : subsections2) {
                            if (((TopicInfo) topic).preselect) {
                                arrayList2.add(topic);
                            }
                        }
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            ((TopicInfo) it2.next()).isSelected = true;
                        }
                        boardTopicCustomizer.selectedTopics = vv8.R(boardTopicCustomizer.selectedTopics, arrayList2);
                        p18 adapter = topicPickerCloud.getAdapter();
                        if (adapter != null) {
                            adapter.h();
                        }
                    }
                    return;
                }
        }
    }

    public Object apply(Object obj) {
        switch (kind) {
            // Combines the incoming list with the search string in `delegate` and the creator view
            // in `target`. It returns the subscription built from DispatchAction2's observable, so
            // the caller gets a handle, not data.
            case 16:
                {
                    List list = (List) obj;
                    list.getClass();
                    flipboard.gui.board.BoardCreatorView creatorView;
                    yw6 observable = DispatchAction2.observe()
                            .l(new flipboard.gui.board.BoardSearchMapper(list, (String) delegate, creatorView = (flipboard.gui.board.BoardCreatorView) target))
                            .m(ar.a());
                    BoardCreatorHandler handler = new BoardCreatorHandler(creatorView, (byte) 11);
                    kg6 onError = um.f;
                    gg6 onComplete = um.e;
                    return observable.e(handler, onError, onComplete, onComplete);
                }
        }
    }
}
