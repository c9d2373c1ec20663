/*
 * Single-method listener notified when a back action is clicked.
 */
package Listener;

public interface OnBackClickListener {

    void onBackClick();
}
