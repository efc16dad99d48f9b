/*
 * Thin wrappers over the Context and its PackageManager. They cover permission checks, package and
 * application lookups, app-op package ownership, and whether the binder caller is an instant app.
 * The lookup methods pass NameNotFoundException on to the caller when the package is not
 * installed.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import androidx.core.util.Pair;

public class PackageHelper {
    protected final Context context;

    public PackageHelper(Context context2) {
        this.context = context2;
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED for the calling IPC process, or for this
     * process when no IPC is in progress.
     */
    public int checkPermission2(String str) {
        return this.context.checkCallingOrSelfPermission(str);
    }

    /**
     * str is the permission name and str2 the package name, in the order
     * PackageManager.checkPermission expects.
     */
    public int checkPackagePermission(String str, String str2) {
        return this.context.getPackageManager().checkPermission(str, str2);
    }

    public PackageInfo getPackageInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    public ApplicationInfo getAppInfo(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    public CharSequence getAppLabel(String str) throws PackageManager.NameNotFoundException {
        Context context2 = this.context;
        return context2.getPackageManager().getApplicationLabel(context2.getPackageManager().getApplicationInfo(str, 0));
    }

    public Pair<CharSequence, Drawable> getAppLabelAndIcon(String str) throws PackageManager.NameNotFoundException {
        Context context2 = this.context;
        ApplicationInfo applicationInfo = context2.getPackageManager().getApplicationInfo(str, 0);
        return Pair.create(context2.getPackageManager().getApplicationLabel(applicationInfo), context2.getPackageManager().getApplicationIcon(applicationInfo));
    }

    /**
     * checkPackage throws SecurityException when package str does not belong to uid i, and that
     * becomes false. A missing AppOpsManager throws NullPointerException instead of returning
     * false.
     */
    public final boolean checkPackageOp(int i, String str) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOpsManager.checkPackage(i, str);
            return true;
        } catch (SecurityException unused) {
            return false;
        }
    }

    /**
     * A call from this same process asks AppCheck about this app. For any other caller, and only
     * when VersionCheck allows it, the caller's uid is mapped to a package name and checked with
     * PackageManager.isInstantApp. An unknown uid or an unsupported version gives false.
     */
    public boolean isInstantCaller() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return AppCheck.isInstantApp(this.context);
        }
        if (VersionCheck.supportsInstantApps()) {
            Context context2 = this.context;
            String nameForUid = context2.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context2.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }
}
