package service;

import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.List;

import model.Doctor;
import model.Login;
import model.Model;
import model.Note;
import model.Patient;
import model.PatientDrList;
import model.PaymentType;
import model.Photo;
import model.PicUploadResult;
import model.Siknesses;
import model.TreatmentsServiceModel;
import model.Visit;
import model.VisitTime;
import model.Voice;
import model.accountModel;
import model.smsCancelModel;
import model.smsModel;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface ServiceAPI {


    /**
     * Username, password and phone id are sent as query parameters of a GET, so all three appear
     * in the request URL.
     */
    @GET("/login/Authenticate")
    void login(@Query("UserName") String username, @Query("Password") String password, @Query("id") String PhoneID, Callback<List<Login>> cb);

    /**
     * The page number becomes a path segment; for example, pageNum 2 requests
     * /api/patients/GetAll/2.
     */
    @GET("/patients/GetAll/{Page_Num}")
    void getAllPatients(@Path("Page_Num") int pageNum, Callback<List<Patient>> response);

    @GET("/patients/getbyid/{patientid}")
    void getPatientByID(@Path("patientid") int patientid, Callback<List<Patient>> patientList);

    @GET("/Patients/GetDrList")
    void GetDrList(Callback<List<Doctor>> callback);

    @GET("/patients/search/{what}")
    void SearchPatients(@Path("what") String what, Callback<List<Patient>> patients);

    @POST("/Patients/UpdatePatient")
    void UpdatePatient(@Body Patient patient, Callback<Patient> cb);

    /**
     * The TypedFile supplies both the bytes and the MIME type of the part, and the patient id goes
     * in the path rather than in the form.
     */
    @Multipart
    @POST("/patients/UploadPhoto/{patientid}")
    void UploadPhoto(@Part("file") TypedFile file, @Path("patientid") int patientid, Callback<PicUploadResult> cb);

    /**
     * Sends the same request to the same path as UploadPhoto.
     */
    @Multipart
    @POST("/patients/UploadPhoto/{patientid}")
    void UploadPhoto2(@Part("file") TypedFile file, @Path("patientid") int patientid, Callback<PicUploadResult> cb);

    @Multipart
    @POST("/patients/UploadSign/{patientid}")
    void UploadSign(@Part("file") TypedFile file, @Path("patientid") int patientid, Callback<PicUploadResult> cb);

    @GET("/note/GetLastSeverity")
    void GetLastSeverity(@Query("patientId") int patientid, Callback<List<Note>> cb);

    @GET("/note/GetPatientsNote")
    void GetPatientsNote(@Query("patientId") int patientid, @Query("toothId") int toothid, Callback<List<Note>> cb);

    @POST("/note/CreateNote")
    void CreateNote(@Body Note note, Callback<Note> cb);

    @POST("/note/UpdateNote")
    void UpdateNote(@Body Note note, Callback<Note> cb);

    @Multipart
    @POST("/note/UploadPhoto/{id}")
    void UploadNotePhoto(@Part("file") TypedFile file, @Path("id") int id, Callback<Model> cb);

    @GET("/voice/GetPatientsNote")
    void GetChartVoice(@Query("patientId") int patientId, @Query("toothId") int toothId, Callback<List<Voice>> cb);

    @POST("/voice/CreateVoice")
    void CreateVoice(@Body Voice voice, Callback<Voice> cb);

    /**
     * DeleteVoice is sent as POST, while DeleteNote and DeletePhoto below use the DELETE verb.
     */
    @POST("/voice/DeleteVoice/{id}")
    void DeleteVoice(@Path("id") int id, Callback<Voice> cb);

    @DELETE("/note/DeleteNote/{id}")
    void DeleteNote(@Path("id") int id, Callback<Note> cb);

    @DELETE("/Picture/DeletePicture/{id}")
    void DeletePhoto(@Path("id") int id, Callback<Photo> cb);

    @GET("/Picture/{patientid}")
    void getPhotos(@Path("patientid") int patientid, Callback<List<Photo>> cb);

    /**
     * Takes two path segments, the patient id and then the id passed as noteid; for example, (5,
     * 9) posts to /Picture/UploadPicture/5/9.
     */
    @Multipart
    @POST("/Picture/UploadPicture/{patientid}/{id}")
    void upload(@Part("file") TypedFile file, @Path("patientid") int patientid, @Path("id") int noteid, Callback<Photo> cb);

    @Multipart
    @POST("/voice/UploadChartVoice/{id}")
    void UploadChartVoice(@Part("file") TypedFile file, @Path("id") int id, Callback<Model> cb);

    @POST("/Picture/SetContent")
    void SetPhotoContent(@Body Photo photo, Callback<Photo> cb);

    /**
     * Unlike the other patient calls, this one takes the patient id as a String path value.
     */
    @GET("/RecordTreatments/GetPatientDrList/{patientid}")
    void GetDrListPatient(@Path("patientid") String patientid, Callback<List<PatientDrList>> callback);

    @GET("/RecordTreatments/listofassistants")
    void getlistofassistants(Callback<Object> listofassistants);

    @GET("/RecordTreatments/ServiceDetails")
    void getRecordTreatments(Callback<TreatmentsServiceModel> serviceTerms);

    /**
     * Fills four path segments in order: DocNo, DenCount, ServDetailCode and EmployeeId. The reply
     * is left as a raw Gson JsonArray for the caller to read.
     */
    @GET("/RecordTreatments/CalculateTreatments/{DocNo}/{DenCount}/{ServDetailCode}/{EmployeeId}")
    void CalculateTreatments(@Path("DocNo") String docno, @Path("DenCount") int dencount, @Path("ServDetailCode") String SrvDet, @Path("EmployeeId") String EmployeeId, Callback<JsonArray> CalculatedTreatments);

    /**
     * The HashMap body is serialized as a JSON object of its entries. With Callback<Object>, Gson
     * returns generic maps, lists, strings and doubles instead of a model class.
     */
    @POST("/RecordTreatments/SaveTreatment")
    void saveTreatment(@Body HashMap<String,Object> hashMap,Callback<Object> saveTreatment);

    @POST("/RecordTreatments/SaveTreatmentPlan")
    void saveTreatmentPlan(@Body HashMap<String,Object> hashMap,Callback<Object> saveTreatmentPlan);

    @GET("/patients/GetVisitTime/{patientid}")
    void GetVisitTime(@Path("patientid")int PatientId, Callback<List<Visit>> visits);

    /**
     * Year and month are separate int path segments, so month 3 is sent as "3", with no zero
     * padding.
     */
    @GET("/patients/GetAllVisitTime/{Year}/{Month}")
    void GetAllVisitTime(@Path("Year")int year,@Path("Month")int month, Callback<List<Visit>> visits);

    /**
     * Combines a path id with a JSON body in a single POST.
     */
    @POST("/Patients/DeleteVisitTime/{patientid}")
    void DelVisitTime(@Path("patientid") int patientid, @Body HashMap<String, Object> map,Callback<Object> callback);

    @POST("/Patients/CreateVisitTime")
    void CreateVisitTime(@Body VisitTime vt, Callback<VisitTime> cb);

    /**
     * Reads data through a POST, carrying the criteria in a body map next to the patient id in the
     * path.
     */
    @POST("/note/getperiodontal/{patientid}")
    void getPeriodontal(@Path("patientid") int patientid,@Body HashMap<String,Object> map,Callback<Object> callback);

    @POST("/note/createperiodontal")
    void PostPeriodontal(@Body HashMap<String,Object> map , Callback<JSONObject> callback);

    /**
     * Retrofit URL-encodes the Date string into a path segment, and the Content-Type header is
     * declared explicitly with a UTF-8 charset.
     */
    @POST("/note/removeperiodontal/{patientid}/{Datee}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    void removePeriodontal(@Path("patientid") int patientid,@Path("Datee") String Date,@Body HashMap<String,Object> map,Callback<JSONObject> callback);

    @GET("/Patients/GetSickList")
    void GetSickList(Callback<List<Siknesses>> cb);

    /**
     * Callback<String> expects the body to be a JSON string value, which Gson unwraps.
     */
    @GET("/patients/ExportContact")
    void GetContactUrl(Callback<String> cb);

    /**
     * The three SMS lists share the smsModel shape and differ only in route.
     */
    @GET("/SMS/SentMessages")
    void smsInbox(Callback<List<smsModel>> smsModel);

    @GET("/SMS/ReadyToShip")
    void showSms(Callback<List<smsModel>> smsModel);

    @GET("/SMS/BlackList")
    void showBlockSms(Callback<List<smsModel>> smsModel);

    /**
     * cancelsms and cancelBlocksms post the same smsCancelModel body to different routes.
     */
    @POST("/SMS/UpdateSMSList")
    void cancelsms(@Body smsCancelModel model, Callback<Object> cb);
    
    @POST("/SMS/UpdateBlackList")
    void cancelBlocksms(@Body smsCancelModel model, Callback<Object> cb);

    @POST("/RegisterPatientAccount/SavePayment")
    void SavePayment(@Body HashMap<String,Object> paymentData , Callback<Object> callback);

    @GET("/RegisterPatientAccount/PaymentType")
    void GetPaymentType(Callback<List<PaymentType>> cb);

    /**
     * Both accounting calls post a free-form map and parse the reply into accountModel.
     */
    @POST("/Doing/CalcAccountingTreatmentPlan")
    void CalcAccountingTreatmentPlan(@Body HashMap<String, Object> map,Callback<accountModel> am);

    @POST("/Doing/CalcAccounting")
    void CalcAccounting(@Body HashMap<String, Object> map,Callback<accountModel> am);
}
