/*
 * Loads the phone's contacts (one row per phone number, with the contact's display name and lookup
 * key, in the address book's sort order) through the loader manager, and hands the cursor to the
 * screen's CursorCallback once it is read. The screen reads the columns by their provider names
 * (display_name, data1 for the number, lookup) and destroys the loader when done.
 */
package com.zalletia.hobay.function.application.gift.contact;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

public class ContactLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY
    };

    private final Context context;
    private final CursorCallback<Cursor> callback;

    public ContactLoaderCallbacks(Context context, CursorCallback<Cursor> callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return new CursorLoader(context,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PROJECTION,
                null,
                null,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (callback != null) {
            callback.onCursorLoaded(loader, data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    /** Told when the contacts are read; the cursor may be null when the provider gave none. */
    public interface CursorCallback<T> {
        void onCursorLoaded(Loader<T> loader, T data);
    }
}
