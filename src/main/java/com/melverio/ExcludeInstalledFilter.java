/*
 * A filter that accepts a package name only when the package manager cannot find that package, so
 * installed packages are rejected.
 */
package com.melverio;

import android.content.Context;
import android.content.pm.PackageManager;

public class ExcludeInstalledFilter implements Filter<String> {

    private Context context;

    public ExcludeInstalledFilter(Context context) {
	this.context = context;
    }

    public boolean accept(String packageName) {
	PackageManager packageManager = this.context.getPackageManager();
	try {
	    // If the lookup succeeds the package is installed; when it is not found, control falls
	    // through to accept.
	    packageManager.getPackageInfo(packageName, 0);
	    return false;
	} catch (PackageManager.NameNotFoundException e) {
	    // do nothing when NOT FOUND
	}
	return true;
    }
}
