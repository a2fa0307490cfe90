/*
 * Lets the user pick phone contacts and import them as clients. Once READ_CONTACTS has been
 * requested, a loader reads the contacts once into an indexed list. Tapping a row, or the
 * select-all box, sets each contact's isSelected to 0 or 1. Tapping lead turns every selected
 * contact into a ClientInfoResp with name and phone and sends them to ContactsLeadPresenter.
 * showImportResult posts the returned counts on RxBus code 40 and closes the activity.
 */
package com.zalletia.hobay.function.client.contacts;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.contact.ContactReq;
import com.zalletia.hobay.data.response.client.ClientInfoResp;
import com.zalletia.hobay.data.response.client.ContactSucResp;
import com.zalletia.hobay.data.response.client.ContactsResp;
import com.zalletia.hobay.function.application.gift.contact.ContactLoaderCallbacks;
import com.zalletia.hobay.function.client.details.EditClientFrag;
import com.zalletia.hobay.utils.ToastUtils;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.yokeyword.indexablerv.IndexableLayout;

public class ContactsLeadFrag extends BaseFragment implements CommonActivity.OnMenuRightClickListener, ContactLoaderCallbacks.CursorCallback<Cursor>, ContactsContract.ContactsView {

    /**
     * One loader id, used both to start the contact read and to destroy the loader once the cursor
     * has been read.
     */
    private static final int LOADER_ID = 0;
    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;
    @BindView(R.id.ck_select_all)
    CheckBox mCkSelectAll;
    @BindView(R.id.lead)
    RTextView mLead;

    Unbinder unbinder;

    private ContactsAdapter adapter;
    private ContactsLeadPresenter presenter;
    /**
     * Refilled on every lead click, so it only ever holds the latest selection.
     */
    private List<ClientInfoResp> selectedClients;

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_contacts_lead;
    }

    @Override
    public void initData() {
        // Created before any click can reach onViewClicked, which clears and refills it.
        selectedClients = new ArrayList<>();
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ContactsAdapter(activity);
        mIndexableLayout.setAdapter(adapter);
        mIndexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        // The loader starts only from this callback, so without it the list stays empty and lead
        // reports nothing to import.
        requestPermissionsThen(result -> onPermissionResult(result), new String[]{Manifest.permission.READ_CONTACTS});
        mCkSelectAll.setOnClickListener(view -> selectAll(view));
        adapter.setOnItemContentClickListener((view, originalPosition, currentPosition, t) -> toggleSelect(view, originalPosition, currentPosition, t));
    }

    private void onPermissionResult(com.tbruyelle.rxpermissions2.Permission result) throws Exception {
        // Only result.granted leads to loading; both other branches show the same failure toast.
        if (result.granted) {
            //已授权
            //初始化Loader
            getLoaderManager().restartLoader(LOADER_ID, null, new ContactLoaderCallbacks(activity, this));
        } else if (result.shouldShowRequestPermissionRationale) {
            Toast.makeText(activity, "获取联系人的权限申请失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "获取联系人的权限申请失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getMenuRightText() {
        return "自定义录入";
    }

    @Override
    public void onMenuRightClick(View v) {
        openFragment("新建", EditClientFrag.class);
    }

    private void selectAll(View view) {
        List<ContactsResp> data = adapter.getItems();
        if (data == null) {
            return;
        }
        // The checkbox has already toggled when its click listener runs, so isChecked is the new
        // state, and it is applied to every contact.
        if (mCkSelectAll.isChecked()) {
            for (ContactsResp contact : data) {
                contact.isSelected = 1;
            }
        } else {
            for (ContactsResp contact : data) {
                contact.isSelected = 0;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void toggleSelect(View view, int originalPosition, int currentPosition, ContactsResp data) {
        // Clearing one row also unticks select-all; selecting rows never ticks it, even when every
        // row ends up selected.
        if (data.isSelected == 0) {
            data.isSelected = 1;
        } else {
            data.isSelected = 0;
            mCkSelectAll.setChecked(false);
        }
        // The whole list is redrawn because the changed row's position is not used.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCursorLoaded(Loader<Cursor> loader, Cursor contactsCursor) {
        // A null cursor leaves the loader alive and the list unchanged.
        if (contactsCursor == null)
            return;
        // Columns are looked up by the provider's raw names, and data1 is read as the phone
        // number.
        int nameColumn = contactsCursor.getColumnIndex("display_name");
        int lookupKeyColumn = contactsCursor.getColumnIndex("lookup");
        int phoneColumn = contactsCursor.getColumnIndex("data1");
        // Rewinds first, so a cursor that is delivered again is still read from its start.
        contactsCursor.moveToPosition(-1);
        List<ContactsResp> contacts = new ArrayList<>();
        while (contactsCursor.moveToNext()) {
            String lookupKey = contactsCursor.getString(lookupKeyColumn);
            // Rows with an empty lookup key are skipped; a null key still passes this test.
            if (!"".equals(lookupKey)) {
                String name = contactsCursor.getString(nameColumn);
                // Dashes and spaces are stripped, so "12-34 56" becomes "123456".
                String phoneNum = contactsCursor.getString(phoneColumn).replace("-", "").replace(" ", "");
                contacts.add(new ContactsResp(name, phoneNum));
            }
        }
        // An empty read keeps any rows already shown instead of clearing them.
        if (contacts.size() != 0) {
            adapter.setDatas(contacts);
        }
        // The loader is destroyed after one read, so later contact changes are not picked up until
        // restartLoader runs again.
        super.getLoaderManager().destroyLoader(LOADER_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.lead)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lead:
                selectedClients.clear();
                List<ContactsResp> data = adapter.getItems();
                if (data == null || data.size() == 0) {
                    ToastUtils.showToast("没有可导入的联系人");
                    return;
                }
                for (ContactsResp contactsResp : data) {
                    if (contactsResp.isSelected == 1) {
                        ClientInfoResp clientInfoResp = new ClientInfoResp();
                        clientInfoResp.name = contactsResp.name;
                        clientInfoResp.phone = contactsResp.phone;
                        selectedClients.add(clientInfoResp);
                    }
                }
                // Having contacts but none selected gets its own message, separate from having no
                // contacts at all.
                if (selectedClients.size() == 0) {
                    ToastUtils.showToast("每次最少导入一条数据");
                    return;
                }
                ContactReq contactReq = new ContactReq();
                // Each entry carries only a name and phone; other ClientInfoResp fields keep their
                // defaults.
                contactReq.coruscateCustomer = selectedClients;
                presenter.importContacts(contactReq);
                break;
        }
    }

    @Override
    public void showImportResult(ContactSucResp respData) {
        // With 3 successes and 1 failure, the text has two count lines plus the failure reasons;
        // the reasons are added only when failNum is above 0.
        String format = String.format(Locale.CHINA, "导入成功数据：%d条\n导入失败数据：%d条%s",
                respData.successNum, respData.failNum, respData.failNum > 0 ? "\n失败原因：1、客户手机号码已注册；2、您已录入该号码。" : "");
        // Code 40 hands the summary to whatever subscriber shows it, because this screen closes
        // right after.
        RxBus.getInstance().post(40, format);
        super.finishActivity();
    }

    @Override
    public BasePresenter createPresenter() {
        // Stored for onViewClicked; attachView lets it call showImportResult back.
        presenter = new ContactsLeadPresenter();
        presenter.attachView(this);
        return presenter;
    }
}
