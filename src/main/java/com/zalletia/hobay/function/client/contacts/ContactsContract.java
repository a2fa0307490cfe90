/*
 * Pairs the import screen's callback for the returned counts with the action that uploads a
 * ContactReq holding the selected contacts.
 */
package com.zalletia.hobay.function.client.contacts;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.contact.ContactReq;
import com.zalletia.hobay.data.response.client.ContactSucResp;

public interface ContactsContract {

    interface ContactsView extends BaseActions {
        void showImportResult(ContactSucResp respData);
    }

    interface ContactsActions {
        void importContacts(ContactReq request);
    }
}
