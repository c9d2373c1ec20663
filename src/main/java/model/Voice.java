/*
 * Links a stored recording path to a patient. patientid is fixed at construction with no setter,
 * id comes from the first constructor or setId, and path is set only through setPath.
 */
package model;

import java.io.Serializable;

public class Voice extends Model implements Serializable{

	private static final long serialVersionUID = 1L;
	private int id;
	private int patientid;
	private String path;

	public Voice(int id, int patientid) {
		super();
		this.setId(id);
		this.patientid = patientid;
	}

	/**
	 * Leaves id at 0 and path at null.
	 */
	public Voice(int patientid) {
		super();
		this.patientid = patientid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPatientId() {
		return this.patientid;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
