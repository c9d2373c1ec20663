/*
 * Starts saving a Retrofit TypedFile and reports the result through a DataSaveCallBack; failure
 * carries a message.
 */
package Listener;

import retrofit.mime.TypedFile;

public interface DoSaveFile {

    void StartSave(TypedFile data, final DataSaveCallBack FinishCallBack);

    void failure(String message);

}
