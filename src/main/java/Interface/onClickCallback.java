/*
 * Item click callback carrying the clicked item, its view and its position; DoctorListAdapter and
 * SiknessListAdapter report through it.
 */
package Interface;

import android.view.View;

public interface onClickCallback {
    void onItemClick(Object item, View v, int pos);

}
