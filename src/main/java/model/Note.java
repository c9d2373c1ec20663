/*
 * Holds one note tied to a patient and a tooth, with a severity, text content, an optional path
 * and a date string. Both constructors set patient, tooth, severity and content. Only the second
 * one sets id, so a note built with the first keeps id 0 until setId is called. patientid and
 * toothid have no setters, so they stay fixed after construction.
 */
package model;

import java.io.Serializable;

public class Note extends Model implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private int toothid ;
	private int patientid;
	private String content;
	private String path;
	private int severity;
    private String NoteDate;

    /**
     * Leaves id at 0 and both path and NoteDate at null.
     */
    public Note(int patientid, int toothid, int severity, String content) {
		super();
		this.patientid = patientid;
		this.toothid = toothid;
		this.severity = severity;
		this.content = content;
	}

	/**
	 * Takes id first, then patientid before toothid, which is the reverse of the field order.
	 */
	public Note(int id, int patientid, int toothid, int severity, String content) {
		super();
		this.setId(id);
		this.patientid = patientid;
		this.toothid = toothid;
		this.severity = severity;
		this.content = content;
	}

	public String getContent() {
		return this.content;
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

	public int getSeverity() {
		return this.severity;
	}

	public int getToothId() {
		return this.toothid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

    public void setNoteDate(String noteDate) {
        NoteDate = noteDate;
    }

    public String getNoteDate() {
        return NoteDate;
    }
}
