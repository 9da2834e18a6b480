/*
 * Checks runtime permissions and reports through a callback. checkPermissions tests each
 * permission with ContextCompat and, when all are held, calls checkSuccess synchronously.
 * Otherwise it finds the FragmentActivity behind the context and adds a RequestFragment with no
 * container view. That fragment requests the permissions in onCreate, removes itself when the
 * answer arrives and calls checkSuccess or checkFail. With no activity, checkFail runs at once.
 * The OnPermissionListener overload wraps a callback and, on failure, re-checks each permission to
 * build the denied list.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime permissions: the callback runs at once when the permission is held; otherwise the user is asked (through
 * a fragment added to the activity) and the answer decides.
 */
public class DexterExt {
    /**
     * Only checkSuccess must be overridden; checkFail does nothing by default.
     */
    public abstract static class CheckPermissionCallback {
        public abstract void checkSuccess();

        public void checkFail() {
        }
    }

    /** Told whether all the permissions were granted, or which were denied. */
    public interface OnPermissionListener {
        void onGranted();

        void onDenied(java.util.List<String> deniedPermissions);
    }

    public static void checkPermissions(Context context, String[] permissions, OnPermissionListener listener) {
        checkPermissions(context, permissions, new CheckPermissionCallback() {
            @Override
            public void checkSuccess() {
                listener.onGranted();
            }

            @Override
            public void checkFail() {
                // The denied list comes from a fresh check, not from the request results, so it
                // holds the permissions not granted at this moment, in the order given.
                java.util.List<String> denied = new java.util.ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
                listener.onDenied(denied);
            }
        });
    }

    public static void checkMethodPermission(Context context, String permission, CheckPermissionCallback callback) {
        checkPermissions(context, new String[]{permission}, callback);
    }

    /**
     * As above; isMust marks a permission the app cannot do without (the caller asks again after a refusal).
     */
    public static void checkMethodPermission(Context context, String permission, CheckPermissionCallback callback,
                                             boolean isMust) {
        checkPermissions(context, new String[]{permission}, callback);
    }

    public static String[] putPermissionCollection(String... permissions) {
        return permissions;
    }

    public static void checkPermissions(Context context, String[] permissions, CheckPermissionCallback callback) {
        // Starts true, so an empty array counts as granted and succeeds without asking.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.checkSuccess();
            return;
        }
        // The context must lead to a FragmentActivity; a plain Activity fails this cast.
        FragmentActivity activity = (FragmentActivity) CommonTools.findActivity(context);
        if (activity == null) {
            callback.checkFail();
            return;
        }
        // commitNow runs the transaction during this call instead of posting it, and the
        // state-loss variant lets it run after the activity's state is saved; the fragment gets no
        // tag.
        activity.getSupportFragmentManager().beginTransaction()
                .add(new RequestFragment(permissions, callback), null).commitNowAllowingStateLoss();
    }

    /** Asks for the permissions once it is attached and removes itself with the answer. */
    public static class RequestFragment extends Fragment {
        private final String[] permissions;
        private final CheckPermissionCallback callback;

        /**
         * Used when the framework re-creates the fragment; such an instance has no permissions and
         * no callback, so no one receives its result.
         */
        public RequestFragment() {
            this(new String[0], null);
        }

        RequestFragment(String[] permissions, CheckPermissionCallback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The request code is fixed; the result handler does not read it.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
            // An empty result array, from an interrupted request, counts as denied.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The removal is committed before the callback runs.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                if (granted) {
                    callback.checkSuccess();
                } else {
                    callback.checkFail();
                }
            }
        }
    }
}
