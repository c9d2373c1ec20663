// Stand-in server part: a patient's photo album (/Picture/{patientid}, UploadPicture, DeletePicture, SetContent).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class PhotoApi {
    private final ClinicServer s;
    private final Map<Integer, JsonObject> photos = new ConcurrentSkipListMap<>();

    public PhotoApi(ClinicServer s) {
        this.s = s;
        s.route("GET /api/Picture/{patientid}", r -> album(r.intParam(0)));
        s.route("POST /api/Picture/UploadPicture/{patientid}/{id}", r -> upload(r.intParam(0), r.intParam(1), r.file()));
        s.route("DELETE /api/Picture/DeletePicture/{id}", r -> delete(r.intParam(0)));
        s.route("POST /api/Picture/SetContent", r -> setContent(r.json()));
    }

    private List<JsonObject> album(int patientId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : photos.values())
            if (p.get("patientId").getAsInt() == patientId) list.add(p);
        return list;
    }

    /** Id 0 adds a photo to the album; another id replaces the image of that photo. */
    private JsonObject upload(int patientId, int id, byte[] data) {
        if (s.part(PatientApi.class).byId(patientId) == null) return error("بیمار یافت نشد");
        JsonObject photo = photos.get(id);
        if (id == 0) {
            photo = new JsonObject();
            photo.addProperty("id", s.nextId());
            photo.addProperty("patientId", patientId);
            photo.addProperty("content", "");
        } else if (photo == null) {
            return error("عکس یافت نشد");
        }
        int photoId = photo.get("id").getAsInt();
        photo.addProperty("path", s.putFile("picture_" + photoId + ".jpg", data));
        photos.put(photoId, photo);
        return reply(photo);
    }

    private JsonObject delete(int id) {
        JsonObject photo = photos.remove(id);
        if (photo == null) return error("عکس یافت نشد");
        s.removeFile("picture_" + id + ".jpg");
        return reply(photo);
    }

    private JsonObject setContent(JsonObject sent) {
        JsonObject photo = photos.get(sent.get("id").getAsInt());
        if (photo == null) return error("عکس یافت نشد");
        photo.add("content", sent.get("content"));
        return reply(photo);
    }

    private static JsonObject reply(JsonObject photo) {
        JsonObject reply = photo.deepCopy();
        reply.addProperty("error", false);
        reply.addProperty("message", "ok");
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", true);
        reply.addProperty("message", message);
        return reply;
    }
}
