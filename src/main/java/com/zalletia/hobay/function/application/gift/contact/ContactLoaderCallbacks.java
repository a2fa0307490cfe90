/*
 * Loads the phone's contacts (display name and number of every phone entry, by name) with a
 * CursorLoader and hands the cursor to the screen's CursorCallback when it is ready.
 */
package com.zalletia.hobay.function.application.gift.contact;

import android.content.Context;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import android.database.Cursor;

public class ContactLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /** Told the loaded data (null when there is none). */
    public interface CursorCallback<T> {
        void onCursorLoaded(Loader<T> loader, T data);
    }

    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    private final Context context;
    private final CursorCallback<Cursor> callback;

    public ContactLoaderCallbacks(Context context, CursorCallback<Cursor> callback) {
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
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
}
