// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions under its shrunk name com.f.b.b_2
// (RxPermissions is served only by JitPack). d(permissions...) = request: an Observable that, on
// subscribe, answers true at once when ContextCompat.checkSelfPermission says all are granted;
// otherwise it asks Android through a headless fragment added to the FragmentActivity and answers
// whether the user granted all of them. A host that is not a FragmentActivity cannot receive the
// answer, so it gets the current state (false). j(onNext) = subscribe(onNext).
package com.f.b;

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

import io.a.c.c_2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

public class b_2 {
    private static final String FRAGMENT_TAG = "com.f.b.b_2.PermissionsFragment";

    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    /** request: whether all the given permissions are (or get) granted. */
    public Request d(String... permissions) {
        return new Request(activity, permissions);
    }

    /** The Observable d() returns; j(onNext) subscribes with only an onNext callback. */
    public static final class Request extends Observable<Boolean> {
        private final Observable<Boolean> source;

        Request(Activity activity, String[] permissions) {
            source = Observable.create(emitter -> ask(activity, permissions, emitter));
        }

        @Override
        protected void subscribeActual(Observer<? super Boolean> observer) {
            source.subscribe(observer);
        }

        public c_2 j(Consumer<? super Boolean> onNext) {
            return c_2.of(subscribe(onNext));
        }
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
