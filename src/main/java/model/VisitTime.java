/*
 * Holds one appointment: patient id, doctor id, a colour int, a comment, and the visit date and
 * from/due times as strings, with no parsing or check that the due time follows the from time. The
 * fields are package-private, so other classes in the model package can bypass the accessors. A
 * fixed serialVersionUID keeps serialized instances readable.
 */
package model;

import java.io.Serializable;

public class VisitTime extends Model implements Serializable {
	private static final long serialVersionUID = 4501069971024455033L;
	int id;
	int patientid;
	int color;
	String coment;
	String visitdate;
	String fromtime;
	String duetime;
	String drid;
	/**
	 * Boxed, so it reads null until set, but setInsertWithConflict takes a primitive boolean, so
	 * once set it can never go back to null.
	 */
	Boolean InsertWithConflict;

	public int getPatientid() {
		return patientid;
	}

	public Boolean getInsertWithConflict() {
		return InsertWithConflict;
	}

	public void setInsertWithConflict(boolean insertWithConflict) {
		InsertWithConflict = insertWithConflict;
	}

	public void setPatientid(int patientid) {
		this.patientid = patientid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getComent() {
		return coment;
	}

	public void setComent(String coment) {
		this.coment = coment;
	}

	public String getVisitdate() {
		return visitdate;
	}

	public void setVisitdate(String visitdate) {
		this.visitdate = visitdate;
	}

	public String getFromtime() {
		return fromtime;
	}

	public void setFromtime(String fromtime) {
		this.fromtime = fromtime;
	}

	public String getDuetime() {
		return duetime;
	}

	public void setDuetime(String duetime) {
		this.duetime = duetime;
	}

	public String getDrid() {
		return drid;
	}

	public void setDrid(String drid) {
		this.drid = drid;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
