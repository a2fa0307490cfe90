/*
 * Uploads the chosen contacts in one request and passes the success and failure counts to the
 * view's showImportResult. Errors reach an empty handler, so on failure the view is told nothing
 * and the screen stays open.
 */
package com.zalletia.hobay.function.client.contacts;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.contact.ContactReq;
import com.zalletia.hobay.data.response.client.ContactSucResp;

public class ContactsLeadPresenter extends BasePresenter<ContactsContract.ContactsView> implements ContactsContract.ContactsActions {
    @Override
    public void importContacts(ContactReq request) {
        request(getOrderModel().uploadContacts(request),
                respData -> dispatchSuccess(respData),
                msg -> ignoreError(msg), true);
    }

    private void dispatchSuccess(ContactSucResp respData) {
        view.showImportResult(respData);
    }

    private static void ignoreError(String msg) {
    }
}
