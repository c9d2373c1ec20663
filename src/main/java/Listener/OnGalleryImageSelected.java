/*
 * Notifies which gallery image the user selected, given by its position.
 */
package Listener;

public interface OnGalleryImageSelected {

    void onImageSelected(int position);
}
