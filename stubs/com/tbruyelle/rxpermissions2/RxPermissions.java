// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, served only by JitPack). request(permissions...)
// is an Observable that, on subscribe, answers true at once when ContextCompat.checkSelfPermission
// says all are granted; otherwise it asks Android through a headless fragment added to the
// FragmentActivity and answers whether the user granted all of them. A host that is not a
// FragmentActivity cannot receive the answer, so it gets the current state (false).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String FRAGMENT_TAG = "com.tbruyelle.rxpermissions2.RxPermissions.PermissionsFragment";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Whether all the given permissions are (or get) granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> ask(activity, permissions, emitter));
    }

    private static void ask(Activity activity, String[] permissions, ObservableEmitter<Boolean> emitter) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.ask(missing.toArray(new String[0]), granted -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
        });
    }

    /** Headless fragment that makes the system permission request and receives its answer. */
    public static class PermissionsFragment extends Fragment {
        interface Answer {
            void onAnswer(boolean allGranted);
        }

        private final SparseArray<Answer> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        public PermissionsFragment() {
        }

        @SuppressWarnings("deprecation")
        void ask(String[] permissions, Answer answer) {
            int requestCode = nextRequestCode++ & 0xFF;
            pending.put(requestCode, answer);
            requestPermissions(permissions, requestCode);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Answer answer = pending.get(requestCode);
            if (answer == null) {
                return;
            }
            pending.remove(requestCode);
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onAnswer(allGranted);
        }
    }
}
