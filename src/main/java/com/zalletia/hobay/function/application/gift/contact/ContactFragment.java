/*
 * Picks a phone number from the phone's contacts. The contacts are read through
 * ContactLoaderCallbacks (asking for the contacts permission first when it is missing) and listed
 * with name and number; the search box filters them by name or number as the user types. Tapping
 * a row closes the page with result code RESULT_CONTACT and the number (hyphens and spaces
 * removed) under ARG_PHONE_NUMBER, which the opening screens read in onActivityResult.
 * getShareUrl is the link of the user's own card page that the personal QR codes encode.
 */
package com.zalletia.hobay.function.application.gift.contact;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.client.ContactsResp;
import com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendInfoPresenterImpl;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends BaseFragment implements ContactLoaderCallbacks.CursorCallback<Cursor> {

    /** Result code of a picked contact. */
    public static final int RESULT_CONTACT = 10021;
    /** Extra holding the picked number. */
    public static final String ARG_PHONE_NUMBER = "args_contact_phone_number";

    private static final int LOADER_ID = 0;

    private final ContactAdapter adapter = new ContactAdapter();
    /** Every contact read, before filtering. */
    private final List<ContactsResp> contacts = new ArrayList<>();
    private EditText etSearch;
    private TextView tvEmpty;

    /** The link of the user's own card page. */
    public static String getShareUrl() {
        return FriendInfoPresenterImpl.buildPersonalDataUrl(UserPrefs.getInstance().getUserId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.apps1_frag_contact;
    }

    @Override
    public void initView() {
        View root = requireView();
        etSearch = root.findViewById(R.id.et_contact_search);
        tvEmpty = root.findViewById(R.id.tv_contact_empty);
        RecyclerView recycler = root.findViewById(R.id.rv_contact);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new DIYItemDecoration());
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ContactsResp contact = adapter.getItem(position);
            if (contact != null) {
                pick(contact);
            }
        });
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showFiltered();
            }
        });
    }

    @Override
    public void initData() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            requestPermissionsThen(permission -> {
                if (permission.granted) {
                    loadContacts();
                } else {
                    showEmpty("没有读取通讯录的权限");
                }
            }, Manifest.permission.READ_CONTACTS);
        }
    }

    private void loadContacts() {
        getLoaderManager().restartLoader(LOADER_ID, null, new ContactLoaderCallbacks(requireContext(), this));
    }

    @Override
    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        contacts.clear();
        if (cursor != null) {
            int nameColumn = cursor.getColumnIndex("display_name");
            int phoneColumn = cursor.getColumnIndex("data1");
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String phone = cursor.getString(phoneColumn);
                if (phone == null || TextUtils.isEmpty(phone.trim())) {
                    continue;
                }
                contacts.add(new ContactsResp(cursor.getString(nameColumn), phone.replace("-", "").replace(" ", "")));
            }
        }
        getLoaderManager().destroyLoader(LOADER_ID);
        showFiltered();
    }

    /** Shows the contacts whose name or number contains the search text. */
    private void showFiltered() {
        String key = etSearch == null ? "" : etSearch.getText().toString().trim();
        List<ContactsResp> shown = new ArrayList<>();
        for (ContactsResp contact : contacts) {
            if (TextUtils.isEmpty(key)
                    || (contact.name != null && contact.name.contains(key))
                    || (contact.phone != null && contact.phone.contains(key))) {
                shown.add(contact);
            }
        }
        adapter.setNewData(shown);
        if (shown.isEmpty()) {
            showEmpty(contacts.isEmpty() ? "通讯录里没有联系人" : "没有找到该联系人");
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    private void showEmpty(String text) {
        tvEmpty.setText(text);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    private void pick(ContactsResp contact) {
        Intent data = new Intent();
        data.putExtra(ARG_PHONE_NUMBER, contact.phone);
        mBaseActivity.setResult(RESULT_CONTACT, data);
        mBaseActivity.finish();
    }

    /** One row: the contact's name above the number. */
    private static class ContactAdapter extends RVAdapter<ContactsResp, VH> {
        ContactAdapter() {
            super(R.layout.apps1_item_contact, null);
        }

        @Override
        protected void convert(VH helper, ContactsResp item) {
            helper.setText(R.id.tv_contact_name, item.name == null ? "" : item.name);
            helper.setText(R.id.tv_contact_phone, item.phone);
        }
    }
}
