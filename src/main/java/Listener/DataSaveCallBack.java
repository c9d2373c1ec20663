/*
 * Reports the outcome of a save: the data on success, a message on failure.
 */
package Listener;

public interface DataSaveCallBack {

    void success(Object data);

    void failure(String message);

}
