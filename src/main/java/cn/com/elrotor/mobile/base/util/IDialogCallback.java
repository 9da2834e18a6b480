/*
 * Receives the position of the tapped item in a dialog list.
 */
package cn.com.elrotor.mobile.base.util;

public interface IDialogCallback {
    void onItemClick(int position);
}
