// Stand-in for RxPermissions 3 (not served by any registry here): asks the system through a
// headless fragment of the activity and emits the answers as RxJava 3 Observables.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission for each permission asked. */
    public Observable<Permission> requestEach(String... permissions) {
        return request(permissions).flatMapIterable(list -> list);
    }

    /** One Permission for them all: granted only when every one is. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return request(permissions).map(list -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                names.append(names.length() == 0 ? "" : ", ").append(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        });
    }

    private Observable<List<Permission>> request(String[] permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!isGranted(p)) {
                    missing.add(p);
                }
            }
            // An empty array also lands here and emits an empty list, so requestEach emits nothing
            // and requestEachCombined a granted Permission with an empty name, unlike
            // RxPermissions, which throws IllegalArgumentException when no permission is given.
            if (missing.isEmpty()) {
                emitter.onNext(answers(permissions));
                emitter.onComplete();
                return;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.ask(this, permissions, emitter);
        });
    }

    private List<Permission> answers(String[] permissions) {
        List<Permission> list = new ArrayList<>();
        for (String p : permissions) {
            boolean granted = isGranted(p);
            list.add(new Permission(p, granted, !granted && activity.shouldShowRequestPermissionRationale(p)));
        }
        return list;
    }

    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;
        private RxPermissions owner;
        private String[] asked;
        private ObservableEmitter<List<Permission>> pending;

        /**
         * A second request made before the first is answered overwrites pending here, so the first
         * Observable never emits or completes, unlike RxPermissions, whose fragment keeps a
         * subject for each permission asked.
         */
        void ask(RxPermissions owner, String[] permissions, ObservableEmitter<List<Permission>> emitter) {
            this.owner = owner;
            this.asked = permissions;
            this.pending = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            ObservableEmitter<List<Permission>> emitter = pending;
            pending = null;
            emitter.onNext(owner.answers(asked));
            emitter.onComplete();
        }
    }
}
