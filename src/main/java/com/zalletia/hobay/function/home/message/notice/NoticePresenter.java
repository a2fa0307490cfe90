/*
 * Reads stored messages from MessageDao, marks the first one read in storage and fills in read
 * flags in memory before handing the list to the view. detachView closes the repository, so
 * loadData must not run after detach.
 */
package com.zalletia.hobay.function.home.message.notice;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.source.MessageBean;
import com.zalletia.hobay.database.MessageDao;

import io.reactivex.Flowable;

import java.util.List;

public class NoticePresenter extends BasePresenter<NoticeContract.NoticeView> implements NoticeContract.Presenter {
    private MessageDao repository = new MessageDao();

    @Override
    public void loadData() {
        // The seed value is ignored by loadAndMarkRead; the stream only exists to run the load and
        // then deliver its result to pushNotices.
        subscribe3(Flowable.just(Integer.MIN_VALUE).map(this::loadAndMarkRead),
                this::pushNotices);
    }

    private List loadAndMarkRead(Integer i) throws Exception {
        List<MessageBean> messages = repository.getMessages();
        if (messages != null) {
            if (messages.size() > 0) {
                // Only the first message is marked read in storage. Its in-memory state is left as
                // loaded, so it can still show the unread dot this time.
                repository.markMessageRead(messages.get(0).id);
            }
            // every message after the first read one is shown as read too
            boolean read = false;
            // Example: loaded states [0, 1, 0, 2] become [0, 1, 1, 1], since everything from the
            // first 1 onward is forced to 1.
            for (MessageBean message : messages) {
                if (message.state == 1)
                    read = true;
                if(read)
                    message.state=1;
            }
        }
        return messages;
    }

    private void pushNotices(List notes) throws Exception {
        view.showNotices(notes);
    }

    @Override
    public void detachView() {
        super.detachView();
        repository.close3();
    }
}
