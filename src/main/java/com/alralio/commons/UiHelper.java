/*
 * Groups small static UI helpers: toasts built from a string or a string resource, a blocking
 * progress dialog, and a toast that names denied permissions. The permission toast resolves each
 * permission's label through DeviceUtils and reuses showLongToast to display the result.
 */
package com.alralio.commons;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.alralio.commons.compat.DeviceUtils;

import java.util.HashSet;
import java.util.Set;

public class UiHelper {
	
	/**
	 * Shows the text at once through Toast.makeText. Like the other toast helpers, it must be
	 * called on a thread with a Looper, normally the main thread.
	 */
	public static void showShortToast(final String text, final Context context) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * This overload passes a string resource id, which Toast resolves through the given context.
	 */
	public static void showShortToast(@StringRes final int resId, final Context context) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * This overload shows a plain string and creates and shows the toast in one step.
	 */
	public static void showLongToast(final String text, final Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * This overload resolves the resource id through Toast.makeText, the same way as the int
	 * overload above.
	 */
	public static void showLongToast(@StringRes final int resId, final Context context) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The dialog cannot be dismissed by the back key or an outside tap, and it shows a spinner
	 * instead of progress. The caller must keep the returned instance and call dismiss on it. The
	 * context must be able to host a window, such as an Activity.
	 */
	public static ProgressDialog showProgressDialog(final Context context) {
		final ProgressDialog mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage(context.getString(StringResourceIds.message_please_wait));
		mProgressDialog.setCancelable(false);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.show();
		return mProgressDialog;
	}

	/**
	 * An empty array shows nothing. The array itself must not be null.
	 */
	public static void showPermissionsDenied(final Context context, @NonNull final String[] permissions) {
		if (permissions.length > 0) {
			// Using a set merges permissions whose labels are the same. For example, two
			// permissions that resolve to one label produce one entry and the singular message.
			final Set<String> permissionSet = new HashSet<>(permissions.length);
			for (final String perm : permissions) {
				permissionSet.add(DeviceUtils.getPermissionLabel(context, perm));
			}
			// The singular string is chosen when exactly one distinct label remains, and the
			// plural one otherwise. The labels are joined with ", ", for example "A, B", in
			// HashSet iteration order, which is not the input order.
			final String rationale = context.getString(permissionSet.size() == 1 ? StringResourceIds.permission_denied : StringResourceIds.permissions_denied,
					TextUtils.join(", ", permissionSet));
			showLongToast(rationale, context);
		}
	}

}
