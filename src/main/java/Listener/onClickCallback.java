/*
 * Two-argument item click callback that passes the item and its view but no position;
 * PatientPhotoListAdapter uses it.
 */
package Listener;

import android.view.View;

public interface onClickCallback {
    void onItemClick(Object item, View v);

}
